/*
 * Tests the comment dialog of the first video in the feed, using LookFeedTest's helpers to reach
 * the video tab and to tap or drag views. Comments are created either directly through VideoUdp or
 * by typing into the input dialog. openComments taps the row's comment icon and returns the decor
 * view of the newest dialog, which later lookups search. Because dialog() always takes the latest
 * dialog, a step that opens another dialog needs a new dialog() call before that dialog is read.
 */
package com.lorvovel.cutter.ui.main;

import static com.lorvovel.cutter.ui.main.LookFeedTest.dialog;
import static com.lorvovel.cutter.ui.main.LookFeedTest.drag;
import static com.lorvovel.cutter.ui.main.LookFeedTest.feed;
import static com.lorvovel.cutter.ui.main.LookFeedTest.play;
import static com.lorvovel.cutter.ui.main.LookFeedTest.shown;
import static com.lorvovel.cutter.ui.main.LookFeedTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.inface.CommentInterFace;
import com.lorvovel.cutter.udp.VideoUdp;
import com.lorvovel.cutter.udp.entity.CommentEntity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Comments on a feed video: the list, its pages and replies, writing with the emoji keyboard, likes. */
@RunWith(RobolectricTestRunner.class)
public class LookCommentTest {

    private static View openComments(MainActivity main) {
        ((RecyclerView) main.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.iv_course_comment).performClick();
        AppRunner.advance(1000);
        return dialog();
    }

    @Test
    public void commentsComeInPagesAndRepliesExpandAndCollapse() throws Exception {
        AppRunner.login("13916000003");
        MainActivity main = feed(500);
        final CommentEntity[] last = new CommentEntity[1];
        // 21 comments make one more than the first page of 20 shown below; each write idles 100 ms
        // so they arrive one by one, and last ends up holding comment 21, the newest.
        for (int i = 1; i <= 21; i++) {
            VideoUdp.getInstance().setVideoComment(401, "评论" + i, null, 0, main, new CommentInterFace() {
                @Override
                public void success(CommentEntity entity) {
                    last[0] = entity;
                }
            });
            AppRunner.idle(100);
        }
        AppRunner.idle(300);
        // Two replies to the newest comment: the list shows one and offers to expand the other.
        VideoUdp.getInstance().setVideoComment(401, "第一条回复", last[0], 0, main, new CommentInterFace() {});
        VideoUdp.getInstance().setVideoComment(401, "第二条回复", last[0], 0, main, new CommentInterFace() {});
        AppRunner.idle(500);
        View comments = openComments(main);
        ExpandableListView list = comments.findViewById(R.id.elv_list);
        assertEquals(20, list.getExpandableListAdapter().getGroupCount());
        List<String> shown = texts(comments);
        assertTrue(shown.get(0).startsWith("相关评论("));
        // The newest comment comes first: its text is the third text in the dialog, after the
        // heading and the text between them.
        assertEquals("评论21", shown.get(2));
        assertTrue(shown.contains("第一条回复"));
        assertTrue(shown.contains("展开1条回复"));
        // Equal fractions make drag a tap at the view's centre, so the text is reached through
        // touch dispatch rather than performClick.
        drag(shown(comments, "展开1条回复"), .5f, .5f);
        assertTrue(texts(comments).contains("第二条回复"));
        assertTrue(texts(comments).contains("收起"));
        drag(shown(comments, "收起"), .5f, .5f);
        assertFalse(texts(comments).contains("第二条回复"));
        assertTrue(texts(comments).contains("展开1条回复"));
        // Selecting the last row scrolls to the end, which loads the next page; the group count
        // then passes 20.
        list.setSelection(list.getCount() - 1);
        AppRunner.advance(1000);
        assertTrue(list.getExpandableListAdapter().getGroupCount() > 20);
    }

    @Test
    public void writtenCommentEmojiReplyAndLikeShowOnTheRowAndAreKept() throws Exception {
        AppRunner.login("13916000004");
        MainActivity main = feed(500);
        TextView count = ((RecyclerView) main.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.tv_course_comment);
        View comments = openComments(main);
        TextView tip = comments.findViewById(R.id.tv_comment_tip);
        String before = tip.getText().toString();
        long n = Long.parseLong(count.getText().toString());
        comments.findViewById(R.id.tv_comment_input).performClick();
        AppRunner.advance(500);
        View input = dialog();
        EditText et = input.findViewById(R.id.et_comment);
        // A tap on the field before sending; sending with no text keeps the input dialog open and
        // leaves the tip text unchanged.
        drag(et, .5f, .5f);
        input.findViewById(R.id.iv_send).performClick();
        AppRunner.advance(500);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, tip.getText().toString());
        et.setText("这款沙发真舒服");
        input.findViewById(R.id.iv_send).performClick();
        AppRunner.advance(1000);
        assertEquals("这款沙发真舒服", texts(comments).get(2));
        // The row's comment count rises by one for the written comment and by one more for the
        // reply below.
        assertEquals(n + 1 + "", count.getText().toString());
        comments.findViewById(R.id.ll_root).performClick();
        AppRunner.advance(300);
        dialog().findViewById(R.id.tv_reply).performClick();
        AppRunner.advance(500);
        input = dialog();
        // Replying puts the replied user's name into the hint, with a full-width at sign.
        assertEquals("回复＠用户0004", ((EditText) input.findViewById(R.id.et_comment)).getHint().toString());
        drag(input.findViewById(R.id.et_comment), .5f, .5f);
        input.findViewById(R.id.iv_face).performClick();
        AppRunner.advance(300);
        View face = input.findViewById(R.id.faceLy);
        assertEquals(View.VISIBLE, face.getVisibility());
        // Clicking the first emoji cell inserts its code text into the field, which is then sent
        // as the reply.
        emoji(face).performClick();
        assertEquals("[微笑]", ((EditText) input.findViewById(R.id.et_comment)).getText().toString());
        input.findViewById(R.id.iv_send).performClick();
        AppRunner.advance(1000);
        assertTrue(texts(comments).contains("[微笑]"));
        assertEquals(n + 2 + "", count.getText().toString());
        comments.findViewById(R.id.ll_like).performClick();
        AppRunner.advance(300);
        assertEquals("1", ((TextView) comments.findViewById(R.id.tv_like_nums)).getText().toString());
        comments.findViewById(R.id.iv_close).performClick();
        // Dragging down on the feed and playing again reloads it, so the reopened comments show
        // what was stored rather than what the dialog held.
        drag((View) main.findViewById(R.id.recycler).getParent(), .2f, .8f);
        play(main, 500);
        comments = openComments(main);
        List<String> kept = texts(comments);
        assertEquals("这款沙发真舒服", kept.get(2));
        // After the reload the like count of 1 is still the fifth text in the dialog.
        assertEquals("1", kept.get(4));
        assertTrue(kept.contains("[微笑]"));
        // the emoji button of the list opens the emoji keyboard at its default height before any keyboard was measured
        comments.findViewById(R.id.iv_face).performClick();
        AppRunner.advance(500);
        assertTrue(dialog().findViewById(R.id.faceLy).getLayoutParams().height > 0);
    }

    /** The first emoji cell of the emoji keyboard. */
    private static View emoji(View v) {
        // Depth-first, parent before children: the first view with a click listener is returned,
        // which may be the given view itself; null if none has one.
        if (v.hasOnClickListeners()) return v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View c = emoji(((android.view.ViewGroup) v).getChildAt(i));
            if (c != null) return c;
        }
        return null;
    }
}
