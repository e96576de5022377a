/*
 * Shows a fair's exhibition map. loadData hands a map-list request from FairUdp to addUdpHttp, and
 * the public updateList and loadFail then switch the screen between content and an empty or
 * failure state. When there is data, the first exhibition is selected and its sub-exhibitions fill
 * the grid. Its map picture is fetched by Glide as a bitmap, written as a JPEG under
 * ContentValue.IMAGE_PATH, compressed with Luban and shown in the zoomable image view.
 * updateSubExhibition repeats this for another exhibition, and locatePlace pins and zooms to a
 * relative point on the loaded map. currentPicUrl and simpleTarget are shared so that an earlier
 * Glide target can be cleared and a late Luban result for another URL is not shown.
 */
package com.lorvovel.cutter.ui.fair;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.ContentValue;
import com.lorvovel.cutter.frame.common.DensityUtil;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.view.back.RightFinishRelativeLayout;
import com.lorvovel.cutter.frame.view.decoration.SpacesItemDecoration;
import com.lorvovel.cutter.frame.view.image.PinView;
import com.lorvovel.cutter.udp.FairUdp;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.fair.adapter.ExhibitionEntranceListAdapter;
import com.lorvovel.cutter.ui.fair.adapter.ExhibitionPlaceListAdapter;
import com.lorvovel.cutter.ui.fair.model.Exhibition;
import com.lorvovel.cutter.ui.fair.model.SubExhibition;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 展区分布
 */
public class ExhibitionStrategyActivity extends BaseActivity {


    /**
     * Bound to R.id.iv_exhibition, the same view that initView also stores in imageView; this
     * reference is used for the pin and the animated zoom.
     */
    @BindView(R.id.iv_exhibition)
    PinView iv_exhibition;

    /**
     * Horizontal row of exhibitions; the adapter tracks which one is selected by id.
     */
    @BindView(R.id.recyclerView_tag)
    RecyclerView recyclerView_tag;
    /**
     * Grid of the selected exhibition's sub-exhibitions, backed by subExhibitionList.
     */
    @BindView(R.id.gridView_place)
    GridView gridView_place;
    /**
     * Made visible only when the exhibition list is empty, and hidden again once data arrives.
     */
    @BindView(R.id.tv_place_holder)
    TextView tv_place_holder;


    /**
     * updateList and loadFail always set rl_content and rl_noContent together, so only one of them
     * is visible.
     */
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.rl_noContent)
    RightFinishRelativeLayout rl_noContent;

    /**
     * The image, tip and retry views are shared by the "not started" state and the network-failure
     * state.
     */
    @BindView(R.id.iv_fail_img)
    ImageView iv_fail_img;
    @BindView(R.id.tv_null_tip)
    TextView tv_null_tip;

    /**
     * Retry button; it is made visible only in loadFail and calls loadData again.
     */
    @BindView(R.id.tv_fail)
    TextView tv_fail;


    /**
     * Looked up in initView by the same id as iv_exhibition and used for every setImage call.
     */
    private SubsamplingScaleImageView imageView;

    /**
     * The adapter is built with this instance, so updateList clears and refills it in place
     * instead of replacing it.
     */
    private List<Exhibition> exhibitionList = new ArrayList<>();
    private ExhibitionEntranceListAdapter exhibitionListAdapter;

    /**
     * Refilled in place by updateList and updateSubExhibition, each time followed by
     * notifyDataSetChanged on the grid adapter.
     */
    private List<SubExhibition> subExhibitionList = new ArrayList<>();
    private ExhibitionPlaceListAdapter exhibitionPlaceListAdapter;

    /**
     * Built once in initView and applied to both map loads: fit-center scaling, full disk caching,
     * and the main_bg2 color as placeholder and error drawable.
     */
    private RequestOptions requestOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition_strategy);
        initView();
        addListener();
        loadData();
    }

    private void initView() {
        imageView = findViewById(R.id.iv_exhibition);

        tv_top_title.setText("展区分布");

        // A horizontal linear layout turns the exhibition list into a single scrolling row.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_tag.setLayoutManager(gridLayoutManager);
        // The 15dp spacing values are converted to pixels for the current screen density.
        recyclerView_tag.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.convertDpToPixel(15, activity), 0, DensityUtil.convertDpToPixel(15, activity), 0));
        exhibitionListAdapter = new ExhibitionEntranceListAdapter(this, exhibitionList);
        recyclerView_tag.setAdapter(exhibitionListAdapter);
        exhibitionPlaceListAdapter = new ExhibitionPlaceListAdapter(this, subExhibitionList);
        gridView_place.setAdapter(exhibitionPlaceListAdapter);

        requestOptions = new RequestOptions()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(getResources().getDrawable(R.color.main_bg2))
                .placeholder(getResources().getDrawable(R.color.main_bg2));
    }

    private void addListener() {
        // Reloads the whole map list; the button is shown only after a failure.
        tv_fail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //网络连接失败
                loadData();
            }
        });
    }

    private void loadData() {
        addUdpHttp(FairUdp.getInstance().getFairMapList(this));
    }

    //刷新数据
    public void updateList(List<Exhibition> exhibitions) {
        // An empty list selects the "activity not started" state; a null list would throw here.
        if (exhibitions.size() > 0) {
            rl_content.setVisibility(View.VISIBLE);
            rl_noContent.setVisibility(View.GONE);

            exhibitionList.clear();
            subExhibitionList.clear();

            exhibitionList.addAll(exhibitions);


            // The first exhibition is preselected: the adapter highlights it by id, and its
            // sub-exhibitions and map are shown.
            Exhibition exhibition = exhibitions.get(0);
            exhibitionListAdapter.itemSelect(exhibition.id);

            subExhibitionList.addAll(exhibition.subExhibitions);

            exhibitionPlaceListAdapter.notifyDataSetChanged();
            tv_place_holder.setVisibility(View.GONE);

            // The URL sits in a one-element final array so the anonymous target below can capture
            // it.
            final String[] picUrl = new String[1];
            picUrl[0] = exhibitions.get(0).pic_url;
            // Set before the load starts, so the Luban callbacks in loadFile compare against this
            // URL.
            currentPicUrl = picUrl[0];
            // This target is stored in simpleTarget, so clearing in updateSubExhibition also
            // reaches this first load.
            simpleTarget = new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            loadFile(resource, picUrl[0]);
                        }
                    };
            // When the bitmap is ready, loadFile caches it to disk and shows it from the file
            // instead of from memory.
            Glide.with(this)
                    .asBitmap()
                    .load(picUrl[0])
                    .apply(requestOptions)
                    .into(simpleTarget);
        } else {
            tv_place_holder.setVisibility(View.VISIBLE);

            // Resets the map to the placeholder drawable so no earlier map is left on screen.
            imageView.setImage(ImageSource.resource(R.drawable.main_bg2));

            rl_content.setVisibility(View.GONE);
            rl_noContent.setVisibility(View.VISIBLE);

            iv_fail_img.setBackgroundResource(R.drawable.null_content_bg);
            tv_null_tip.setText("活动还未开始");
            // Nothing to retry in this state, so the retry button stays hidden.
            tv_fail.setVisibility(View.GONE);
        }

    }

    /**
     * Uses the same no-content layout as the empty case, but with the network-failure text and the
     * retry button visible.
     */
    public void loadFail() {
        rl_content.setVisibility(View.GONE);
        rl_noContent.setVisibility(View.VISIBLE);

        iv_fail_img.setBackgroundResource(R.drawable.null_content_bg);
        tv_null_tip.setText(R.string.network_fail);
        tv_fail.setVisibility(View.VISIBLE);
    }

    /**
     * Holds the latest Glide target so the next exhibition switch can clear it.
     */
    public SimpleTarget simpleTarget = null;

    /**
     * URL of the currently selected map; compression results for other URLs are not shown.
     */
    private String currentPicUrl = null;

    /**
     * Switches the grid and the map to the given exhibition; it relies on the adapters and
     * requestOptions from initView.
     */
    public void updateSubExhibition(Exhibition exhibition) {
        subExhibitionList.clear();
        subExhibitionList.addAll(exhibition.subExhibitions);

        exhibitionPlaceListAdapter.notifyDataSetChanged();

        // Removes any pin that locatePlace placed on the previous map.
        iv_exhibition.setPin(null);


        final String picUrl = exhibition.pic_url;
        currentPicUrl = picUrl;
        // Clearing the old target cancels its pending load, so its onResourceReady cannot call
        // loadFile for the previous URL.
        if (simpleTarget != null) {
            Glide.with(activity).clear(simpleTarget);
        }

        // The placeholder is shown until the new map has been written and compressed.
        imageView.setImage(ImageSource.resource(R.drawable.main_bg2));
        simpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                loadFile(resource, picUrl);
            }
        };

        Glide.with(activity)
                .asBitmap()
                .load(picUrl)
                .apply(requestOptions)
                .into(simpleTarget);
    }


    /**
     * placeStr must be "x,y" as fractions of the image's source size; for example "0.5,0.25" on a
     * 2000x1000 map gives the point (1000, 250). A string without a comma throws
     * ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
     */
    public void locatePlace(String placeStr) {
        String[] places = placeStr.split(",");
        float[] newPlace = new float[2];
        // relative x and y of the place on the map
        newPlace[0] = Float.parseFloat(places[0]);
        newPlace[1] = Float.parseFloat(places[1]);
        Random random = new Random();

        // Before the image has loaded, the call does nothing: no pin and no zoom.
        if (iv_exhibition.isReady()) {
            float maxScale = iv_exhibition.getMaxScale();
            float minScale = iv_exhibition.getMinScale();
            // The zoom level is drawn uniformly from [minScale, maxScale); for example, min 1, max
            // 3 and nextFloat 0.5 give 2.0.
            float scale = random.nextFloat() * (maxScale - minScale) + minScale;
            PointF vTarget = new PointF(iv_exhibition.getSWidth() * newPlace[0], iv_exhibition.getSHeight() * newPlace[1]);
            iv_exhibition.setPin(vTarget);
            // Places the pin and animates zoom and centering on the same source point over 750 ms.
            iv_exhibition.animateScaleAndCenter(scale, vTarget).withDuration(750).start();
        }

    }


    /**
     * Caches the map under ContentValue.IMAGE_PATH, named by StringUtils.getImageName(picUrl). A
     * cached file is shown at once, without compression and without a currentPicUrl check.
     * Otherwise the bitmap is written as a quality-100 JPEG and passed to Luban, whose callbacks
     * show the result only if picUrl is still current.
     */
    private void loadFile(final Bitmap resource, final String picUrl) {
        FileOutputStream fileOutputStream = null;

        File file = new File(ContentValue.IMAGE_PATH);
        // If creating the directory fails, opening the stream below throws, and the catch block
        // shows the placeholder.
        if (!file.exists()) {
            file.mkdirs();
        }


        final File file2 = new File(ContentValue.IMAGE_PATH, StringUtils.getImageName(picUrl));
        // Cache hit: the earlier file is shown directly.
        if (file2.exists()) {
            imageView.setImage(ImageSource.uri(Uri.fromFile(file2)));
        } else {
            try {
                fileOutputStream = new FileOutputStream(file2);
                // A false result from compress is turned into an exception so the catch block
                // deletes the partial file.
                if (!resource.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                    throw new IOException("JPEG write failed");
                }

                // ignoreBy(100) leaves files of 100 KB or less uncompressed; the result goes into
                // the same cache directory.
                Luban.with(activity)
                        .load(file2)
                        .ignoreBy(100)
                        .setTargetDir(ContentValue.IMAGE_PATH)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                // Drops the result when the user has switched to another
                                // exhibition since this load began.
                                if (currentPicUrl != null && currentPicUrl.equals(picUrl)) {
                                    imageView.setImage(ImageSource.uri(Uri.fromFile(file)));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The placeholder replaces the map only while this URL is still
                                // current.
                                if (currentPicUrl != null && currentPicUrl.equals(picUrl)) {
                                    imageView.setImage(ImageSource.resource(R.drawable.main_bg2));
                                }
                            }
                        }).launch();
            } catch (Exception e) {
                e.printStackTrace();
                // Deleting the broken file stops the next call from treating it as a valid cache
                // hit.
                file2.delete();
                imageView.setImage(ImageSource.resource(R.drawable.main_bg2));
            } finally {
                // The stream is closed whether or not writing succeeded; a close failure is only
                // logged.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The title bar's left button simply closes the screen.
     */
    @Override
    public void leftClick() {
        finish();
    }
}
