/*
 * Loads the native library, then uses static native calls to set the environment and server
 * addresses, start and stop the server, and run HTTP, encrypt and UDP requests. The native side
 * reports login, message, error, notification, log and HTTP-result events through the static on*
 * methods. Each of these forwards its event to the single ICallBack stored by setCallBack. When no
 * listener is set, each event is dropped after a stack trace is printed, and onWritelog returns
 * false. Exceptions thrown by the listener are printed and do not reach the caller.
 */
package com.lorvovel.netsdk.stn;

import com.lorvovel.netsdk.NetSdk;

public class StnLogic {
    public interface ICallBack {
        void onLogin(int errCode);
        void onMsg(byte[] bytearrayInput);
        void onGmError(int errCode);
        void onNotify(int errCode, String thisObj);
        void onGmMsg(int cmdid ,String taskInfo ,byte[] buffer);
        boolean onWritelog(String data);
        void onHttpRequestResult(int taskID, int errCode, String reps);
    }

    /**
     * Integer project codes from 0 to 8. Code 0 is named as the error value.
     */
    public static    final int appProjectError     = 0;
    public static    final int appProjectErp       = 1;
    public static    final int appProjectLorvovel    = 2;
    public static    final int appProjectATDxAI    = 3;
    public static    final int appProjectATWxAI    = 4;
    public static    final int appProjectATCoupon  = 5;
    public static    final int appProjectATCutter  = 6;
    public static    final int appProjectATCutterSeller  = 7;
    public static    final int appProjectATEarnBeans  = 8;

    /**
     * Environment codes from 0 to 2.
     */
    public static    final int devEnvLocal         = 0;
    public static    final int devEnvTest          = 1;
    public static    final int devEnvOnline        = 2;

    /**
     * The single listener that every static event method forwards to. It stays null until
     * setCallBack is called, and a later call replaces it.
     */
    private static StnLogic.ICallBack callBack;
    public static void setCallBack(StnLogic.ICallBack iCallBack){
        StnLogic.callBack = iCallBack;
    }
    static{
        // Java runs this initializer before any static method of the class, so the library is
        // loaded before the first native call.
        NetSdk.loadDefaultMarsLibrary();
    }
    public static void onLogin(int errCode) {
        try{
            if (StnLogic.callBack == null){
                // The exception is created only for its stack trace and is never thrown. The event
                // is lost.
                new NullPointerException("callback is null").printStackTrace();
                return;
            }
            StnLogic.callBack.onLogin(errCode);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void onMsg(byte[] bytearrayInput) {
        try{
            if (StnLogic.callBack == null){
                new NullPointerException("callback is null").printStackTrace();
                return;
            }
            StnLogic.callBack.onMsg(bytearrayInput);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void onGmError(int errCode) {
        try{
            if (StnLogic.callBack == null){
                new NullPointerException("callback is null").printStackTrace();
                return;
            }
            StnLogic.callBack.onGmError(errCode);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void onGmMsg(int cmdid ,String taskInfo ,byte[] buffer) {
        try{
            if (StnLogic.callBack == null){
                new NullPointerException("callback is null").printStackTrace();
                return;
            }
            StnLogic.callBack.onGmMsg(cmdid,taskInfo,buffer);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void onNotify(int errCode, String thisObj) {
        try{
            if (StnLogic.callBack == null){
                new NullPointerException("callback is null").printStackTrace();
                return;
            }
            StnLogic.callBack.onNotify(errCode,thisObj);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the listener's answer. Returns false when no listener is set or when the listener
     * throws.
     */
    public static boolean onWritelog(String data){
        try{
            if (StnLogic.callBack == null){
                new NullPointerException("callback is null").printStackTrace();
                return false;
            }
            return StnLogic.callBack.onWritelog(data);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached only after an exception from the listener has been caught and printed.
        return false;
    }

    public static void onHttpRequestResult(int taskID, int errCode ,String data) {
        try{
            if (StnLogic.callBack == null){
                // Unlike the other handlers, this message names the event, which helps tell the
                // stack traces apart.
                new NullPointerException("onHttpRequestResult callback is null").printStackTrace();
                return;
            }
            StnLogic.callBack.onHttpRequestResult(taskID,errCode, data);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A mutable request description passed to httpRequest. Unset fields default to port 80, the
     * POST method and a totalTimeout of 0.
     */
    public static class HttpTask {
        public static final int KGetRequest = 1;
        public static final int KPostRequest = 2;
        public int    taskID;
        public String host;
        public int    port = 80;
        public String cgi;
        public String useragent;
        public String contentType;
        public String body;
        /**
         * Takes KGetRequest (1) or KPostRequest (2). POST is the default.
         */
        public int    requestMethod = KPostRequest;
        public int    totalTimeout = 0;
    }

    public static native void    httpRequest(   StnLogic.HttpTask task);
    public static native String  lksencrypt(    String thisObj);
    public static native String  lksdecrypt(    String thisObj);
    public static native String  lksudprequestex(   int taskID, byte[] weData);
    public static native String  lksudprequest(     int timeout, String servicename);
    public static native int     lksudplibstatus();

    public static native void    setDevEnviroment(  int enviName, int uProjectID);
    /**
     * Each address setter takes a host, an int array of ports and a String array of extra
     * addresses.
     */
    public static native void    setShortlinkSvrAddr(String shortLinkHost, int ports[], String[] vip);
    public static native void    setLonglinkSvrAddr(  String longLinkHost, int ports[], String[] vip);
    public static native void    setPublicServiceSvrAddr( String pubSvrHost, int ports[], String[] vip);
    public static native void    setFileSvrAddr( String fileSvrHost, int ports[], String[] vip);
    /**
     * Returns a String from the native side after starting. Pair it with stopServer, which takes
     * an int reason code.
     */
    public static native String  startServer();
    public static native void    stopServer( int reason);
}
