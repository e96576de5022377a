/*
 * Shares content to QQ, QZone, WeChat friends or Moments through ShareSDK, and to Weibo through
 * the Weibo SDK's WbShareHandler. Each share method first checks that the target app's package is
 * installed and shows a toast if it is not. Otherwise it fills the share params and hands them to
 * the platform, with this object as the listener. ShareSDK results arrive at onComplete, onError
 * and onCancel. Weibo results reach the SinaShareCallBack built in init only when the host passes
 * its incoming intent to doResultIntent. The WeChat drawable share can record a gift flag in
 * prefs, which onComplete later settles.
 */
package com.lorvovel.cutter.frame.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lorvovel.cutter.R;
import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

import java.util.HashMap;

public class ShareUtils implements PlatformActionListener {

    //分享参数
    private Activity activity;
    /**
     * Optional hook set through setUdpCallbackInterFace; onComplete calls its success() only when
     * it is non-null, so leaving it unset is allowed.
     */
    private UDPCallbackInterFace udpCallbackInterFace;

    //新浪微博
    private WbShareHandler shareHandler;
    /**
     * Receives Weibo share results; each getWebpageObj call overwrites its share_url and
     * page_type.
     */
    private SinaShareCallBack sinaShareCallBack;



    //----------------------------------------------------------------构造方法与初始化方法
    //构造方法与初始化方法
    public ShareUtils(Activity activity){
        this.activity =activity;
        // init reads activity, so the assignment above must come first.
        init();
    }

    private void init(){
        shareHandler=new WbShareHandler(activity);
        // Registered once at construction so that every later sendMultiMessage call can use the
        // same handler.
        shareHandler.registerApp();
        sinaShareCallBack =new SinaShareCallBack(activity);
    }




    //----------------------------------------------------------------新浪微博相关
    //新浪微博相关
    public void doResultIntent(Intent intent){
        // Hands the Weibo result intent to the handler, which reports success, cancel or failure
        // to sinaShareCallBack.
        shareHandler.doResultIntent(intent, sinaShareCallBack);
    }


    //----------------------------------------------------------------QQ
    public void shareToQQ(String share_title,String share_content,String share_url_string,String share_image_local,String share_image_url){
        // QQ and QZone sharing both check for the QQ package name.
        if(UIUtils.checkPackage(activity,"com.tencent.mobileqq")){
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(share_title);
            sp.setTitleUrl(share_url_string);
            sp.setText(share_content);
            // An image URL wins over a local path; if both are empty, the share goes out with no
            // image.
            if(StringUtils.isNotEmpty(share_image_url)){
                sp.setImageUrl(share_image_url);
            }else if(StringUtils.isNotEmpty(share_image_local)){
                sp.setImagePath(share_image_local);
            }
            Platform qq = ShareSDK.getPlatform(QQ.NAME);
            // The outcome comes back to this object's onComplete, onError or onCancel.
            qq.setPlatformActionListener(this); // 设置分享事件回调
            // 执行图文分享
            qq.share(sp);
        }else{
            UIUtils.toastByText("您还没有安装QQ");
        }
    }

    //----------------------------------------------------------------QQ空间
    public void shareToQQZone(String share_title,String share_content,String share_url_string,String share_image_local,String share_image_url){
        // Same steps as shareToQQ, except that the platform is QZone.
        if(UIUtils.checkPackage(activity,"com.tencent.mobileqq")){
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(share_title);
            sp.setTitleUrl(share_url_string);
            sp.setText(share_content);
            if(StringUtils.isNotEmpty(share_image_url)){
                sp.setImageUrl(share_image_url);
            }else if(StringUtils.isNotEmpty(share_image_local)){
                sp.setImagePath(share_image_local);
            }
            Platform qq = ShareSDK.getPlatform(QZone.NAME);
            qq.setPlatformActionListener(this); // 设置分享事件回调
            // 执行图文分享
            qq.share(sp);
        }else{
            UIUtils.toastByText("您还没有安装QQ");
        }
    }


    //----------------------------------------------------------------微信
    //分享到微信 type=0朋友 type=1朋友圈
    public void shareToWeChat(int type,String title, String content, String url){
        // Falls back to the launcher icon as the share image.
        shareToWeChat(type,title,content,url, R.mipmap.ic_launcher);
    }
    public void shareToWeChat(int type,String title, String content, String url,int drawable){
        if(UIUtils.checkPackage(activity,"com.tencent.mm")){
            // The URL is saved to prefs before sharing, so it is stored even if the share later
            // fails or is cancelled.
            ValueUtils.setPrefsString("share_url",url);
            // Only the gift drawable sets share_gift to its id, which onComplete turns into
            // share_gift_result 1; other drawables leave any earlier share_gift value in place.
            if(drawable== R.drawable.icon_personal_an_share){
                ValueUtils.setPrefsLong("share_gift",drawable);
            }
            Platform.ShareParams sp = new Platform.ShareParams();
            // The drawable is decoded from resources into a Bitmap and sent as the image data of
            // the webpage share.
            sp.setImageData(BitmapFactory.decodeResource(activity.getResources(), drawable));
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setText(content);
            sp.setTitle(title);
            sp.setUrl(url);
            // type 0 selects friends; any other value, not only 1, selects Moments.
            Platform wechat=ShareSDK.getPlatform(type==0? Wechat.NAME : WechatMoments.NAME);
            wechat.setPlatformActionListener(this);
            wechat.share(sp);
        }else{
            UIUtils.toastByText("您还没有安装微信");
        }
    }


    //分享到微信 type=0朋友 type=1朋友圈
    public void shareToWeChat(int type,String title, String content, String url,String img_url){
        if(UIUtils.checkPackage(activity,"com.tencent.mm")){
            ValueUtils.setPrefsString("share_url",url);
            Platform.ShareParams sp = new Platform.ShareParams();
            // The image is loaded from a URL; unlike the drawable overload, this one never touches
            // share_gift.
            sp.setImageUrl(img_url);
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setText(content);
            sp.setTitle(title);
            sp.setUrl(url);
            Platform wechat=ShareSDK.getPlatform(type==0? Wechat.NAME : WechatMoments.NAME);
            wechat.setPlatformActionListener(this);
            wechat.share(sp);
        }else{
            UIUtils.toastByText("您还没有安装微信");
        }
    }


    //分享图片 type=0朋友 type=1朋友圈
    public void shareToWeChatImg(int type,String description,String filename,Bitmap bitmap,String shareShareImage){
        if(UIUtils.checkPackage(activity,"com.tencent.mm")){
            Platform.ShareParams sp = new Platform.ShareParams();

            if(bitmap !=null){
                sp.setImageData(bitmap);
            }else if(shareShareImage.toLowerCase().startsWith("http://") || shareShareImage.toLowerCase().startsWith("https://")){
                sp.setImageUrl(shareShareImage);
            }else{
                sp.setImagePath(shareShareImage);
            }
            sp.setShareType(Platform.SHARE_IMAGE);

            Platform wechat=ShareSDK.getPlatform(type==0?Wechat.NAME:WechatMoments.NAME);
            wechat.setPlatformActionListener(this);
            wechat.share(sp);
        }else {
            UIUtils.toastByText("您还没有安装微信");
        }
    }


    //----------------------------------------------------------------分享到新浪微博
    // type 页面类型
    public void sendMultiMessage(int type,String shareTitle,String shareContent,String shareUrl,Bitmap bitmap,String shareShareImage) {
        // The Weibo message carries text, an optional image and a webpage object.
        if(UIUtils.checkPackage(activity,"com.sina.weibo")){
            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
            weiboMessage.textObject = getTextObj(shareContent);

            if(bitmap !=null){
                // The path argument is left empty because getImageObj uses the bitmap whenever one
                // is given.
                weiboMessage.imageObject = getImageObj(bitmap,"");
            }else if(StringUtils.isNotEmpty(shareShareImage)){
                weiboMessage.imageObject = getImageObj(null,shareShareImage);
            }

            // Also records the URL and page type on sinaShareCallBack as a side effect.
            weiboMessage.mediaObject = getWebpageObj(type,shareTitle,shareContent,shareUrl);

            shareHandler.shareMessage(weiboMessage, false);
        }else{
            UIUtils.toastByText("您还没有安装新浪微博");
        }
    }

    //获取网页
    // type 页面类型
    public WebpageObject getWebpageObj(int type,String shareTitle,String shareContent,String shareUrl) {
        WebpageObject mediaObject = new WebpageObject();
        // A fresh GUID is generated on each call, so every webpage object gets its own identify
        // value.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = shareTitle;
        mediaObject.description = shareContent;

        // 设置网页对象的缩略图
        mediaObject.setThumbImage(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher));
        mediaObject.actionUrl = shareUrl;
        mediaObject.defaultText = shareTitle;

        // Each call overwrites these fields, so the callback only holds values from the most
        // recent share.
        sinaShareCallBack.share_url =mediaObject.actionUrl;
        sinaShareCallBack.page_type =type;

        return mediaObject;
    }

    //获取文本信息
    public TextObject getTextObj(String shareContent) {
        TextObject text = new TextObject();
        text.text = shareContent;
        return text;
    }

    //获取图片
    public ImageObject getImageObj(Bitmap bitmap,String shareShareImage) {
        ImageObject imageObject = new ImageObject();
        // A bitmap takes precedence; imagePath is set only when no bitmap is given.
        if(bitmap != null){
            imageObject.setImageObject(bitmap);
        }else{
            imageObject.imagePath =shareShareImage;
        }
        return imageObject;
    }


    /**
     * 构造一个带时间戳的Transaction标识
     *
     * @param type 标识前缀，可为空
     * @return Transaction标识
     */
    private String buildTransaction(final String type) {
        // For example, type "img" gives "img" followed by the current milliseconds, while null
        // gives the digits alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }




    //----------------------------------------------------------------分享监听与记录
    //分享监听与记录
    public void setUdpCallbackInterFace(UDPCallbackInterFace callbackInterFace){
        udpCallbackInterFace =callbackInterFace;
    }

    //成功
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> map){
        UIUtils.createCommonProgress(activity,"分享成功",true);
        if(udpCallbackInterFace !=null){
            udpCallbackInterFace.success();
        }
        // Only when the stored share_gift equals the gift drawable id is it reset to 0 and
        // share_gift_result set to 1. Any other value leaves both prefs as they are.
        if(ValueUtils.getPrefsLong("share_gift",0)== R.drawable.icon_personal_an_share){
            ValueUtils.setPrefsLong("share_gift",0);
            ValueUtils.setPrefsLong("share_gift_result",1);
        }
    }
    //失败
    @Override
    public void onError(Platform platform, int i, Throwable throwable){
        UIUtils.createCommonProgress(activity,"分享失败",false);
        // The log line has the form "code:message"; the message part prints as "null" if the
        // throwable has no message.
        Log.e("QQ_Share_Error:",i+":"+throwable.getMessage());
    }
    //取消
    @Override
    public void onCancel(Platform platform, int i){
        UIUtils.createCommonProgress(activity,"分享取消",false);
    }

}
