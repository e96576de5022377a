/*
 * Builds and immediately shows a bottom dialog for rating an order: five stars, tags read from the
 * data JSON, free text and an anonymous toggle. Click listeners write into the instance fields
 * starNum, tagIds and incognito. The confirm button reads those fields and sends them with
 * OrderUdp.orderAppraise. The dialog closes from the close button or when that call reports
 * success; touching outside does not close it.
 */
package com.lorvovel.cutter.frame.view.evaluation;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.udp.OrderUdp;
import com.lorvovel.cutter.udp.entity.OrderEntity;
import com.lorvovel.cutter.udp.entity.OrderSubEntity;
import com.zhy.view.flowlayout.FlowLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 订单评价卡片：打星、选标签(data.tags: [{id, text}])、填写内容、匿名，提交 orderAppraise
 */
public class EvaluationCardView {

    /**
     * Chosen star count from 1 to 5; 0 means none was picked and blocks submission.
     */
    private int starNum;
    /**
     * Anonymous flag sent with the rating: 0 or 1, flipped by each tap on the anonymous row.
     */
    private int incognito;
    /**
     * Selected tag ids in the order they were first picked; that insertion order fixes the order
     * of the comma-joined string sent on submit.
     */
    private final Set<Long> tagIds = new LinkedHashSet<>();

    public EvaluationCardView(JSONObject data, final OrderEntity orderEntity, final OrderSubEntity orderSubEntity, final Activity activity) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_evaluation_card, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        final ImageView[] stars = {view.findViewById(R.id.iv_star1), view.findViewById(R.id.iv_star2),
                view.findViewById(R.id.iv_star3), view.findViewById(R.id.iv_star4), view.findViewById(R.id.iv_star5)};
        FlowLayout fl_tags = view.findViewById(R.id.fl_tags);
        final EditText et_content = view.findViewById(R.id.et_content);
        final ImageView iv_anonymous = view.findViewById(R.id.iv_anonymous);

        tv_title.setText(orderEntity.getBrand_name());
        for (int i = 0; i < stars.length; i++) {
            final int num = i + 1;
            stars[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    starNum = num;
                    // Passes num × 10 (e.g. 30 for the third star) together with all five star
                    // views.
                    UIUtils.evaluateImageView(num * 10, stars[0], stars[1], stars[2], stars[3], stars[4]);
                }
            });
        }

        JSONArray tags = data.optJSONArray("tags");
        // A missing tags array leaves the tag area empty.
        for (int i = 0; tags != null && i < tags.length(); i++) {
            JSONObject tag = tags.optJSONObject(i);
            final long id = tag.optLong("id");
            final TextView tv_tag = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_evaluation_tag, fl_tags, false);
            tv_tag.setText(tag.optString("text"));
            tv_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // add returns false when the id is already present, so a second click removes
                    // it; the set and the view's selected state toggle together.
                    boolean selected = tagIds.add(id);
                    if (!selected) {
                        tagIds.remove(id);
                    }
                    tv_tag.setSelected(selected);
                    tv_tag.setTextColor(activity.getResources().getColor(selected
                            ? R.color.evaluation_tag_text_color_selected : R.color.evaluation_tag_text_color_default));
                }
            });
            fl_tags.addView(tv_tag);
        }

        view.findViewById(R.id.ll_anonymous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between 0 and 1.
                incognito = 1 - incognito;
                iv_anonymous.setBackgroundResource(incognito == 1 ? R.drawable.icon_anonymous_selected : R.drawable.icon_anonymous_normal);
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a rating nothing is sent; a prompt is shown and the dialog stays open.
                if (starNum == 0) {
                    UIUtils.createCommonProgress(activity, "请选择评分", false);
                    return;
                }
                // Tags are sent as ids joined with commas, e.g. "3,7"; an empty set joins to an
                // empty string.
                OrderUdp.getInstance().orderAppraise(orderEntity, orderSubEntity.getOrder_sub_id(), starNum, TextUtils.join(",", tagIds),
                        et_content.getText().toString(), incognito, activity, new UDPCallbackInterFace() {
                            @Override
                            public void success() {
                                // Only this success callback dismisses the dialog, so the entered
                                // values stay visible otherwise.
                                dialog.dismiss();
                            }
                        });
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The content view is set after show(), because AlertDialog builds its own content when
        // first shown and would otherwise replace this view. The window settings below also act on
        // the shown window.
        dialog.setContentView(view);
        // 允许弹窗内的输入框弹出键盘
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Full width, with the height wrapping the card, and anchored to the bottom edge by the
        // gravity above.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setWindowAnimations(R.style.dialogstyle);
    }
}
