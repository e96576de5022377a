// Stand-in for the Alibaba Baichuan trade SDK (not served): the affiliate (taoke) parameters of a trade page; they do not change the page opened here, so they are not kept.
package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {
    public AlibcTaokeParams(String pid, String unionId, String subPid) {
    }

    public void setAdzoneid(String adzoneid) {
    }
}
