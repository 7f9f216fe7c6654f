/*
 * ListView adapter over a list of rewards that shows each reward's name and status text. Count and
 * items are read from the given list on every call, so changes to that list show after
 * notifyDataSetChanged.
 */
package com.ixvarix.titaidashi.module.reward.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.model.RewardModel;

import java.util.List;

/**
 * 奖励列表: 名称与解锁状态
 */
public class RewardAdapter extends BaseAdapter {
    /**
     * Kept by reference as passed in; it must not be null, since getCount calls size on it.
     */
    private List<RewardModel> list;
    private Context context;

    public RewardAdapter(List<RewardModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever items move.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused and only inflated when none is given; its two texts are
        // overwritten below.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_reward_item, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.tv_name)).setText(list.get(i).getName());
        ((TextView) view.findViewById(R.id.tv_status)).setText(list.get(i).getStatus());
        return view;
    }
}
