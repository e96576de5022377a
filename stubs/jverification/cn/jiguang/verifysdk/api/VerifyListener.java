// Stand-in for the JVerification SDK (not served): the sign-in result (6000 and a token on success).
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
