/*
 * Shows country entries in a letter-indexed list: the indexable list library asks for title rows
 * and content rows separately. This adapter builds a header row for each index title and an item
 * row for each PhoneAttrBean.CountryBean. One LayoutInflater, made in the constructor from the
 * given Context, serves both create methods.
 */
package com.ixvarix.titaidashi.module.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.model.PhoneAttrBean;

import me.yokeyword.indexablerv.IndexableAdapter;

public class PhoneAttrAdapter extends IndexableAdapter<PhoneAttrBean.CountryBean> {
    private LayoutInflater inflater;
    public PhoneAttrAdapter(Context context) {
       inflater = LayoutInflater.from(context);
    }

    /**
     * The cast to HeaderViewHolder holds because onCreateTitleViewHolder is the only place title
     * holders are created.
     */
    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((HeaderViewHolder)holder).indexView.setText(indexTitle);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        // The row is inflated with attachToRoot false, so it gets layout params from the
        // RecyclerView parent while the RecyclerView does the attaching.
        View view = inflater.inflate(R.layout.layout_phone_attr_item, parent, false);
        return new PhoneAttrViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_phone_attr_header, parent, false);
        return new HeaderViewHolder(view);
    }

    /**
     * Each entry's text is the getZh() text followed by the code in parentheses with a plus sign;
     * for example, code 86 gives "…(+86)". The cast relies on onCreateContentViewHolder always
     * returning PhoneAttrViewHolder.
     */
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, PhoneAttrBean.CountryBean entity) {
        ((PhoneAttrViewHolder)holder).nameView.setText(entity.getZh()+"(+"+entity.getCode()+")");
    }

    private class PhoneAttrViewHolder extends RecyclerView.ViewHolder{
        TextView nameView;
        public PhoneAttrViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder{
        TextView indexView;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            indexView = itemView.findViewById(R.id.tv_index);
        }
    }
}
