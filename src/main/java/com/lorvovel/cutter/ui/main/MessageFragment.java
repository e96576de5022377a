package com.lorvovel.cutter.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.MsgViewEntity;
import com.lorvovel.cutter.db.greendao.MsgViewEntityDao;
import com.lorvovel.cutter.frame.common.DateUtil;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.udp.MsgUdp;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.main.adapter.MessageAdapter;
import com.lorvovel.cutter.ui.message.MsgDetailActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists the current user's message-type summaries, newest first. The data loads the first time the
 * fragment is shown, and updateData keeps it current after that.
 */
public class MessageFragment extends Fragment {

    @BindView(R.id.lv_list)
    public ListView lv_list;
    @BindView(R.id.tv_message)
    public TextView tv_message;

    private MainActivity activity;
    private MessageAdapter adapter;

    private boolean isFirst = true;
    private List<MsgViewEntity> list = new ArrayList<>();
    private int unviewCount = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means this fragment can only be hosted by MainActivity. Any other host throws
        // ClassCastException here.
        this.activity = (MainActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message,container,false);
        ButterKnife.bind(this,view);

        // The cast requires tv_message's parent to be a LinearLayout. The margin pushes the title
        // below the status bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_message.getLayoutParams();
        params.topMargin = ((MainActivity)getActivity()).statusBarHeight;

        initView();

        initListener();

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            // Loading happens only on the first show through a hide/show transaction. Later shows
            // keep the in-memory list.
            if(isFirst) {
                isFirst = false;
                initData();
            }
        }
    }

    private void initView() {
        // The adapter starts with the empty list. initData replaces the list object, so it has to
        // hand the new one over with setList.
        adapter = new MessageAdapter(this,list);
        lv_list.setAdapter(adapter);
    }

    public void initData() {
        // This swaps in a new list, newest first. updateData sorts by the same order.
        list = PhoneApplication.getInstance().getDaoSession().getMsgViewEntityDao().queryBuilder().where(MsgViewEntityDao.Properties.User_id.eq(StringUtils.getUser_id())).orderDesc(MsgViewEntityDao.Properties.Time).list();

        // The total is rebuilt from scratch. For example, unview counts 2, 0 and 3 give 5.
        unviewCount = 0;
        for(MsgViewEntity entity : list) {
            entity.setTimeString(DateUtil.getMsgTimeFormat(entity.getTime()));
            if (StringUtils.isNotEmpty(entity.getTitle())) {
                // One message-type request is queued for each entry that has a title.
                activity.addUdpHttp(MsgUdp.getInstance().getMessageType(entity.getMsg_type(),this));
            }
            unviewCount +=entity.getUnview();
        }

        ((MainActivity) getActivity()).updateUnviewCount(unviewCount);

        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    private void initListener() {
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MsgViewEntity entity = (MsgViewEntity) parent.getItemAtPosition(position);
                if(entity != null) {
                    Intent intent = new Intent(activity,MsgDetailActivity.class);
                    intent.putExtra("msg_type",entity.getMsg_type());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Merges a pushed entry into the row with the same user_id and msg_type. If no row matches,
     * the whole list is reloaded from the database.
     */
    public void updateData(MsgViewEntity entity) {
        try {
            boolean isAddNew = true;
            for (MsgViewEntity entity1 : list) {
                if (entity.getUser_id() == entity1.getUser_id()) {
                    if (entity.getMsg_type() == entity1.getMsg_type()) {
                        isAddNew = false;
                        entity1.setTitle(entity.getTitle());
                        entity1.setUnview(entity.getUnview());
                        entity1.setMessage_id(entity.getMessage_id());
                        entity1.setTime(entity.getTime());
                        entity1.setIcon_url(entity.getIcon_url());
                        entity1.setType_name(entity.getType_name());
                        entity1.setTimeString(DateUtil.getMsgTimeFormat(entity1.getTime()));
                        break;
                    }
                }
            }

            if(isAddNew) {
                initData();
            }else {
                // Sorts newest first, the same order as the query in initData. Comparing instead
                // of subtracting avoids overflow on large time values.
                Collections.sort(list, new Comparator<MsgViewEntity>() {
                    @Override
                    public int compare(MsgViewEntity o1, MsgViewEntity o2) {
                        if (o1.getTime() > o2.getTime()) {
                            return -1;
                        } else if (o1.getTime() < o2.getTime()) {
                            return 1;
                        }
                        return 0;
                    }
                });

                // The total is recounted rather than adjusted, because setUnview has already
                // overwritten the old count.
                unviewCount = 0;
                for(MsgViewEntity entity1 : list) {
                    entity1.setTimeString(DateUtil.getMsgTimeFormat(entity1.getTime()));
                    StringUtils.isNotEmpty(entity1.getTitle());
                    unviewCount +=entity1.getUnview();
                }

                ((MainActivity) getActivity()).updateUnviewCount(unviewCount);

                // The adapter is null until onCreateView has run.
                if(adapter!= null) adapter.notifyDataSetChanged();
            }
        }catch (Exception e) {

        }
    }
}
