/*
 * Receives callbacks from the native network SDK and matches later replies to outgoing requests
 * and uploads through keyed callback maps. Incoming messages from onMsg, onNotify and onGmMsg are
 * wrapped in MsgRecieve objects, pushed through recieveList and handed to a single-threaded
 * executor as LiblksjniTask jobs. lksudprequest stores a UDPCallbackInterFace in backMap, and
 * optionally a progress dialog in dialogMap, under the application's guid before sending, and the
 * delete and fail helpers clear those entries. File uploads store a FileCallbackInterFace in
 * fileBackMap under their tag, and UploadFileCallback parses comma-separated progress and result
 * strings to reach it.
 */
package com.id10000.marketing.frame.jni;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.ByteUtil;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.view.CommonProgressDialog;
import com.lorvovel.cutter.udp.LoginUdp;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.netsdk.app.AppLogic;
import com.lorvovel.netsdk.file.FileUpload;
import com.lorvovel.netsdk.stn.StnLogic;
import com.id10000.marketing.frame.jni.entity.MsgRecieve;
import com.id10000.marketing.frame.jni.inface.FileCallbackInterFace;
import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;
import com.id10000.marketing.frame.jni.request.ParamCommon;
import com.id10000.marketing.frame.jni.request.RequestParams;
import com.id10000.marketing.frame.jni.request.URI;
import com.id10000.marketing.frame.jni.task.LiblksjniTask;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AtNetSdkServiceStub implements
        StnLogic.ICallBack, FileUpload.ICallBack, AppLogic.ICallBack {
	
    public static final int CMD_NOTIFYNEW = 10101;
    
    public static final int CMD_SENDMSG = 1004;
    public static final int CMD_SENDMSGRESP = 1005;
    public static final int CMD_REQUEST = 2999;
    public static final int CMD_PUBLIC_REQUEST = 2998;
    public static final int CMD_GM_REQUEST = 3000; //GM UDP数据
    public static final int CMD_SETMSGID = 7000;
    public static final int CMD_SETNET = 8010;
    public static final int CMD_UPLOAD_CANCEL = 8012;
    
    public static final int CMD_UPLOAD_PROGESS = 8011;//文件上传进度
    public static final int CMD_LOGINNEW = 11000;
    public static final int CMD_INTERFACE = 12000;
    public static final int CMD_CONFIG = 14000; //配置文件
    public static final int CMD_DOWNLINE = 11002;
    public static final int CMD_STATE = 11011;
    public static final int CMD_LOGOUT = 11003;
    public static final int CMD_LOGINSUCCESS = 110001;
    public static final int CMD_LOGINFAIL = 110002;
    public static final int CMD_LOGINTIMEOUT = 110003;
    public static final int CMD_READ = 11012; //已读未读消息状态
    public static final int CMD_REQUEST_CANCEL = 11119;
    public static final int CMD_UPLOAD = 13000;
    public static final int CMD_UPLOAD_RESULT = 13002;
    
    /**
     * Hand-off buffer only: each add is followed by a full drain under its lock, so it is empty
     * between calls.
     */
    public static List<MsgRecieve> recieveList = new LinkedList<MsgRecieve>();
    /**
     * One worker thread runs each LiblksjniTask after the previous one, in submission order, so
     * messages are handled in the order they were queued.
     */
    public static Executor taskExecutor = Executors
            .newSingleThreadExecutor();
    /**
     * Upload callbacks keyed by the tag given to FileUpload; entries are removed on result codes
     * 100 and 102.
     */
    public static Map<Long, FileCallbackInterFace> fileBackMap = Collections.synchronizedMap(new LinkedHashMap<Long, FileCallbackInterFace>());
    /**
     * Progress dialogs keyed by the guid that lksudprequest returns.
     */
    public static Map<Long, CommonProgressDialog> dialogMap = new LinkedHashMap<Long, CommonProgressDialog>();
    /**
     * Request callbacks keyed by the same guid as dialogMap.
     */
    public static Map<Long, UDPCallbackInterFace> backMap = new LinkedHashMap<Long, UDPCallbackInterFace>();


    /**
     * 连接服务器状态
     */
    @Override
    public void onLogin(int paramInt) {
    	Log.e("onLogin",""+paramInt);

    }

    /**
     * 消息回调
     */
    @Override
    public void onMsg(byte[] bv) {
    	
        // The raw payload is decoded to a string and routed through onNotify as CMD_NOTIFYNEW.
        String str = ByteUtil.getString(bv);
        
    	onNotify(CMD_NOTIFYNEW, str);
    }
   
    @Override
    public void onGmMsg(int paramInt1, String paramString, byte[] paramArrayOfByte) {
    	String str = ByteUtil.getString(paramArrayOfByte);
    	MsgRecieve recieve = new MsgRecieve();
        recieve.cmd = paramInt1;
        recieve.val = paramString;
        recieve.strParam = str;
        // Goes through the static path, which shares recieveList and the executor with onNotify.
        lksudpcallback(recieve);
    }


    /**
     * 消息回调
     */
    @Override
    public void onNotify(int cmd, String strParam) {
        // Locking recieveList serialises this with lksudpcallback, so one caller's drain is never
        // interleaved with another's add.
        synchronized (recieveList) {
            try {
            	MsgRecieve recieve = new MsgRecieve();
                recieve.cmd = cmd;
                recieve.strParam = strParam;
                 
            	recieveList.add(recieve);
                 Iterator<MsgRecieve> iter = recieveList.iterator();
                 while (iter.hasNext()) {
                 	MsgRecieve recieve1 = iter.next();
                 	// The iterator's remove empties the list as tasks are submitted; execute only
                 	// queues the task, so the lock is not held while tasks run.
                 	taskExecutor.execute(new LiblksjniTask(recieve1));
                 	iter.remove();
                 }
            } catch (Exception e) {
            	e.printStackTrace();
            }
        }
    }

    @Override
    public void onHttpRequestResult(int paramInt1, int paramInt2, String paramString) {
    	
    }

    @Override
    public void onGmError(int paramInt) {
    	// 103：自动退出登录
    	if(paramInt == 103){
        	Log.e("udp_logout", "code:"+paramInt);
    		LoginUdp.getInstance().udpLogout(true,null);
    	}
    }

    /**
     * udp接收消息回调
     */
    public static void lksudpcallback(MsgRecieve recieve) {
        synchronized (recieveList) {
            try {
                recieveList.add(recieve);
                 Iterator<MsgRecieve> iter = recieveList.iterator();
                 while (iter.hasNext()) {
                 	MsgRecieve recieve1 = iter.next();
                 	taskExecutor.execute(new LiblksjniTask(recieve1));
                 	iter.remove();
                 }
            } catch (Exception e) {
            	e.printStackTrace();
            }
        }
    }
    
    public static Long lksudprequest(RequestParams params,URI.Address address,UDPCallbackInterFace back){
    	return lksudprequest(params,address,false, 0, null, back);
    }
    
	/**
     * UDP有弹框版
     */
    public static Long lksudprequest(RequestParams params,URI.Address address,boolean showProgress,int progressContent,Activity activity,UDPCallbackInterFace back){
    	return lksudprequest(CMD_REQUEST, params, address, showProgress, progressContent, activity, back);
    }
    
    /**
     * UDP无弹框版
     */
    public static Long lksudprequest(int cmd,RequestParams params,URI.Address address,UDPCallbackInterFace back){
    	return lksudprequest(cmd, params, address, false, 0, null, back);
    }
    
    /**
     * UDP通用方法
     */
    public static Long lksudprequest(int cmd,RequestParams params,URI.Address address,boolean showProgress,int progressContent,Activity activity,UDPCallbackInterFace back){
    	// Every request is tagged with ctype 2 before conversion.
    	params.addQueryStringParameter("ctype",2);
    	 
		// This guid keys both maps and is returned to the caller even when the request fails for
		// lack of network.
		final long guid = PhoneApplication.getInstance().getGuid();
		boolean isNet = StringUtils.checkNet(PhoneApplication.getInstance());
		CommonProgressDialog pdialog = null;
    	if(showProgress){
			pdialog = UIUtils.createCommonProgress(activity,progressContent);
			pdialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface paramDialogInterface) {
					
					// Cancelling the dialog tells the native layer to drop the request by sending
					// its guid as a string.
					StnLogic.lksudprequest(CMD_REQUEST_CANCEL, String.valueOf(guid));
					
					dialogMap.remove(guid);
					
				}
			});
			dialogMap.put(guid, pdialog);
			// Without network the dialog shows the failure at once, while the callback is failed
			// further below.
			if(!isNet){
				pdialog.onFailCausedByNet();
			}
    	}
    	// Registered before sending so that a reply can find its callback by guid.
    	backMap.put(guid, back);
    	if(isNet){
    		StnLogic.lksudprequest(cmd, ParamCommon.getInstance().conversionAnd(params, guid,address.getValue(),address.getUrl()));
    	}else{
    		// Both fail overloads are called, the second with code 401 and the address URL, and
    		// the callback entry is then dropped because nothing was sent.
    		back.fail();
    		back.fail(401, ""+address.getUrl());
			deleteBackMap(guid);
    	}
    	return guid;
    }
    
    public static void setBackMap(long seq,UDPCallbackInterFace back){
    	backMap.put(seq,back);
    }
    
    public static void deleteBackMap(long seq){
    	backMap.remove(seq);
    }
    
    public static void deleteDialogMap(long seq){
    	dialogMap.remove(seq);
    }
    
    public static void onFailCausedByNet(long seq,boolean showProgress){
    	// The net-error text appears only when a dialog exists and showProgress is true; the entry
    	// is removed either way.
    	if(dialogMap.get(seq)!=null&&showProgress){
    		dialogMap.get(seq).onFailCausedByNet(R.string.netexc);
    	}
    	dialogMap.remove(seq);
    }
    
    public static void deleteDialogMap(long seq,boolean showProgress){
    	if(dialogMap.get(seq)!=null&&showProgress){
    		// Dialog.cancel fires the OnCancelListener set in lksudprequest, which also sends
    		// CMD_REQUEST_CANCEL for this guid.
    		dialogMap.get(seq).cancel();
    	}
    	dialogMap.remove(seq);
    }
    
    public static UDPCallbackInterFace getBackMap(long seq){
    	return backMap.get(seq);
    }

    @Override
    public void UploadFileCallback(int i, String s) {
        Log.e("FileUpload",i+" "+s);
    	if (i == CMD_UPLOAD_PROGESS) {
    		
    		// Progress arrives as tag, file size, completed size and file type, separated by
    		// commas.
    		String[] beans = s.split(",");
        	
    		long requestTag = Long.parseLong(beans[0]);
    		long filesize = Long.parseLong(beans[1]);
    		long nCompletedSize = Long.parseLong(beans[2]);
    		long fileType = Long.parseLong(beans[3]);
    		
    		FileCallbackInterFace face = fileBackMap.get(requestTag);
    		
    		// For example 512 of 2048 bytes gives 0.25 * 100 = 25; the cast truncates, so 2047 of
    		// 2048 reports 99.
    		int progress = (int) (((float) nCompletedSize / filesize) * 100);
    		// Only increases are forwarded, so repeated or smaller percentages never reach the
    		// callback.
    		if(face!=null&&face.progress<progress){
    			face.progress = progress;
    			face.progress(progress);
    		}
    	}else if (i == CMD_UPLOAD_RESULT) {
    		
    		// Results arrive as code, tag and payload, separated by commas; on code 100 the third
    		// field goes to success.
    		String[] beans = s.split(",");
        	
    		String result = beans[0];
    		long requestTag = Long.parseLong(beans[1]);
    		FileCallbackInterFace face = fileBackMap.get(requestTag);
    		// Codes other than 100 and 102 leave the callback registered for a later result.
    		if("100".equals(result)){
    			fileBackMap.remove(requestTag);
    			face.success(beans[2]);
    		}else if("102".equals(result)){
    			fileBackMap.remove(requestTag);
    			face.fail();
    		}
    	}
    }

	
	//http上传单个文件
	public static void AtUploadFile(long tag, String filePath,FileCallbackInterFace callback){
		// Stored before the upload starts so progress events for this tag can find the callback.
		fileBackMap.put(tag, callback);
		FileUpload.AtUploadFile("" + tag, filePath, 2, PhoneApplication.getInstance().file_url,0,0);
	}
    
    /**
     * 日志文件上传 
     */
    public static void AtLogUploadFile(String filePath,FileCallbackInterFace callback) {
    	
    	// The guid serves as the upload tag and matches the first field of later progress
    	// messages.
    	long tag = PhoneApplication.getInstance().getGuid();
		fileBackMap.put(tag, callback);
		
    	FileUpload.AtLogUploadFile(""+tag, filePath, 2, 6, PhoneApplication.getInstance().log_url,0);
	}

    @Override
    public String getAppFilePath() {
        String filePath = null;
        // devEnv 1 selects the test subfolder of the cache directory; any other value selects the
        // online one.
        if (PhoneApplication.getInstance().devEnv == 1) {
            File file = PhoneApplication.getInstance().getCacheDir();
            filePath = file.getAbsolutePath() + "/test2";
        } else {
            // 正式环境
            File file = PhoneApplication.getInstance().getCacheDir();
            filePath = file.getAbsolutePath() + "/online2";
        }
        
        return filePath;
    }

    @Override
    public boolean createAppFileDir(String path) {
        File file = new File(path);
        // An existing path returns true without checking that it is a directory; otherwise the
        // result of mkdirs is returned.
        if (file.exists()) {
            return true;
        } else {
            return file.mkdirs();
        }
    }
    
    @Override
    public boolean onWritelog(String log) {
        return false;
    }

    @Override
    public int getClientVersion() {
        return 0;
    }
}
