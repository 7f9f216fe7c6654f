/*
 * Fills a list of MessageModel rows from mymessage_list_item through a custom holder. The holder's
 * three TextViews are bound by ButterKnife when the holder is built, so convert only copies the
 * title, date and message text into them.
 */
package com.ixvarix.titaidashi.module.message.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.model.MessageModel;

public class MyMessageAdapter extends BaseQuickAdapter<MessageModel, MyMessageAdapter.ViewHolder> {
    public MyMessageAdapter() {
        super(R.layout.mymessage_list_item);
    }

    @Override
    protected void convert(ViewHolder helper, MessageModel item) {
        helper.tvMessageContent.setText(item.getMsg());
        helper.tvMessageTitle.setText(item.getTitle());
        helper.tvMessageDate.setText(item.getCreated_at());
    }

    /**
     * ButterKnife.bind runs once per holder in the constructor, so the view lookups happen when
     * the row is created and not on every convert call.
     */
    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_message_title)
        TextView tvMessageTitle;
        @BindView(R.id.tv_message_date)
        TextView tvMessageDate;
        @BindView(R.id.tv_message_content)
        TextView tvMessageContent;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
