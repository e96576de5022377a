/*
 * Plays the video URL passed in the intent full screen with ijkplayer, and offers a share button
 * whose count is kept in preferences. init loads the native player libraries and finishes the
 * activity if that throws. Playback starts only when the player reports it is prepared, and
 * isStart records that so onResume restarts playback only after that point. onStop pauses;
 * onDestroy stops, releases and ends the native profile started in init. A share is counted only
 * after both the share dialog and the server report success.
 */
package com.lorvovel.cutter.ui.ijkpleyer;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DialogUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.frame.view.CommonProgressDialog;
import com.lorvovel.cutter.udp.PublicUdp;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.frame.videoplayer.VideoPlayerIJK;
import com.lorvovel.utils.atplayer.VideoPlayerListener;
import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoPlayerActivity extends BaseActivity implements BaseInterface {

	@BindView(R.id.ijk_player)
	VideoPlayerIJK ijkPlayer;
	@BindView(R.id.ll_share)
	LinearLayout ll_share;
	@BindView(R.id.ic_share)
	ImageView ic_share;
	@BindView(R.id.tv_share_num)
	TextView tv_share_num;

	private CommonProgressDialog dialog;
	private String url;
	/**
	 * Becomes true in onPrepared and is never reset.
	 */
	private boolean isStart = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去除Activity 状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_video_player);
		dialog = UIUtils.createCommonProgress(activity, R.string.loading);
		init();
		initView();
		initData();
		initListener();
	}

	@Override
	public void init() {
		url = getIntent().getStringExtra("url");
		try {
			IjkMediaPlayer.loadLibrariesOnce(null);
			IjkMediaPlayer.native_profileBegin("libijkplayer.so");
		} catch (Throwable e) {
			finish();
		}
	}

	@Override
	public void initView() {
		// Shows the stored share count, 0 if none has been saved yet.
		tv_share_num.setText(ValueUtils.getPrefsLong("share_num", 0) + "");
	}

	@Override
	public void initData() {
		ijkPlayer = (VideoPlayerIJK) findViewById(R.id.ijk_player);
		ijkPlayer.setListener(new VideoPlayerListener() {
			@Override
			public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
				Log.e("ijkPlayer", "onBufferingUpdate" + i);
			}

			@Override
			public void onCompletion(IMediaPlayer iMediaPlayer) {
				Log.e("ijkPlayer", "onCompletion");
			}

			@Override
			public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
				Log.e("ijkPlayer", "onError");
				return false;
			}

			@Override
			public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
				Log.e("ijkPlayer", "onInfo:" + i + " " + i1);
				return false;
			}

			@Override
			public void onPlayingUpdate(IMediaPlayer iMediaPlayer, int i) {
			}

			@Override
			public void onPrepared(IMediaPlayer iMediaPlayer) {
				Log.e("ijkPlayer", "onPrepared");
				// The player starts itself here once prepared; nothing else calls start before
				// this.
				iMediaPlayer.start();
				isStart = true;
			}

			@Override
			public void onSeekComplete(IMediaPlayer iMediaPlayer) {
				Log.e("ijkPlayer", "onSeekComplete");
			}

			@Override
			public boolean onNativeInvoke(int i, Bundle bundle) {
				return false;
			}

			@Override
			public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i1, int i2, int i3) {
			}
		});
		// The path must be set before createVideo.
		ijkPlayer.setVideoPath(url);
		ijkPlayer.createVideo();
	}

	@Override
	public void initListener() {
		ll_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogUtils.createShare(VideoPlayerActivity.this, "安团使用教程", "60秒教您怎么用好安团帮您省钱！", ValueUtils.getPrefsString("w_video_url"), new UDPCallbackInterFace() {
					@Override
					public void success() {
						// The server call is registered with addUdpHttp, and only its success
						// updates the local count.
						addUdpHttp(PublicUdp.getInstance().saveVideoShareNum(new UDPCallbackInterFace() {
							@Override
							public void success() {
								// Read, add one and write back, so a stored 4 becomes 5 and the
								// label is refreshed from the new value.
								ValueUtils.setPrefsLong("share_num", ValueUtils.getPrefsLong("share_num", 0) + 1);
								tv_share_num.setText(ValueUtils.getPrefsLong("share_num", 0) + "");
							}
						}));
					}
				});
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// 若当前不在暂停状态,则执行播放操作
		if (isStart) {
			if (ijkPlayer != null) ijkPlayer.start();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// 暂停播放
		ijkPlayer.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 终止播放
		ijkPlayer.stop();
		// stop comes before release, and native_profileEnd pairs with native_profileBegin in init.
		ijkPlayer.release();
		IjkMediaPlayer.native_profileEnd();
	}
}
