/*
 * Routes each MsgRecieve by its cmd number. 10101 passes strParam to a NoticeResp, and 12000 and
 * 14000 both log and forward val and strParam to the UdpCallBack singleton. Any other cmd is
 * ignored. Any exception raised during dispatch, including a parse failure inside UdpCallBack, is
 * printed and swallowed here.
 */
package com.id10000.marketing.frame.jni.callback;

import android.util.Log;

import com.lorvovel.cutter.ui.PhoneApplication;
import com.id10000.marketing.frame.jni.entity.MsgRecieve;
import com.id10000.marketing.frame.jni.request.NoticeResp;

public class LiblksjniCallBack {

	private NoticeResp response;
	public static LiblksjniCallBack jniCallBack;
	/**
	 * Created on the first call and reused after that.
	 */
	public static LiblksjniCallBack getInstance(){
		if(jniCallBack == null) {
			jniCallBack = new LiblksjniCallBack();
		}
		return jniCallBack;
	}
	
	
	public void callBack(MsgRecieve recieve) {
		try {
			int cmd = recieve.cmd;
		System.currentTimeMillis();
			switch (cmd) {
		case 10101:
			Log.e("通知内容返回" ,cmd + "," + recieve.val +","+recieve.strParam);
			// The NoticeResp is built on the first 10101 message and kept for later ones.
			if(response == null){
				response = new NoticeResp(PhoneApplication.getInstance());
			}
			response.httpCallBack(recieve.strParam);
			break;
		case 12000:
			//接口请求返回
			if (PhoneApplication.getInstance().devEnv == 2) {
				Log.e("接口请求返回" ,cmd + "," + recieve.val);
			} else {
				Log.e("接口请求返回" ,cmd + "," + recieve.val +","+recieve.strParam);
			}
			UdpCallBack.getInstance().cmdInterface(recieve.val , recieve.strParam);
			break;
		case 14000:
			//配置请求返回
			if (PhoneApplication.getInstance().devEnv == 2) {
				Log.e("配置请求返回" ,cmd + "," + recieve.val);
			} else {
				Log.e("配置请求返回" ,cmd + "," + recieve.val + "," + recieve.strParam);
			}
			UdpCallBack.getInstance().cmdInterface(recieve.val , recieve.strParam);
			break;
		default:
			break;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}
