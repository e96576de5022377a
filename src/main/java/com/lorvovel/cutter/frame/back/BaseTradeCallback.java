/*
 * An AlibcTradeCallback that does nothing, for opening trade pages whose result the caller
 * ignores.
 */
package com.lorvovel.cutter.frame.back;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

/**
 * 百川交易页回调，结果无需处理
 */
public class BaseTradeCallback implements AlibcTradeCallback {

    @Override
    public void onTradeSuccess(AlibcTradeResult result) {
    }

    /**
     * Failures are ignored too; the code and message are dropped.
     */
    @Override
    public void onFailure(int code, String msg) {
    }
}
