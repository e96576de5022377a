/*
 * A no-op base for request callbacks. UdpCallBack calls success(String), fail() and fail(int,
 * String), and subclasses override only what they need.
 */
package com.id10000.marketing.frame.jni.inface;

public abstract class UDPCallbackInterFace {

	public void fail() {
		
	}
	
	public void fail(int errorNo,String content) {
		
	}
	
	public void success() {
		
	}
	
	public void success(String content) {
		
	}

	public void success(String content,Object response) {

	}

	public void success(String content, String extra) {

	}
}
