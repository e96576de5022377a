/*
 * Callback contract for reporting a JavaScript-triggered call identified by a string tag.
 */
package com.lorvovel.cutter.frame.x5web;

public interface WebViewJavaScriptFunction {
void onJsFunctionCalled(String tag);
}
