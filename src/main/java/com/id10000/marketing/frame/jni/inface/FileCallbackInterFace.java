/*
 * A base class whose callbacks all do nothing, so subclasses override only what they need. The
 * public progress field is separate from the progress(int) method.
 */
package com.id10000.marketing.frame.jni.inface;

public abstract class FileCallbackInterFace {

	public int progress;

	public void fail() {

	}

	public void fail(int errorNo, String content) {

	}

	public void success() {

	}

	public void success(String content) {

	}

	public void success(String content, String extra) {

	}

	public void progress(int progress) {

	}

	public void position(int pos) {

	}
}
