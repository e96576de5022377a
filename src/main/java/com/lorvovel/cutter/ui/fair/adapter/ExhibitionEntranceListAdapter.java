/*
 * Shows the exhibitions of ExhibitionStrategyActivity as selectable tags. Tapping an unselected
 * tag first asks the activity to show that exhibition's sub-exhibitions, then calls itemSelect.
 * itemSelect marks the tapped exhibition, clears every sub-exhibition flag and redraws all rows.
 * Selection is kept in the model objects of the list, which is stored by reference, so others
 * holding the list see the same flags.
 */
package com.lorvovel.cutter.ui.fair.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.ui.fair.ExhibitionStrategyActivity;
import com.lorvovel.cutter.ui.fair.model.Exhibition;
import com.lorvovel.cutter.ui.fair.model.SubExhibition;

import java.util.List;

public class ExhibitionEntranceListAdapter extends RecyclerView.Adapter<ExhibitionEntranceListAdapter.MViewHolder> {
    private List<Exhibition> list;
    private ExhibitionStrategyActivity activity;

    public ExhibitionEntranceListAdapter(ExhibitionStrategyActivity activity, List<Exhibition> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_list_exhibition, parent, false);
        return new MViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Each exhibition's flag becomes whether its id equals key, so a key matching nothing leaves
     * all unselected. Every sub-exhibition of every exhibition is deselected. A null id or a null
     * sub-exhibition list throws NullPointerException.
     */
    public void itemSelect(String key) {
        int count = getItemCount();
        for (int j = 0; j < count; j++) {
            Exhibition exhibition = list.get(j);
            exhibition.isSelected = (exhibition.id.equals(key));
            List<SubExhibition> subExhibition = exhibition.subExhibitions;
            int size = subExhibition.size();
            for (int i = 0; i < size; i++) {
                SubExhibition subExhibition1 = subExhibition.get(i);
                subExhibition1.isSelected = false;
            }
        }
        // Full refresh, since any row's flag may have changed.
        notifyDataSetChanged();
    }

    class MViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tag)
        TextView tv_tag;
        @BindView(R.id.ll_tag)
        LinearLayout ll_tag;

        MViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindData(Exhibition exhibition) {
            tv_tag.setText(exhibition.title);
            // Enabled state and text colour together mark selection: white text when selected,
            // gray otherwise.
            if (exhibition.isSelected) {
                tv_tag.setEnabled(true);
                tv_tag.setTextColor(activity.getResources().getColor(R.color.WHITE));
            } else {
                tv_tag.setEnabled(false);
                tv_tag.setTextColor(activity.getResources().getColor(R.color.gray_1));
            }

            ll_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the already selected tag does nothing. The activity is updated
                    // before itemSelect clears the sub-exhibition flags.
                    if (!exhibition.isSelected) {
                        activity.updateSubExhibition(exhibition);
                        itemSelect(exhibition.id);
                    }
                }
            });

        }
    }
}
