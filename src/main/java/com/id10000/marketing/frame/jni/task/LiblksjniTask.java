/*
 * Runnable that carries one received message and, when a thread runs it, hands that message to the
 * callback singleton's callBack method.
 */
package com.id10000.marketing.frame.jni.task;

import com.id10000.marketing.frame.jni.callback.LiblksjniCallBack;
import com.id10000.marketing.frame.jni.entity.MsgRecieve;

public class LiblksjniTask implements Runnable {
    private MsgRecieve recieve;

    public LiblksjniTask(MsgRecieve recieve) {
        this.recieve = recieve;
    }

    @Override
    public void run() {
        LiblksjniCallBack.getInstance().callBack(recieve);
    }
}
