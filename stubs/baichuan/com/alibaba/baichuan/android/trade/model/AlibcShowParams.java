// Stand-in for the Alibaba Baichuan trade SDK (not served): how a trade page is shown (here always as a view intent).
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {
    public AlibcShowParams(OpenType openType) {
    }
}
