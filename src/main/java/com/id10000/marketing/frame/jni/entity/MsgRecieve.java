/*
 * Holds one incoming message: its command number, value string and parameter string.
 */
package com.id10000.marketing.frame.jni.entity;

public class MsgRecieve {
	public int cmd;
	public String val;
	public String strParam;
}
