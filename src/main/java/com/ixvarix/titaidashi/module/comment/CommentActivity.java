/*
 * Shows one comment with its replies and lets the user post a reply, either to that comment or to
 * one of its replies. onCreate builds the list with an inflated header for the comment.
 * loadReplies then fetches the data by the comment_id extra, and bindReplyInfo fills the header,
 * stores the comment and replaces the reply list; pull-to-refresh repeats that load. onClick needs
 * the stored comment before it sends anything, and submitReply posts to the target held in topId,
 * toReviewerId and toReviewerType. The replying flag chooses whether that target comes from a
 * tapped reply or from the comment itself.
 */
package com.ixvarix.titaidashi.module.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.CommentBean;
import com.ixvarix.titaidashi.model.ReplayCommentBean;
import com.ixvarix.titaidashi.module.comment.adapter.ReplyCommentAdapter;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.view.ImageViewPlus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

public class CommentActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.comment_edit)
    EditText commentEdit;
    @BindView(R.id.comment_but)
    Button commentBut;

    /**
     * Both come from the intent extras: commentId picks the comment to load, and type is passed
     * through unchanged when a reply is posted.
     */
    private String commentId, type;
    private String topId;// 1级评论的ID
    private String toReviewerId;// toReviewer id
    private String toReviewerType;

    /**
     * Set by a tap on a reply and cleared after a successful reply or a scroll of more than 40
     * pixels; while it is true, the target fields hold the tapped reply's ids.
     */
    private boolean replying = false;//是否在回复评论
    private ReplyCommentAdapter adapter;
    /**
     * Stays null until bindReplyInfo receives comment info, which blocks sending; it also supplies
     * resource_id and the reply count.
     */
    private CommentBean comment;


    private View headerView;
    /**
     * Holds the header views so that later loads and replies can update them in place.
     */
    ViewHolder viewHolder;

    @OnClick({R.id.comment_but})
    public void onClick(View view) {
        hintSoftKeyboard();//隐藏键盘
        // Without a loaded comment there is no resource_id or top-level target to send, so the
        // click stops here.
        if (comment == null) {
            showToast("获取评论失败！");
            return;
        }
        if (replying) {
            if (!TextUtils.isEmpty(commentEdit.getText().toString().trim())) {
                submitReply();
            } else {
                showToast("回复内容不能为空！");
            }

        } else {
            // Whitespace-only input counts as empty, but submitReply sends the untrimmed text.
            if (!TextUtils.isEmpty(commentEdit.getText().toString().trim())) {
                // Not replying to a reply means replying to the comment itself, so the comment
                // becomes both the top-level id and the recipient.
                topId = comment.getId();
                toReviewerId = comment.getReviewer_id();
                toReviewerType = comment.getReviewer_type();
                submitReply();
            } else {
                showToast("回复评论内容不能为空！");
            }
        }
    }

    @Override
    protected boolean isOrientation() {
        return false;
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
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void getIntentExtras() {
        super.getIntentExtras();
        commentId = getIntent().getStringExtra("comment_id");
        type = getIntent().getStringExtra("type");
    }

    /**
     * 回复评论
     */
    private void submitReply() {
        // topId and the two to_reviewer fields must be set before this call; the sender's id and
        // type come from the current user session.
        Map<String, String> map = new HashMap<>();
        map.put("content", commentEdit.getText().toString());
        map.put("reviewer_id", UserSession.getInstance().getUserId());
        map.put("reviewer_type", UserSession.getInstance().getType());
        map.put("top_id", topId);
        map.put("to_reviewer_id", toReviewerId);
        map.put("to_reviewer_type", toReviewerType);
        map.put("resource_id", comment.getResource_id());
        map.put("type", type);

        RetrofitRxUtil.getObservable(
                netApiService.commentReply(map),
                bindLifecycle(ActivityEvent.DESTROY))
                .subscribe(new RetrofitRxObserver<CommentBean>() {

            @Override
            protected void onStart(Disposable d) {
                DialogManager.getInstance().showLoadingDialog(CommentActivity.this, "加载中，请稍候...", false);
            }

            @Override
            protected void onSuccess(BaseModel<CommentBean> baseModel) {
                DialogManager.getInstance().dismissShowing(CommentActivity.this);
                // Event 17 is posted before the response values are checked, so listeners hear of
                // every successful call even when no reply comes back.
                EventBus.getDefault().post(new MessageEvent(17));
                if (baseModel.getValues() != null) {
                    CommentBean commentBean = baseModel.getValues();
                    // is_to is set to 1 when answering a reply and to 0 when answering the
                    // comment, read from replying before it is reset below.
                    if (replying) {
                        commentBean.setIs_to("1");
                        adapter.addData(commentBean);
                        showToast("回复成功！");
                    } else {
                        commentBean.setIs_to("0");
                        adapter.addData(commentBean);
                        showToast("回复评论成功！");
                    }
                    //回复数量+1
                    int num = Integer.parseInt(comment.getNum()) + 1;
                    // The count is stored as a string, so it is parsed, incremented and written
                    // back: for example "3" becomes 4, is stored as "4" and is shown in the
                    // header.
                    comment.setNum(num + "");
                    viewHolder.itemCommentReplyNum.setText(comment.getNum());

                    // Resetting the input returns the screen to top-level reply mode; if the
                    // response had no values, none of this happens and the typed text stays.
                    commentEdit.setText("");
                    commentEdit.clearFocus();
                    commentEdit.setHint("回复评论...");
                    replying = false;
                }
            }

            @Override
            protected void onError(ApiException e) {
                showToast(e.getDisPlayMessage());
                DialogManager.getInstance().dismissShowing(CommentActivity.this);
            }

        });

    }

    /**
     * 获取回复评论信息
     */
    private void loadReplies() {
        Map<String, String> map = new HashMap<>();
        map.put("comment_id", commentId);
        RetrofitRxUtil.getObservable(
                netApiService.getReplyComment(map),
                bindLifecycle(ActivityEvent.DESTROY))
                .subscribe(new RetrofitRxObserver<ReplayCommentBean>() {

            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onSuccess(BaseModel<ReplayCommentBean> baseModel) {
                // The refresh indicator is finished as a success even when the response carries no
                // values.
                refreshLayout.finishRefresh(true);
                if (baseModel.getValues() != null) {
                    bindReplyInfo(baseModel.getValues());
                }
            }

            @Override
            protected void onError(ApiException e) {
                showToast(e.getDisPlayMessage());
                refreshLayout.finishRefresh(false);
            }

            @Override
            public void cancle() {
                super.cancle();
                refreshLayout.finishRefresh(false);
            }
        });
    }

    /**
     * 初始化recycler view
     */
    private void initViews() {
        adapter = new ReplyCommentAdapter();

        // Inflating against the list's parent with attachToRoot false gives the header that
        // parent's layout params without adding it there; the adapter then shows it above the
        // replies.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_comment_header, (ViewGroup) mRecyclerView.getParent(), false);
        viewHolder = new ViewHolder(headerView);
        adapter.addHeaderView(headerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadReplies();
            }
        });

        adapter.setReplyListener(new ReplyCommentAdapter.ReplyCommentClickListener() {
            @Override
            public void onReplyClicked(int position, CommentBean comment, CharSequence nickname) {
                // The new reply takes the tapped reply's top_id, so it joins the same thread.
                replying = true;
                topId = comment.getTop_id();
                // Tapping the reply author's own name targets that author; any other name targets
                // the person the reply answered. For example, on a reply by A to B, tapping A
                // targets A's reviewer ids and tapping B targets the reply's to_reviewer ids.
                if (comment.getNickname().equals(nickname)) {
                    toReviewerId = comment.getReviewer_id();
                    toReviewerType = comment.getReviewer_type();
                } else {
                    toReviewerId = comment.getTo_reviewer_id();
                    toReviewerType = comment.getTo_reviewer_type();
                }
                // The hint names the recipient; focus and the soft keyboard follow 100 ms later,
                // posted to the input's message queue.
                commentEdit.setHint("回复 " + nickname);
                //聚焦输入框
                commentEdit.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        commentEdit.requestFocus();
                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(commentEdit, 0);
                    }
                }, 100);
            }
        });

        //滚动时取消聚焦和软件盘
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolls of 40 pixels or less leave reply mode alone; a larger one cancels it and
                // hides the keyboard, so the next send goes to the comment itself.
                if (Math.abs(dy) > 40) {
                    commentEdit.clearFocus();
                    commentEdit.setHint("回复评论...");
                    replying = false;
                    hintSoftKeyboard();
                }
            }
        });
    }

    /**
     * 绑定回复评论
     */
    private void bindReplyInfo(ReplayCommentBean replyCommentBean) {

        // Without info, the header keeps its earlier content and comment keeps its earlier value,
        // which may still be null.
        if (replyCommentBean.getInfo() != null) {
            comment = replyCommentBean.getInfo();
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.centerCrop();
            options.error(R.color.item_bg);
            options.placeholder(R.color.item_bg);
            Glide.with(this).asBitmap()
                    .load(ApiConfig.getInstance().toFullUrl(replyCommentBean.getInfo().getImage()))
                    .apply(options)
                    .into(viewHolder.itemCommentIv);
            viewHolder.itemCommentUser.setText(replyCommentBean.getInfo().getNickname());
            viewHolder.itemCommentDate.setText(replyCommentBean.getInfo().getCreated_at());
            viewHolder.itemCommentReplyNum.setText(replyCommentBean.getInfo().getNum());

            // Both optional parts start hidden, so a refresh with less content does not leave
            // stale text or images visible; each is shown again only when it is present.
            viewHolder.itemCommentContent.setVisibility(View.GONE);
            viewHolder.itemCommentImage.setVisibility(View.GONE);
            if (replyCommentBean.getInfo().getConimg() != null) {
                // Only the first attached image is shown.
                if (replyCommentBean.getInfo().getConimg().size() > 0) {
                    viewHolder.itemCommentImage.setVisibility(View.VISIBLE);
                    RequestOptions options5 = new RequestOptions();
                    options5.diskCacheStrategy(DiskCacheStrategy.ALL);
                    options5.error(R.color.item_bg);
                    options5.placeholder(R.color.item_bg);
                    Glide.with(this).asBitmap()
                            .apply(options5)
                            .load(ApiConfig.getInstance().toFullUrl(replyCommentBean.getInfo().getConimg().get(0)))
                            .into(viewHolder.itemCommentImage);
                }
            }

            if (!TextUtils.isEmpty(replyCommentBean.getInfo().getContent())) {
                viewHolder.itemCommentContent.setVisibility(View.VISIBLE);
                viewHolder.itemCommentContent.setText(replyCommentBean.getInfo().getContent());
            }
        }

        // setNewData replaces the whole list, so a refresh does not duplicate replies; a null list
        // leaves the previous replies in place.
        if (replyCommentBean.getData() != null) {
            adapter.setNewData(replyCommentBean.getData());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews must run before loadReplies, because the response handlers write to the
        // adapter and the header holder that it creates.
        initViews();

        loadReplies();
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("回复评论");
    }


    class ViewHolder {
        @BindView(R.id.item_comment_iv)
        ImageViewPlus itemCommentIv;
        @BindView(R.id.item_comment_user)
        TextView itemCommentUser;
        @BindView(R.id.item_comment_date)
        TextView itemCommentDate;
        @BindView(R.id.item_comment_content)
        TextView itemCommentContent;
        @BindView(R.id.item_comment_image)
        ImageView itemCommentImage;
        @BindView(R.id.item_comment_reply_num)
        TextView itemCommentReplyNum;

        /**
         * Binding fills the fields from the inflated header, and a missing id throws here.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
