/*
 * A closing page of the upload flow with no toolbar that ignores incoming events. Its single
 * button posts a MessageEvent with code 1 on the default EventBus, carrying the index passed in
 * the fragment's arguments.
 */
package com.ixvarix.titaidashi.module.uploadatas.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseFragment;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ruffian.library.RTextView;

import org.greenrobot.eventbus.EventBus;

public class UploadEndFragment extends BaseFragment {

    @BindView(R.id.btn_next)
    RTextView btnNext;

    private int index;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_upload_end;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The index comes from the "index" argument. If the key is missing, getInt gives 0.
        index = getArguments().getInt("index");
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    @Override
    protected void setToolbar() {

    }

    @OnClick({R.id.btn_next})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_next) {
            // Code 1 together with this page's index is the same event the image page posts after
            // a successful submit, so one receiver can handle both pages.
            MessageEvent event = new MessageEvent(1);
            event.setMessage(index);
            EventBus.getDefault().post(event);
        }
    }
}
