/*
 * Parses a comma-separated status string and completes the pending request whose guid it names, on
 * the UI thread. cmdInterface reads state, guid and type from the first three fields of val. It
 * then looks up the UDPCallbackInterFace registered for that guid in AtNetSdkServiceStub. State 0
 * is treated as a reply and any other state as a failure. The guid's callback entry is removed at
 * the end of every run, whether or not a callback was found.
 */
package com.id10000.marketing.frame.jni.callback;

import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.id10000.marketing.frame.jni.AtNetSdkServiceStub;
import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;
import com.id10000.marketing.frame.jni.request.URI;

import org.json.JSONObject;

public class UdpCallBack {
	public static UdpCallBack udpCallBack;
	public static UdpCallBack getInstance(){
		if(udpCallBack == null){
			udpCallBack = new UdpCallBack();
		}
		return udpCallBack;
	}
	/**
	 * Splits on commas into exactly four slots, where a missing comma leaves that slot null. For
	 * example, "0,42,3,ok" gives ["0","42","3","ok"], but "0,42,3" gives ["0","42",null,"3"].
	 */
	private String[] getSplitParam(String strParam) {
		String[] param = new String[4];
		int startIndex = 0;
		for(int i = 0; i < param.length; i ++){
			if(i == param.length - 1){
				if(startIndex < strParam.length())
					param[i] = strParam.substring(startIndex,strParam.length());
			}else{
				int index = strParam.indexOf(",", startIndex);
				if(index != -1) {
					param[i] = strParam.substring(startIndex,index);
					startIndex = index + 1;
				}
			}
		}
		return param;
	}
	public void cmdInterface(String val ,final String strParam) {
		String[] strings = getSplitParam(val);
		// A null or non-numeric field throws here, before anything is posted, and the exception
		// reaches the caller.
		final int state = Integer.parseInt(strings[0]);
		final long guid = Long.parseLong(strings[1]);
		final int udpType = Integer.parseInt(strings[2]);
		PhoneApplication.getInstance().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				UDPCallbackInterFace inteface = AtNetSdkServiceStub.getBackMap(guid);
				
				if (inteface != null) {
					if (state == 0) {
						try {
							JSONObject object = new JSONObject(strParam);
							int code = object.getInt("code");
							// A code of 0 or an empty msg clears the dialog entry; a non-empty msg
							// goes to that dialog's onFail. success runs in both cases; if the JSON
							// fails to parse, the dialog entry is cleared and fail runs instead.
							if (code == 0) {
								AtNetSdkServiceStub.deleteDialogMap(guid,true);
							}else {
								String msg = object.getString("msg");
								if (StringUtils.isNotEmpty(msg)) {
									if(AtNetSdkServiceStub.dialogMap.get(guid) != null) {
										AtNetSdkServiceStub.dialogMap.get(guid).onFail(msg);
									}
								}else {
									AtNetSdkServiceStub.deleteDialogMap(guid,true);
								}
								
							}
							inteface.success(strParam);
						} catch (Exception e) {
							e.printStackTrace();
							AtNetSdkServiceStub.deleteDialogMap(guid,true);
							inteface.fail();
						}
					}else {
						// Both fail overloads run, then the guid is reported to onFailCausedByNet.
						inteface.fail();
						inteface.fail(state, "");
						AtNetSdkServiceStub.onFailCausedByNet(guid, true);
						try {
							// Exceptions from this lookup are only printed, so the callback
							// removal below still runs.
							URI.Address.getAddress(udpType);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}else{
					// With no callback registered, only the dialog entry is cleared.
					AtNetSdkServiceStub.deleteDialogMap(guid,true);
				}
				AtNetSdkServiceStub.deleteBackMap(guid);
			}
		});
		
	}
}
