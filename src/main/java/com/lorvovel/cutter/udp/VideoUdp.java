/*
 * Builds query parameters for the video feature's server calls: video lists, watch and like
 * reports, user info, comments, replies and comment likes. Each method sends them with
 * AtNetSdkServiceStub.lksudprequest under a URI.Address and returns that call's long result
 * straight away. The answer arrives later in an anonymous UDPCallbackInterFace. success() turns
 * the JSON into an HttpResult through StringUtils.fromJsonToJava and a TypeToken. Code 0 hands the
 * data to the screen or CommentInterFace the caller passed in. Other codes and fail() go to that
 * target's requestFail/fail, in some methods with a message. The only shared state is the static
 * singleton.
 */
package com.lorvovel.cutter.udp;

import android.app.Activity;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.frame.inface.CommentInterFace;
import com.lorvovel.cutter.udp.entity.CommentEntity;
import com.lorvovel.cutter.udp.entity.CommentReplyEntity;
import com.lorvovel.cutter.udp.entity.PageEntity;
import com.lorvovel.cutter.udp.entity.UserInfoEntity;
import com.lorvovel.cutter.udp.entity.VideoEntity;
import com.lorvovel.cutter.ui.ijkpleyer.VideoListActivity;
import com.lorvovel.cutter.ui.ijkpleyer.VideoLookActivity;
import com.lorvovel.cutter.ui.ijkpleyer.VideoMyInfoActivity;
import com.lorvovel.cutter.ui.main.LookFragment;
import com.lorvovel.cutter.ui.shop.ShopDetailsActivity;
import com.google.gson.reflect.TypeToken;
import com.id10000.marketing.frame.jni.AtNetSdkServiceStub;
import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;
import com.id10000.marketing.frame.jni.request.HttpResult;
import com.id10000.marketing.frame.jni.request.RequestParams;
import com.id10000.marketing.frame.jni.request.URI;

public class VideoUdp {

    /**
     * Holds the instance that getInstance creates lazily; being public and static, it can also be
     * read or replaced directly by other code.
     */
    public static  VideoUdp udp;

    /**
     * Creates the instance on the first call, then returns that same object for as long as udp
     * stays non-null.
     */
    public static  VideoUdp getInstance(){
        if (udp == null){
            udp = new VideoUdp();
        }
        return udp;
    }

    /**
     * 视频列表
     * @param type
     * @param current
     * @param rowCount
     */
    public long getAppVideoList(int type,long seller_id,final long current, final long rowCount , final LookFragment fragment, final ShopDetailsActivity shopDetailsActivity, final VideoLookActivity videoLookActivity, final VideoListActivity videoListActivity){
        // Sends type, the company id from ValueUtils, seller_id and the paging pair
        // current/rowCount; only current and rowCount are needed again inside the callback, so
        // they are final.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("type",type);
        params.addQueryStringParameter("company_id", ValueUtils.getCompany_id());
        params.addQueryStringParameter("seller_id", seller_id);
        params.addQueryStringParameter("current",current);
        params.addQueryStringParameter("rowCount",rowCount);

        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.getAppVideoList, new UDPCallbackInterFace() {
            @Override
            public void success(String s) {
                // The TypeToken keeps the full generic type HttpResult<PageEntity<VideoEntity>> so
                // the JSON rows become VideoEntity objects rather than untyped maps.
                HttpResult<PageEntity<VideoEntity>> userInfo = (HttpResult<PageEntity<VideoEntity>>) StringUtils.fromJsonToJava(s,
                        new TypeToken<HttpResult<PageEntity<VideoEntity>>>() {
                        }.getType()
                );
                // Exactly one target receives the result: fragment, then shopDetailsActivity, then
                // videoLookActivity, then videoListActivity, checked in that order. For example,
                // with fragment and videoListActivity both non-null only fragment is updated; with
                // all four null the response is parsed and dropped.
                if (fragment != null){
                    if (userInfo.getCode() == 0){
                        // current is passed back with the rows so the receiver knows which page
                        // they belong to. Argument order differs per target: updateData(current,
                        // rows) here and for videoLookActivity, but updateVideo/updateData(rows,
                        // current) for the two activities below.
                        fragment.updateData(current,userInfo.getData().getRows());
                    } else {
                        fragment.requestFail();
                    }
                } else if (shopDetailsActivity != null){
                    if (userInfo.getCode() == 0){
                        shopDetailsActivity.updateVideo(userInfo.getData().getRows(),current);
                    } else {
                        shopDetailsActivity.requestFail();
                    }
                } else if (videoLookActivity != null){
                    if (userInfo.getCode() == 0){
                        videoLookActivity.updateData(current,userInfo.getData().getRows());
                    } else {
                        videoLookActivity.requestFail();
                    }
                } else if (videoListActivity != null){
                    if (userInfo.getCode() == 0){
                        videoListActivity.updateData(userInfo.getData().getRows(),current);
                    } else {
                        videoListActivity.requestFail();
                    }
                }
            }

            @Override
            public void fail() {
                if (fragment != null){
                    fragment.requestFail();

                    // On a network failure the fragment and videoLookActivity also show
                    // R.string.netexc, but only when rowCount is at least 2. With rowCount 1 only
                    // requestFail runs; with rowCount 10 the message appears too. The other two
                    // targets never get the message here.
                    if (rowCount >= 2){
                        UIUtils.createCommonProgress(fragment.getActivity(), R.string.netexc, false);
                    }

                } else if (shopDetailsActivity != null){
                    shopDetailsActivity.requestFail();
                } else if (videoLookActivity != null){
                    videoLookActivity.requestFail();
                    if (rowCount >= 2){
                        UIUtils.createCommonProgress(videoLookActivity, R.string.netexc, false);
                    }
                } else if (videoListActivity != null){
                    videoListActivity.requestFail();
                }
            }
        });
    }
    /**
     * 上报视频看完
     */
    public long setVideoWatched(long video_id,long duration){
        // Reports video_id and duration; neither callback touches any UI, so the caller only gets
        // the returned long.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("video_id",video_id);
        params.addQueryStringParameter("duration",duration);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.setVideoWatched, new UDPCallbackInterFace() {
            @Override
            public void success(String s) {
                HttpResult<String> userInfo = (HttpResult<String>) StringUtils.fromJsonToJava(s,
                        new TypeToken<HttpResult<String>>() {
                        }.getType()
                );
                userInfo.getCode();
            }

            @Override
            public void fail() {
            }
        });
    }

    /**
     * 视频点赞
     */
    public long setVideoLike(long video_id,int status){
        // Sends status as given for video_id; like the watch report, success and failure give no
        // feedback to the caller.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("video_id",video_id);
        params.addQueryStringParameter("status",status);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.setVideoLike, new UDPCallbackInterFace() {
            @Override
            public void success(String s) {
                HttpResult<String> userInfo = (HttpResult<String>) StringUtils.fromJsonToJava(s,
                        new TypeToken<HttpResult<String>>() {
                        }.getType()
                );
                userInfo.getCode();
            }

            @Override
            public void fail() {
            }
        });
    }

    /**
     * 获取我的或他人的信息
     */
    public long videoGetUserInfo(final VideoMyInfoActivity activity, long user_id, int video_type){
        // Asks for user_id's info filtered by video_type; the activity is used only when the code
        // is 0, so error codes and network failures leave it unchanged.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id",user_id);
        params.addQueryStringParameter("video_type",video_type);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.videoGetUserInfo, new UDPCallbackInterFace() {
            @Override
            public void success(String s) {
                HttpResult<UserInfoEntity> userInfo = (HttpResult<UserInfoEntity>) StringUtils.fromJsonToJava(s,
                        new TypeToken<HttpResult<UserInfoEntity>>() {
                        }.getType()
                );
                if (userInfo.getCode() == 0){
                   activity.updateInfo(userInfo.getData());
                }
            }

            @Override
            public void fail() {
            }
        });
    }


    /**
     * 用户Video视频列表
     * @param type
     * @param current
     * @param rowCount
     */
    public long getUserVideoList(long user_id,int type, final long current, final long rowCount , final VideoMyInfoActivity activity, final VideoLookActivity videoLookActivity){
        // The type argument is sent under the key video_type, alongside user_id and the paging
        // pair.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id",user_id);
        params.addQueryStringParameter("video_type",type);
        params.addQueryStringParameter("current",current);
        params.addQueryStringParameter("rowCount",rowCount);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.getUserVideoList, new UDPCallbackInterFace() {
            @Override
            public void success(String s) {
                HttpResult<PageEntity<VideoEntity>> userInfo = (HttpResult<PageEntity<VideoEntity>>) StringUtils.fromJsonToJava(s,
                        new TypeToken<HttpResult<PageEntity<VideoEntity>>>() {
                        }.getType()
                );
                // Here the code is checked before the target, and activity takes precedence over
                // videoLookActivity; if both are null nothing is notified.
                if (userInfo.getCode() == 0){
                    if (activity != null){
                        activity.updateVideo(userInfo.getData().getRows(),current);
                    } else if (videoLookActivity != null){
                        videoLookActivity.updateData(current,userInfo.getData().getRows());
                    }

                } else {
                    if (activity != null){
                        activity.requestFail();
                    } else if (videoLookActivity != null){
                        videoLookActivity.requestFail();
                    }
                }
            }

            @Override
            public void fail() {
                // A network failure notifies the same single target that an error code would, with
                // no message shown.
                if (activity != null){
                    activity.requestFail();
                } else if (videoLookActivity != null){
                    videoLookActivity.requestFail();
                }
            }
        });
    }

    /**
     * 获取视频评论列表
     * @param video_id
     * @param current
     * @return
     */
    public long getVideoCommentList(long video_id,final long current, final CommentInterFace commentInterFace){
        // The page size is fixed at 20 comments, so callers control only which page (current) they
        // get.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("video_id",video_id);
        params.addQueryStringParameter("current",current);
        params.addQueryStringParameter("rowCount",20);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.getVideoCommentList, new UDPCallbackInterFace() {
            @Override
            public void success(String s) {
                HttpResult<PageEntity<CommentEntity>> userInfo = (HttpResult<PageEntity<CommentEntity>>) StringUtils.fromJsonToJava(s,
                        new TypeToken<HttpResult<PageEntity<CommentEntity>>>() {
                        }.getType()
                );
                if (userInfo.getCode() == 0){
                    // The whole PageEntity is handed over, not just its rows, unlike the reply
                    // list below.
                    commentInterFace.success(userInfo.getData());
                } else {
                    commentInterFace.fail();
                }
            }

            @Override
            public void fail() {
                commentInterFace.fail();


            }
        });
    }


    /**
     * 发表评论或回复
     */
    public long setVideoComment(long video_id,final String comment,final CommentEntity commentEntity,long to_user_id, final Activity activity, final CommentInterFace commentInterFace){
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("video_id",video_id);
        URI.Address address ;
        params.addQueryStringParameter("comment",comment);
        // A reply is sent only when commentEntity is non-null and its comment_id is above 0. Then
        // comment_id and to_user_id are added and setVideoCommentReply is used. Otherwise
        // to_user_id is ignored and the text is posted as a top-level comment. For example, a
        // commentEntity with comment_id 0 posts a new comment.
        if (commentEntity != null && commentEntity.getComment_id() > 0){
            params.addQueryStringParameter("comment_id",commentEntity.getComment_id());
            params.addQueryStringParameter("to_user_id",to_user_id);
            address =URI.Address.setVideoCommentReply;
        } else {
            address = URI.Address.setVideoComment;
        }
        return AtNetSdkServiceStub.lksudprequest(params, address, new UDPCallbackInterFace() {
            @Override
            public void success(String s) {
                // The same test is repeated so the JSON is parsed into the type that matches the
                // endpoint chosen above: CommentReplyEntity for replies, CommentEntity for
                // comments.
                if (commentEntity != null && commentEntity.getComment_id() > 0){
                    HttpResult<CommentReplyEntity> userInfo = (HttpResult<CommentReplyEntity>) StringUtils.fromJsonToJava(s,
                            new TypeToken<HttpResult<CommentReplyEntity>>() {
                            }.getType()
                    );
                    if (userInfo.getCode() == 0){
                        // On code 0 a fixed message is shown with flag true before the parsed
                        // entity is passed to commentInterFace.success.
                        UIUtils.createCommonProgress(activity, "评论成功", true);
                        commentInterFace.success(userInfo.getData());
                    } else {
                        // On a nonzero code the listener is failed first, then the server's getMsg
                        // text is shown with flag false.
                        commentInterFace.fail();
                        UIUtils.createCommonProgress(activity, userInfo.getMsg(), false);

                    }
                } else {
                    HttpResult<CommentEntity> userInfo = (HttpResult<CommentEntity>) StringUtils.fromJsonToJava(s,
                            new TypeToken<HttpResult<CommentEntity>>() {
                            }.getType()
                    );
                    if (userInfo.getCode() == 0){
                        UIUtils.createCommonProgress(activity, "评论成功", true);
                        commentInterFace.success(userInfo.getData());
                    } else {
                        commentInterFace.fail();
                        UIUtils.createCommonProgress(activity, userInfo.getMsg(), false);


                    }
                }

            }

            @Override
            public void fail() {
                // Network failure always calls both the listener and the activity, so neither may
                // be null.
                commentInterFace.fail();
                UIUtils.createCommonProgress(activity, R.string.netexc, false);
            }
        });
    }

    /**
     * 回复视频评论列表
     * @param video_id
     * @param comment_id
     * @param current
     * @return
     */
    public long getVideoCommentReplyList(long video_id,long comment_id,final long current, final CommentInterFace commentInterFace, final Activity activity){
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("video_id",video_id);
        params.addQueryStringParameter("comment_id",comment_id);
        params.addQueryStringParameter("current",current);
        // Replies are fetched 10 per page, half the size of the comment list.
        params.addQueryStringParameter("rowCount",10);
        return AtNetSdkServiceStub.lksudprequest(params, URI.Address.getVideoCommentReplyList, new UDPCallbackInterFace() {
            @Override
            public void success(String s) {
                HttpResult<PageEntity<CommentReplyEntity>> userInfo = (HttpResult<PageEntity<CommentReplyEntity>>) StringUtils.fromJsonToJava(s,
                        new TypeToken<HttpResult<PageEntity<CommentReplyEntity>>>() {
                        }.getType()
                );
                if (userInfo.getCode() == 0){
                    // Only the rows are passed, with current narrowed to int. The cast keeps the
                    // low 32 bits, so a current above Integer.MAX_VALUE would arrive changed.
                    commentInterFace.success(userInfo.getData().getRows(),(int)current);
                } else {
                    commentInterFace.fail();
                    UIUtils.createCommonProgress(activity, userInfo.getMsg(), false);
                }
            }

            @Override
            public void fail() {
                commentInterFace.fail();
                UIUtils.createCommonProgress(activity,  R.string.netexc, false);
            }
        });
    }




    /**
     * 评论或回复点赞
     */
    public long setVideoCommentLike(long video_id,long comment_id, long reply_id, int status,
                                    final Activity activity){
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("video_id",video_id);
        params.addQueryStringParameter("comment_id",comment_id);
        URI.Address address ;
        // A reply_id above 0 likes that reply and adds reply_id; zero or negative likes the
        // comment itself. status is added after the branch in both cases.
        if (reply_id > 0){
            params.addQueryStringParameter("reply_id",reply_id);
            address = URI.Address.setVideoCommentReplyLike;
        } else {
            address = URI.Address.setVideoCommentLike;
        }
        params.addQueryStringParameter("status",status);
        return AtNetSdkServiceStub.lksudprequest(params, address, new UDPCallbackInterFace() {
            @Override
            public void success(String s) {
                // Only the code and message of the parsed result are read. A success shows
                // nothing, while any nonzero code shows getMsg to the user.
                HttpResult<PageEntity<CommentReplyEntity>> userInfo = (HttpResult<PageEntity<CommentReplyEntity>>) StringUtils.fromJsonToJava(s,
                        new TypeToken<HttpResult<PageEntity<CommentReplyEntity>>>() {
                        }.getType()
                );
                if (userInfo.getCode() != 0){
                    UIUtils.createCommonProgress(activity,  userInfo.getMsg(), false);
                }
            }

            @Override
            public void fail() {
                // A network failure only shows R.string.netexc on the given activity; no listener
                // is told, so the caller cannot react to it.
                UIUtils.createCommonProgress(activity,  R.string.netexc, false);
            }
        });
    }
}
