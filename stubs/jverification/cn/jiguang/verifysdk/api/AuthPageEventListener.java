// Stand-in for the JVerification SDK (not served): events of the sign-in page (8 sign-in tapped, 1 page closed).
package cn.jiguang.verifysdk.api;

public interface AuthPageEventListener {
    void onEvent(int cmd, String msg);
}
