/*
 * Shows one button per emoji set from the adapter and highlights the selected one. setAdapter
 * registers an observer that rebuilds every button on each data change. Each button keeps its set
 * as its tag, and both the click handler and setSelected rely on that tag.
 */
package com.lorvovel.cutter.frame.xemoji.classic;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.xemoji.utils.XemojiFrameAdapter;
import com.lorvovel.cutter.frame.xemoji.utils.XemojiSetEntity;
import com.lorvovel.cutter.frame.xemoji.utils.XemojiToolbar;

/**
 * 自定义工具条
 */

public class ClassicToolbar extends XemojiToolbar {
    /**
     * A new observer is created on each setAdapter call and registered on that adapter.
     */
    public ToolbarObserver observer;

    public ClassicToolbar(Context context) {
        this(context, null);
    }

    public ClassicToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Matches by calling equals on each child's tag, so every child needs a non-null tag; passing
     * null deselects all buttons.
     */
    @Override
    public void setSelected(XemojiSetEntity xemojiSet) {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v.getTag().equals(xemojiSet)) {
                v.setSelected(true);
                v.setBackgroundColor(getResources().getColor(R.color.bg_color));
            } else {
                v.setSelected(false);
                v.setBackgroundColor(getResources().getColor(R.color.xemoji_toolbar));
            }
        }
    }

    @Override
    public void setAdapter(XemojiFrameAdapter adapter) {
        super.setAdapter(adapter);
        observer = new ToolbarObserver();
        adapter.registerDataSetObserver(observer);
        // Runs the first build at once instead of waiting for the adapter to report a change.
        observer.onChanged();
    }


    private class ToolbarObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            // All old buttons are dropped, so the row always mirrors the adapter's current sets.
            ClassicToolbar.this.removeAllViews();
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener hears about the choice before the highlight moves.
                    if (listener != null) {
                        listener.onSelected((XemojiSetEntity) v.getTag());
                    }
                    setSelected((XemojiSetEntity) v.getTag());
                }
            };
            LinearLayout.LayoutParams toolParams;
            for (int i = 0; i < adapter.getXemojiSetCount(); i++) {
                XemojiSetEntity xemojiSet = adapter.getXemojiSet(i);
                View v = adapter.getXemojiSetToolView(xemojiSet);
                v.setTag(xemojiSet);
                v.setOnClickListener(onClickListener);
                // The width comes from the adapter for each set; the height fills the toolbar.
                toolParams = new LinearLayout.LayoutParams(adapter.getXemojiSetToolWidth(xemojiSet), LinearLayout.LayoutParams.MATCH_PARENT);
                addView(v, toolParams);
            }
            // After a rebuild, the set at position 0 is highlighted without notifying the
            // listener.
            setSelected(adapter.getXemojiSet(0));
        }

    }

}
