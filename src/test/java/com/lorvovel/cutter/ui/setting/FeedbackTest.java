/*
 * Robolectric tests of the feedback screen that Settings opens, driving it the way a user would.
 * open() follows the feedback row to FeedBackActivity. typeAndRemark sets a type chip and the
 * remark. picture() writes PNG files, and galleryPicks returns them through the picker request
 * that addTile captured. The camera path instead serves a registered input stream for the output
 * Uri the camera intent asked for. submit taps the confirm button and records each text the
 * progress dialog's message view takes, and the tests compare these with the upload progress,
 * success and failure messages.
 */
package com.lorvovel.cutter.ui.setting;

import static com.lorvovel.cutter.ui.login.LoginTest.dialogTexts;
import static com.lorvovel.cutter.ui.login.LoginTest.dialogView;
import static com.lorvovel.cutter.ui.login.LoginTest.forgetLastTap;
import static com.lorvovel.cutter.ui.login.LoginTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.GridView;
import android.widget.TextView;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.ui.my.SettingActivity;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Feedback from Settings: a type, a remark and up to three pictures, uploaded one by one. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Before
    public void before() {
        forgetLastTap();
    }

    private static FeedBackActivity open() {
        Activity setting = AppRunner.start(SettingActivity.class.getName(), new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        setting.findViewById(R.id.ll_feedback).performClick();
        // The click only records a start request; AppRunner.follow turns the next intent Settings
        // started into a running activity, and the cast fails if the feedback row opened anything
        // else.
        FeedBackActivity feedback = (FeedBackActivity) AppRunner.follow(setting);
        // 800 ms of idle time lets posted and background work of the new screen run before the
        // tests read it.
        AppRunner.idle(800);
        return feedback;
    }

    /** A picture file as the gallery or camera app hands it over. */
    private static File picture(String name, int color) throws Exception {
        // A 64x48 bitmap of one solid colour. Different colours and names give distinct files, and
        // a repeated name overwrites the earlier file. PNG is lossless, so the quality of 100 has
        // no effect.
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        try (OutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Taps the add tile and picks {@code choice} (camera or gallery) in the sheet; returns what the picker was asked. */
    private static Intent addTile(FeedBackActivity feedback, int choice) {
        GridView images = feedback.findViewById(R.id.gv_refund_img);
        // The last grid position is taken as the add tile. Once three pictures fill the grid it is
        // a picture instead, so this helper only opens the sheet while fewer than three are shown.
        int last = images.getAdapter().getCount() - 1;
        images.performItemClick(null, last, last);
        // In the sheet the tile opens, tv_select1 is the camera choice and tv_select2 the gallery
        // choice, as the callers' checks show.
        dialogView(choice).performClick();
        // Taking the picker intent also removes it from the shadow's queue. The same intent is
        // later handed to receiveResult so that the result matches this request.
        return shadowOf(feedback).getNextStartedActivity();
    }

    private static void galleryPicks(FeedBackActivity feedback, File... files) {
        Intent ask = addTile(feedback, R.id.tv_select2);
        // At least one file is required: files[0] seeds the ClipData, so a call with no files
        // throws ArrayIndexOutOfBoundsException. Each further file becomes another item, as a
        // multi-select gallery returns them.
        ClipData clip = ClipData.newRawUri(null, Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // Delivering RESULT_OK for the captured request lets the activity's result handling read
        // the Uris from the clip data.
        shadowOf(feedback).receiveResult(ask, Activity.RESULT_OK, picked);
    }

    /**
     * Position 1 selects the second feedback type. A remark of "" keeps the type but leaves the
     * remark empty, which the validation test relies on.
     */
    private static void typeAndRemark(FeedBackActivity feedback, String remark) {
        ((GridView) feedback.findViewById(R.id.gv_feed_back)).performItemClick(null, 1, 1);
        ((TextView) feedback.findViewById(R.id.et_remark)).setText(remark);
    }

    /** Submits and returns every text the progress dialog shows. */
    private static List<String> submit(FeedBackActivity feedback) {
        // The click must come first: the progress dialog whose message view is watched only exists
        // once submitting has started.
        feedback.findViewById(R.id.tv_sure).performClick();
        List<String> seen = new ArrayList<>();
        ((TextView) dialogView(R.id.message)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Every change of the message text is appended, so the list keeps each progress
                // step in order, repeats included.
                seen.add(s.toString());
            }
        });
        // 2000 ms of idle time lets the picture uploads and the feedback request run while the
        // watcher records the messages.
        AppRunner.idle(2000);
        AppRunner.advance(100); // a frame, for texts posted to the dialog's views
        return seen;
    }

    @Test
    public void feedbackWithPicturesIsUploadedAndSaved() throws Exception {
        signIn("13910000030");
        FeedBackActivity feedback = open();
        // All three feedback types must be on screen right after open(), before any type is
        // chosen.
        assertTrue(AppRunner.visibleTexts(feedback).containsAll(Arrays.asList("功能建议", "使用问题", "商家问题")));
        typeAndRemark(feedback, "扫码付款后没有收到红包");
        // Two gallery pictures in one result plus the camera picture below make three, the most
        // the grid takes.
        galleryPicks(feedback, picture("a.png", 0xffff0000), picture("b.png", 0xff00ff00));
        Intent camera = addTile(feedback, R.id.tv_select1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera app writes its photo where it was asked to
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo's bytes are served for the exact output Uri the camera intent carried, so when
        // the activity opens that Uri it reads a real PNG.
        shadowOf(feedback.getContentResolver()).registerInputStream(photo, new FileInputStream(picture("d.png", 0xff888888)));
        shadowOf(feedback).receiveResult(camera, Activity.RESULT_OK, new Intent());
        GridView images = feedback.findViewById(R.id.gv_refund_img);
        assertEquals(3, images.getAdapter().getCount()); // three pictures, no add tile
        // preview the first picture and delete it there
        AppRunner.advance(1000);
        images.performItemClick(null, 0, 0);
        Intent preview = shadowOf(feedback).getNextStartedActivity();
        // The previewer is started from the captured intent so that its delete button and its
        // result can be driven directly; "1/3" shows it opened at the first of three.
        Activity previewer = AppRunner.start(preview.getComponent().getClassName(), preview);
        assertTrue(AppRunner.visibleTexts(previewer).contains("1/3"));
        previewer.findViewById(R.id.rl_top_right).performClick();
        // The previewer's own result code and intent are passed back for the original request,
        // which is how the deletion reaches the feedback screen.
        shadowOf(feedback).receiveResult(preview, shadowOf(previewer).getResultCode(), shadowOf(previewer).getResultIntent());
        assertEquals(3, images.getAdapter().getCount()); // two pictures and the add tile
        AppRunner.idle(100);
        AppRunner.screenshot(feedback, "feedback");
        List<String> shown = submit(feedback);
        // Two uploads are expected because one of the three pictures was removed; the recorded
        // messages are printed if the check fails.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("图片上传中(1/2)", "图片上传中(2/2)", "反馈成功")));
        // both pictures reached the back-end's file store
        File store = new File(System.getProperty("standin.server.files", new File(System.getProperty("java.io.tmpdir"), "standin-files").getPath()));
        for (LocalMedia m : feedback.pathlist) {
            String name = new File(m.getPath()).getName();
            // Each kept picture must match exactly one stored file whose name ends in "_" plus its
            // own file name, so a missing or duplicated upload fails. A missing folder makes
            // list() return null and the test fail.
            assertEquals(1, store.list((dir, n) -> n.endsWith("_" + name)).length);
        }
        // After the success message, 2.5 s of clock time passes, and the screen must have closed
        // itself by then.
        AppRunner.advance(2500);
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedbackNeedsTypeAndRemarkAndReportsAFailedUpload() throws Exception {
        signIn("13910000031");
        FeedBackActivity feedback = open();
        // Submitting with nothing filled in must complain about the missing type first.
        feedback.findViewById(R.id.tv_sure).performClick();
        assertTrue(dialogTexts().contains("请选择反馈类型"));
        typeAndRemark(feedback, "");
        // With a type but an empty remark, the remark message comes next, so type is checked
        // before remark.
        feedback.findViewById(R.id.tv_sure).performClick();
        assertTrue(dialogTexts().contains("输入备注内容"));
        typeAndRemark(feedback, "图片丢了");
        galleryPicks(feedback, picture("c.png", 0xff0000ff));
        // Deleting the picked file after it was listed makes its upload fail, and submit must then
        // show the failure text.
        new File(feedback.pathlist.get(0).getPath()).delete();
        assertTrue(submit(feedback).contains("图片上传失败"));
    }
}
