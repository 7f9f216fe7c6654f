/*
 * Shows the signed-in user's system messages as one unpaged list under a pull-to-refresh layout.
 * loadMessages sends the user id as customer_id and replaces the whole adapter list with the
 * reply. The first lazy load and every pull-to-refresh call it, and each outcome closes the
 * refresh header. Unlike the reply list, there is no page counter, no load-more and no event
 * handling.
 */
package com.ixvarix.titaidashi.module.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseFragment;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.MessageModel;
import com.ixvarix.titaidashi.module.message.adapter.MyMessageAdapter;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SystemMessageFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rf_parent)
    SmartRefreshLayout rfParent;
    private MyMessageAdapter adapter;

    /**
     * Each call fetches the full list; no page parameter is sent.
     */
    private void loadMessages() {
        Map<String, String> map = new HashMap<>();
        map.put("customer_id", UserSession.getInstance().getUserId());
        // Ties the request to the fragment's DESTROY_VIEW lifecycle event, since the callbacks
        // touch rfParent and adapter.
        RetrofitRxUtil.getObservable(netApiService.getUserMessage(map), this.bindLifecycle(FragmentEvent.DESTROY_VIEW))
                .subscribe(new RetrofitRxObserver<List<MessageModel>>() {
                    @Override
                    protected void onStart(Disposable disposable) {
                    }

                    @Override
                    public void cancle() {
                        super.cancle();
                        // On cancel or error the header closes as failed and the list already
                        // shown stays as it was.
                        rfParent.finishRefresh(false);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisPlayMessage());
                        rfParent.finishRefresh(false);
                    }

                    @Override
                    protected void onSuccess(BaseModel<List<MessageModel>> response) {
                        rfParent.finishRefresh(true);
                        // Replaces rather than appends, so a refresh drops whatever was shown
                        // before.
                        adapter.setNewData(response.getValues());
                    }
                });
    }

    @Override
    protected void initViews() {
        super.initViews();
        adapter = new MyMessageAdapter();
        // Inflated against the RecyclerView's parent only for layout params, without attaching it;
        // shown while the adapter has no data.
        View empty = LayoutInflater.from(getActivity()).inflate(R.layout.layout_self_empty, (ViewGroup) mRecyclerView.getParent(), false);
        adapter.setEmptyView(empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        // The header is closed in the request callbacks, not here.
        rfParent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                loadMessages();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Runs the first fetch; later reloads come only from pull-to-refresh.
        loadMessages();
    }

    @Override
    protected void setToolbar() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_system_message;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected boolean isReceiveEvent() {
        // No EventBus events are handled here, unlike the reply list.
        return false;
    }
}
