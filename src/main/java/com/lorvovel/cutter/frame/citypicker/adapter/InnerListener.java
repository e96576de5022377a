/*
 * Callbacks for closing the picker with a code and city, or locating.
 */
package com.lorvovel.cutter.frame.citypicker.adapter;

import com.lorvovel.cutter.frame.citypicker.model.City;

/**
 * 内部事件
 */

public interface InnerListener {
    void dismiss(int code, City city);

    void locate();
}
