/*
 * Shows the user's invite code, copies it when tapped, and lists invited users page by page in a
 * RecyclerView. The code comes from the intent extra named code. The list grows through
 * loadInvites, which the adapter calls again through onLoadMoreRequested. page is the shared
 * cursor: it starts at 1, rises only after a non-empty page, and decides whether results replace
 * or extend the adapter data.
 */
package com.ixvarix.titaidashi.module.Invite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.InviteBean;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.util.clip.ClipUtil;
import com.ixvarix.titaidashi.view.CustomLoadMoreView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 邀请好友：我的邀请码（点击复制）和已邀请的用户
 */
public class InviteActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private String code;
    /**
     * Next page to request; because it rises only on a non-empty success, a failed or empty fetch
     * leaves it unchanged.
     */
    private int page = 1;
    private BaseQuickAdapter<InviteBean, BaseViewHolder> adapter;

    @Override
    protected void getIntentExtras() {
        super.getIntentExtras();
        // If the extra is absent this is null, and the header then shows the text null after the
        // label.
        code = getIntent().getStringExtra("code");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("邀请好友");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvInviteCode.setText("我的邀请码：" + code);
        adapter = new BaseQuickAdapter<InviteBean, BaseViewHolder>(R.layout.layout_invite_item) {
            @Override
            protected void convert(BaseViewHolder helper, InviteBean item) {
                helper.setText(R.id.item_invite_phone, item.getPhone());
                // Any is_sy other than the string 1, null included, shows 未生效.
                helper.setText(R.id.item_invite_status, "1".equals(item.getIs_sy()) ? "已生效" : "未生效");
            }
        };
        // The parent is passed only for layout params with attachToRoot false, so the view goes to
        // the adapter instead of being added to the parent.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_self_empty, (ViewGroup) mRecyclerView.getParent(), false));
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Registering with the RecyclerView lets the adapter call onLoadMoreRequested when the
        // list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // Requests page 1; later pages come only through the load-more callback.
        loadInvites();
    }

    @OnClick(R.id.tv_invite_code)
    public void onViewClicked() {
        // Copies the bare code, without the label text shown in the view.
        ClipUtil.clipMessage(code);
    }

    private void loadInvites() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        // Sends the current page as a string; with page 2 the map holds page=2.
        RetrofitRxUtil.getObservable(netApiService.getInviteList(map), bindLifecycle())
                .subscribe(new RetrofitRxObserver<List<InviteBean>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisPlayMessage());
                        // Marks the load-more row as failed; page is untouched, so the next
                        // request repeats the same page.
                        adapter.loadMoreFail();
                    }

                    @Override
                    protected void onSuccess(BaseModel<List<InviteBean>> model) {
                        // A null or empty result ends paging without advancing page.
                        if (model.getValues() == null || model.getValues().isEmpty()) {
                            adapter.loadMoreEnd();
                            return;
                        }
                        // Page 1 replaces the list and later pages append: if page 1 returns 10
                        // rows, page becomes 2, and the next load-more adds page 2's rows after
                        // those 10.
                        if (page == 1) {
                            adapter.setNewData(model.getValues());
                        } else {
                            adapter.addData(model.getValues());
                        }
                        // Signals that this load finished, so the adapter can ask for more again.
                        adapter.loadMoreComplete();
                        page++;
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        loadInvites();
    }
}
