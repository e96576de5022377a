/*
 * Shows the promoter's posters in a horizontal list, each with a QR code of the passed url drawn
 * onto it, and shares or saves the selected image. loadData shows a progress dialog and sends the
 * poster request through SellerUdp, and updateList, which receives the poster list, starts a chain
 * that handles one poster at a time. downloadPoster fetches the file, Glide decodes it to read its
 * size, and createQrCode draws the QR bitmap onto it on a background executor and then starts the
 * next poster. After the last poster the list is shown and the first one is selected. imagePath
 * and currentIndex hold the selection that every share button uses, and the QR bitmap is guarded
 * by a lock on the activity because onDestroy recycles it.
 */
package com.lorvovel.cutter.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.ContentValue;
import com.lorvovel.cutter.frame.common.ShareUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.common.ZxingUtil;
import com.lorvovel.cutter.frame.download.OkGoUpdateHttpUtil;
import com.lorvovel.cutter.frame.view.CommonProgressDialog;
import com.lorvovel.cutter.frame.view.decoration.SpacesItemDecoration;
import com.lorvovel.cutter.udp.SellerUdp;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.my.adapter.PosterListAdapter;
import com.lorvovel.cutter.ui.my.model.Poster;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SharePosterActivity extends BaseActivity {
	@BindView(R.id.rv_poster)
	RecyclerView rv_poster;
	@BindView(R.id.rl_wx)
	RelativeLayout rl_wx;
	@BindView(R.id.rl_pyq)
	RelativeLayout rl_pyq;
	@BindView(R.id.rl_qq)
	RelativeLayout rl_qq;
	@BindView(R.id.rl_qqzone)
	RelativeLayout rl_qqzone;
	@BindView(R.id.rl_sina)
	RelativeLayout rl_sina;
	@BindView(R.id.rl_copy_link)
	RelativeLayout rl_copy_link;
	@BindView(R.id.rl_download)
	RelativeLayout rl_download;
	@BindView(R.id.scrollView_content)
	ScrollView scrollView_content;
	@BindView(R.id.rl_fail)
	RelativeLayout rl_fail;
	@BindView(R.id.tv_fail)
	TextView tv_fail;
	@BindView(R.id.ll_share_2)
	LinearLayout ll_share_2;
	/**
	 * QR bitmap of shareUrl, 270 by 270 pixels, built once and drawn onto every poster; both
	 * composing and recycling lock on the activity.
	 */
	private Bitmap fg;
	private ShareUtils shareUtils;
	private String shareUrl;
	private CommonProgressDialog progressDialog;
	/**
	 * Same instance as the adapter's list, filled during the first download pass in poster order,
	 * so notifyDataSetChanged shows what was added.
	 */
	private List<Poster> list = new ArrayList<>();
	private PosterListAdapter adapter;
	/**
	 * Local file of the selected poster; every share button and the save button read it when
	 * clicked.
	 */
	private String imagePath;
	private int currentIndex;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		BACK_STATE = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_poster);
		initView();
		addListener();
		loadData();
	}
	
	private void initView() {
		tv_top_title.setText("分享海报");
		// Creates the image folder; mkdirs does nothing if it already exists.
		File prolastPath = new File(ContentValue.IMAGE_SYSTEM_PATH);
		prolastPath.mkdirs();
		
		shareUrl = getIntent().getStringExtra("url");
		shareUtils = new ShareUtils(SharePosterActivity.this);
		
		rl_copy_link.setVisibility(View.GONE);
		rl_download.setVisibility(View.VISIBLE);
		
		fg = ZxingUtil.createQRImage(shareUrl, 270, 270);
		
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
		linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
		rv_poster.setLayoutManager(linearLayoutManager);
		rv_poster.addItemDecoration(new SpacesItemDecoration(0, 8, 0, 8, 0));
		// The adapter receives the same list object that downloadPoster fills, so no new list is
		// ever handed over.
		adapter = new PosterListAdapter(list, SharePosterActivity.this);
		rv_poster.setAdapter(adapter);
		
		ll_share_2.setVisibility(View.VISIBLE);
	}
	
	private void addListener(){
		rl_pyq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The Moments row and the WeChat row make the same call except for the first
				// argument, 1 here and 0 there.
				shareUtils.shareToWeChatImg(1, "","" , null,imagePath);
			}
		});
		rl_wx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareUtils.shareToWeChatImg(0, "", "",  null, imagePath);
			}
		});
		rl_qq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareUtils.shareToQQ("", "", "",  imagePath, "");
			}
		});
		rl_sina.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareUtils.sendMultiMessage(2,"", "", "",  null,imagePath);
			}
		});
		rl_qqzone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareUtils.shareToQQZone("", "", "", imagePath, "");
			}
		});
		rl_download.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// If the composite file for the selection already exists, only the saved message
				// is shown; otherwise the current poster is fetched again with isDownload true,
				// which adds nothing to the list and ends with the same message.
				File file = new File(imagePath);
				if(file.exists()){
					UIUtils.createCommonProgress(activity, "保存成功", true);
				}else{
					progressDialog = UIUtils.createCommonProgress(activity, "正在保存");
					downloadPoster(list.get(currentIndex), currentIndex, list, true);
				}
			}
		});
		tv_fail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				loadData();
			}
		});
	}
	
	/**
	 * Also serves as the retry action of the failure view, so each call shows a new progress
	 * dialog.
	 */
	private void loadData() {
		progressDialog = UIUtils.createCommonProgress(activity, R.string.loading);
		addUdpHttp(SellerUdp.getInstance().getPosterData(this));
	}
	
	/**
	 * Expects at least one poster; only the first download starts here, and each later one is
	 * started by createQrCode once the previous poster is done.
	 */
	public void updateList(List<Poster> data) {
		list.clear();
		downloadPoster(data.get(0), 0, data, false);
	}
	
	
	private void downloadPoster(final Poster poster, final int index, final List<Poster> data, final boolean isDownload) {
		String path = poster.url;
		String fileName = path.substring(path.lastIndexOf("/"));
		new OkGoUpdateHttpUtil().download(poster.url, ContentValue.IMAGE_PATH, fileName,
			new HttpManager.FileCallback() {
				@Override
				public void onBefore() {
				}
				
				@Override
				public void onError(String error) {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.cancel();
					}
					// Only the first pass switches to the failure view; a failed save just closes
					// the dialog. Either way the chain stops at this poster.
					if (!isDownload) {
						loadFail();
					}
					
				}
				
				@Override
				public void onResponse(final File file) {
					// Set before decoding because createQrCode passes this path to toConformBitmap
					// as the place for the composite.
					poster.localPath = file.getAbsolutePath();
					// Skips decoding once the activity is finishing, so Glide is never started for
					// a closing screen.
					if (!activity.isFinishing()){
						Glide.with((Activity) activity).asBitmap().load(file).into(new SimpleTarget<Bitmap>() {
							@Override
							public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
								poster.height = resource.getHeight();
								poster.width = resource.getWidth();
								if (!isDownload) {
									list.add(poster);
								}
								// data.get(index) is the same Poster object as poster, so its size
								// and localPath are already filled in.
								createQrCode(resource, data.get(index), index, data, data.size(), isDownload);
							}
						});
					}
				}
				
				@Override
				public void onProgress(float progress, long total) {
				}
			});
	}
	
	private void createQrCode(final Bitmap resource, final Poster poster, final int index, final List<Poster> data, final int size, final boolean isDownload) {
		new AsyncTask<Void, Void, Void>() {
			protected Void doInBackground(Void... params) {
				// The activity lock is shared with onDestroy, so fg cannot be recycled while it is
				// drawn; composing is skipped only when fg exists and has already been recycled.
				synchronized (SharePosterActivity.this) {
					if (fg == null || !fg.isRecycled()) {
						ZxingUtil.toConformBitmap(resource, fg ,poster.localPath);
					}
				}
				return null;
			}
			
			protected void onPostExecute(Void paramVoid) {
				if (!activity.isFinishing()){
					if (!isDownload){
						// With three posters, indexes 0 and 1 start the next download, and index 2
						// ends the chain and shows the list.
						if (index + 1 < size){
							downloadPoster(data.get(index + 1), index + 1, data, isDownload);
						}else {
							if (progressDialog != null && progressDialog.isShowing()) {
								progressDialog.cancel();
							}
							scrollView_content.setVisibility(View.VISIBLE);
							rl_fail.setVisibility(View.GONE);
							currentIndex = 0;
							// After the first pass, the first poster becomes the default selection
							// until the adapter reports another one.
							imagePath = list.get(currentIndex).localPath;
							adapter.notifyDataSetChanged();
						}
					}else {
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.cancel();
						}
						// A save points the selection at the file just written, so later shares
						// use it.
						imagePath = poster.localPath;
						UIUtils.createCommonProgress(activity, "保存成功", true);
					}
				}
			}
		}.executeOnExecutor(PhoneApplication.executorMian);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Same lock as the background compose step, so recycling waits for any drawing in
		// progress.
		synchronized (this) {
			if (fg != null) {
				fg.recycle();
			}
		}
	}
	
	/**
	 * Public so that the selection can be changed from outside; it sets both fields together so
	 * the save button fetches the matching poster.
	 */
	public void setImagePath(String path, int currentIndex) {
		imagePath = path;
		this.currentIndex = currentIndex;
	}
	
	/**
	 * Hides the poster content and shows the failure view, whose text reruns loadData.
	 */
	public void loadFail() {
		scrollView_content.setVisibility(View.GONE);
		rl_fail.setVisibility(View.VISIBLE);
		
	}
	
	/**
	 * 接收微博分享返回的结果并交给分享工具处理。
	 *
	 * @param intent
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Read only for logging; resultCode is -1 when the intent has no such extra.
		String resultStr = intent.getStringExtra("_weibo_resp_errstr");
		int resultCode = intent.getIntExtra("_weibo_resp_errcode", -1);
		Log.e("share_result", "resultStr--->" + resultStr);
		Log.e("share_result", "resultCode--->" + resultCode);
		
		shareUtils.doResultIntent(intent);
	}
	
}
