/*
 * Callback a swipe layout runs when a rightward back swipe completes.
 */
package com.lorvovel.cutter.frame.view.back;

public interface ScrollRightBackListener {
    void onBack();
}
