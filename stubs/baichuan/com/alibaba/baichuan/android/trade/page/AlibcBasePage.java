// Stand-in for the Alibaba Baichuan trade SDK (not served): a trade page, by its web address.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
    public abstract String getUrl();
}
