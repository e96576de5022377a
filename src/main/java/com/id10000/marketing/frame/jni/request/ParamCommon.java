/*
 * Builds one request string: a comma-separated header of fixed values, user id, request id,
 * function id, a connection flag and two timeouts, followed by a JSON body whose "cmd" is the
 * request URL and whose "data" holds the caller's pairs plus the session id. One shared instance
 * is created lazily by getInstance, and its flag and timeouts stay at 1, 20 and 20.
 */
package com.id10000.marketing.frame.jni.request;

import android.util.Log;

import com.lorvovel.cutter.frame.common.StringUtils;

import org.json.JSONObject;

public class ParamCommon {
    public static ParamCommon paramCommon = null;

    private int bNewConn = 1;
    private int connTmOut = 20;
    private int reqTmOut = 20;

    public static ParamCommon getInstance() {
        if (paramCommon == null) {
            paramCommon = new ParamCommon();
        }
        return paramCommon;
    }

    /**
     * params must be non-null because its list is read directly; if building throws, the exception
     * is printed and the partly built string is returned, possibly a header with no JSON body.
     */
    public String conversionAnd(RequestParams params, long requestId, int funId, String requestUrl) {
        StringBuffer sb = new StringBuffer();
        try {
            // comma-separated header fields, followed by the JSON request body
            sb.append(12000);

            // Four commas in a row leave four empty header fields after the first value.
            sb.append(",");
            sb.append(",");
            sb.append(",");
            sb.append(",");

            sb.append(StringUtils.getUser_id());
            sb.append(",");
            sb.append(2);
            sb.append(",");
            sb.append(requestId);
            sb.append(",");
            sb.append(funId);
            sb.append(",");

            sb.append(0);
            sb.append(",");
            //bNewConn
            sb.append(bNewConn);
            sb.append(",");
            //connTmOut
            sb.append(connTmOut);
            sb.append(",");
            //reqTmOut
            sb.append(reqTmOut);
            sb.append(",");

            JSONObject paramJson = new JSONObject();
            paramJson.put("cmd",requestUrl);
            JSONObject dataArry = new JSONObject();
            // A null or empty list still yields a data object that holds only session_id.
            if (params.queryStringParams != null && params.queryStringParams.size()>0) {
                for (int m = 0; m < params.queryStringParams.size(); m++) {
                    // put replaces an existing key, so duplicate keys keep the last value:
                    // ("a","1") then ("a","2") sends "a":"2".
                    dataArry.put(params.queryStringParams.get(m).first,params.queryStringParams.get(m).second);
                }
            }
            // Logged before session_id is added, so the log shows only the caller's pairs.
            Log.e("接口请求",requestId+","+requestUrl+","+dataArry.toString());
            dataArry.put("session_id",StringUtils.getSession_id());
            paramJson.put("data",dataArry);
            // The cookie object is added only for a non-empty session id, though data always gets
            // session_id.
            if (StringUtils.isNotEmpty(StringUtils.getSession_id())) {
                paramJson.put("cookie", new JSONObject().put("session_id", StringUtils.getSession_id()));
            }
            sb.append(paramJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sb.toString();
    }
}
