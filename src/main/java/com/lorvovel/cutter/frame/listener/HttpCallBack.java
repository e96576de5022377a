/*
 * Generic request callback: a request ends in either a typed result or an error message.
 */
package com.lorvovel.cutter.frame.listener;

/**
 * 请求回调
 */
public abstract class HttpCallBack<T> {

    public abstract void onSuccess(T result);

    public abstract void onFailure(String error);
}
