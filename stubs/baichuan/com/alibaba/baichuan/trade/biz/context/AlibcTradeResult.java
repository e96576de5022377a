// Stand-in for the Alibaba Baichuan trade SDK (not served): the result of a trade (never produced here: no trade is made).
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
