/*
 * Loads the native library when the class is first used, then offers static native calls to upload
 * files, hash a file and cancel uploads. Native code reports upload results by calling the static
 * UploadFileCallback. That method hands each result to the one process-wide listener set through
 * setCallBack.
 */
package com.lorvovel.netsdk.file;

import com.lorvovel.netsdk.NetSdk;

public class FileUpload {
    public interface ICallBack{
        void UploadFileCallback(int type, String filename);
    }
    static{
        NetSdk.loadDefaultMarsLibrary();
    }
    /**
     * One shared listener for all uploads. Each setCallBack call replaces the previous one, and
     * while it is null, results are only logged.
     */
    private static ICallBack callBack = null;
    public static void setCallBack(ICallBack uploadCallback){
        callBack = uploadCallback;
    }
    /**
     * Called from native code when an upload finishes; forwards to the registered callback.
     *  @param type 回调类型
     *  @param filename 文件名
     */
    public static void UploadFileCallback(int type,String filename){
        // Anything the listener throws is printed here rather than passed back to the native
        // caller.
        try{
            if (FileUpload.callBack == null){
                // The exception is created only to print a stack trace. It is not thrown, so the
                // result is dropped.
                new NullPointerException("callback is null").printStackTrace();
                return;
            }
            FileUpload.callBack.UploadFileCallback(type,filename);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static native boolean              AtUploadFile(String filePath, String cgiName, int timeout, String contenttype, int needAuth, int asynchronise);
    public static native boolean              AtLogUploadFile(String host, String md5, int timeout, int needKeep, String filePath, int port);
    public static native boolean              IDUploadFile(String filePath, String cgiName, long clientID, int timeout, String contenttype, String bizString, int asynchronise);
    public static native boolean              IDCloudUploadFile(String filePath, String cgiName, long clientID, int timeout, String contenttype, long offset, String host, int port);
    public static native String               Getfilemd5(String filePath);
    public static native void                 CancelAllTask();
    public static native boolean              CancelUploadFile(String filePath);
}
