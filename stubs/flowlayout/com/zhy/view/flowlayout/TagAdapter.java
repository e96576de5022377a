// Stand-in for hongyang's FlowLayout library (not served): supplies one tag view per data item.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    View getView(FlowLayout parent, int position) {
        return getView(parent, position, datas.get(position));
    }
}
