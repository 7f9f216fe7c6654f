/*
 * Shows a paged list of comments for one resource and posts new comments, replies and image
 * comments, using input views owned by the hosting ScCourseDetailActivity. Loading starts on
 * lazyLoad, then runs on pull-to-refresh, on event code 17 or on load-more, and fillComments
 * flattens each server page into typed UserComment rows for CommentAdapter. The adapter's reply
 * action puts the fragment into reply mode by filling isReplying, replyPosition, topId and the
 * reviewer fields, which submitComment then sends. A picked picture is uploaded first and then
 * submitted as a new top-level comment, and a successful submit patches the adapter locally
 * instead of reloading.
 */
package com.ixvarix.titaidashi.module.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseFragment;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.manager.GlideImageLoader;
import com.ixvarix.titaidashi.manager.PictureStyleProvider;
import com.ixvarix.titaidashi.manager.SelectorManager;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.CommentBean;
import com.ixvarix.titaidashi.model.UserComment;
import com.ixvarix.titaidashi.module.comment.CommentActivity;
import com.ixvarix.titaidashi.module.comment.adapter.CommentAdapter;
import com.ixvarix.titaidashi.module.main.ScCourseDetailActivity;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.net.uploadFilehelp.UpLoadFilesManager;
import com.ixvarix.titaidashi.util.UrlHelp;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.view.CustomLoadMoreView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 特色课程评论
 */
public class ScCourseCommentFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in setupRecyclerView; holds the flattened rows that fillComments fills and that
     * submitComment edits in place.
     */
    private CommentAdapter commentAdapter;
    /**
     * Read from the arguments in initViews and sent with both the list request and every submit.
     */
    private String commentType;
    private String resourceId;
    /**
     * Next page to request. A refresh resets it to 1, and it advances only after a successful
     * load, so a failed load-more asks for the same page again.
     */
    private int pageNumber = 1;
    /**
     * These three views belong to the host activity's layout, not this fragment's; initViews
     * assigns them.
     */
    EditText commentEdit;
    Button commentButton;
    ImageView commentImageButton;
    /**
     * While true, the send button posts to the topId and reviewer fields set by onReplyClick. A
     * successful reply, an upload or a scroll of more than 40 px clears it.
     */
    private boolean isReplying = false; // 是否正在回复
    /**
     * Adapter position where a successful reply row is inserted. While it is -1, a reply still
     * succeeds on the server but the list and the edit text are left unchanged.
     */
    private int replyPosition = -1; //回复评论的条目位置
    /**
     * Request fields for the parent comment and the addressed reviewer. The send button sets them
     * to "0", "0" and "" for a plain comment, and onReplyClick fills them for a reply.
     */
    private String topId;
    private String toReviewerId;
    private String toReviewerType;
    /**
     * Holds the local path of the picked image, then the uploaded result. Empty means no image is
     * sent; it is cleared after each successful submit or failed upload.
     */
    private String imagePath = "";
    /**
     * Kept so that onDestroyView can detach it from the activity's app bar.
     */
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sc_comment;
    }


    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void setToolbar() {

    }

    /**
     * initViews reads the "type" and "id" arguments back. The fragment must be attached to a
     * ScCourseDetailActivity, because initViews casts its host to that class.
     */
    public static ScCourseCommentFragment newInstance(String type, String id) {
        ScCourseCommentFragment commentFragment = new ScCourseCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("id", id);
        commentFragment.setArguments(bundle);
        return commentFragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        commentType = getArguments().getString("type");
        resourceId = getArguments().getString("id");
        // The input bar lives in the host activity, so the fragment only borrows its views and
        // attaches listeners to them.
        commentEdit = ((ScCourseDetailActivity) getActivity()).commentEdit;
        commentButton = ((ScCourseDetailActivity) getActivity()).commentBut;
        commentImageButton = ((ScCourseDetailActivity) getActivity()).commentImage;
        commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // In reply mode the target fields already set by onReplyClick are kept. Both
                // branches reject text that is blank after trimming.
                if (isReplying) {
                    if (!TextUtils.isEmpty(commentEdit.getText().toString().trim())) {
                        submitComment(); //提交回复
                    } else {
                        showToast("回复内容不能为空！");

                    }

                } else {
                    if (!TextUtils.isEmpty(commentEdit.getText().toString().trim())) {
                        // A plain comment overwrites any target fields left over from an earlier
                        // reply.
                        topId = "0";
                        toReviewerId = "0";
                        toReviewerType = "";
                        submitComment();
                    } else {
                        showToast("评论内容不能为空！");
                    }
                }
            }
        });
        commentImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // The picker allows exactly one image and returns to onActivityResult with
                // CHOOSE_REQUEST. The file passes through SelectorManager's sandbox and compress
                // engines.
                PictureSelector.create(ScCourseCommentFragment.this)
                        .openGallery(com.luck.picture.lib.config.SelectMimeType.ofImage())
                        .setSelectorUIStyle(PictureStyleProvider.buildStyle())
                        .setOutputCameraDir(SelectorManager.getInstance().getSandboxPath())
                        .setQuerySandboxDir(SelectorManager.getInstance().getSandboxPath())
                        .setSandboxFileEngine(SelectorManager.getInstance().createSandboxEngine())
                        .setCompressEngine(SelectorManager.getInstance().createCompressEngine())
                        .setImageEngine(GlideImageLoader.getInstance())
                        .setMaxSelectNum(1)
                        .setMinSelectNum(1)
                        .setImageSpanCount(3)
                        .isPreviewImage(true)
                        .isDisplayCamera(true)
                        .isSelectZoomAnim(true)
                        .isPreviewVideo(false)
                        .isPreviewAudio(false)
                        .isFilterSizeDuration(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        setupRecyclerView();

    }

    @Override
    protected boolean isReceiveEvent() {
        return true;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first load happens here rather than in initViews, always as a refresh from page 1.
        loadComments(true);
    }


    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing unless the input method is active and some view in the activity has focus
        // with a window token.
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Only events with code 17 trigger a reload from page 1; all other codes are ignored.
        if (messageEvent.getCode() == 17)
            loadComments(true);
    }

    /**
     * 评论列表
     *
     * @param refresh
     */
    // Bumped by every refresh; a load-more reply that started before it is dropped.
    private int loadSeq = 0;

    /**
     * Example: a load-more starts with seq 2, then a pull-to-refresh makes loadSeq 3 before the
     * page reply arrives. Because 2 != 3, onSuccess returns without appending. Refresh replies are
     * never filtered. Each request is tied to the view's lifetime through
     * bindLifecycle(DESTROY_VIEW).
     */
    private void loadComments(boolean refresh) {
        if (refresh) {
            pageNumber = 1;
            loadSeq++;
        }
        final int seq = loadSeq;
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(pageNumber));
        map.put("resource_id", resourceId);
        map.put("type", commentType);
        map.put("customer_id", UserSession.getInstance().getUserId());
        RetrofitRxUtil.getObservable(netApiService.getComment(map), bindLifecycle(FragmentEvent.DESTROY_VIEW))
                .subscribe(new RetrofitRxObserver<List<CommentBean>>() {

            @Override
            public void cancle() {
                super.cancle();
                // When the request is cancelled, a refresh stops its header as failed, while a
                // load-more is marked ended rather than failed.
                if (refresh) {
                    refreshLayout.finishRefresh(false);
                } else {
                    commentAdapter.loadMoreEnd();
                }
            }

            @Override
            protected void onError(ApiException e) {
                showToast(e.getDisPlayMessage());
                if (refresh) {
                    refreshLayout.finishRefresh(false);
                } else {
                    // pageNumber is not advanced here, so the next load-more requests the same
                    // page.
                    commentAdapter.loadMoreFail();
                }
            }

            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onSuccess(BaseModel<List<CommentBean>> model) {
                if (!refresh && seq != loadSeq) {
                    return;
                }
                // A refresh replaces the whole list, even with an empty page, because null values
                // become an empty list. It then moves pageNumber from 1 to 2.
                if (refresh) {
                    refreshLayout.finishRefresh(true);
                    fillComments(false, model.getValues() != null ? model.getValues() : new ArrayList<CommentBean>());
                    pageNumber++;
                } else {
                    // An empty or null load-more page ends paging, and the return skips the
                    // full-page check below.
                    if (model.getValues() != null && model.getValues().size() > 0) {
                        fillComments(true, model.getValues());
                        commentAdapter.loadMoreComplete();
                        pageNumber++;
                    } else {
                        commentAdapter.loadMoreEnd(false);
                        return;
                    }
                }
                // Turns load-more off when the rows shown do not fill the list, so a short first
                // page does not trigger another request straight away.
                commentAdapter.disableLoadMoreIfNotFullPage();
            }

        });
    }

    private void setupRecyclerView() {
        commentAdapter = new CommentAdapter(new ArrayList<UserComment>());
        // The empty view is inflated against the RecyclerView's parent without being attached, so
        // it takes that parent's layout params.
        View empty = LayoutInflater.from(getActivity()).inflate(R.layout.layout_self_empty, (ViewGroup) mRecyclerView.getParent(), false);
        commentAdapter.setEmptyView(empty);
        commentAdapter.setLoadMoreView(new CustomLoadMoreView());
        commentAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(commentAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                loadComments(true);
            }

        });
        // Pull-to-refresh stays enabled only while the activity's app bar offset is 0 or more. Any
        // negative offset, meaning the bar is partly collapsed, disables it.
        offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (i >= 0)
                    refreshLayout.setEnabled(true);
                else
                    refreshLayout.setEnabled(false);
            }
        };
        ((ScCourseDetailActivity) getActivity()).appbarLayout.addOnOffsetChangedListener(offsetChangedListener);


        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any row with a non-null topId opens CommentActivity for that parent comment id;
                // other rows do nothing on click.
                UserComment bean = (UserComment) adapter.getData().get(position);
                if (bean != null && bean.getTopId() != null) {
                    Intent intent = new Intent(getActivity(), CommentActivity.class);
                    intent.putExtra("comment_id", ((UserComment) bean).getTopId());
                    intent.putExtra("type", commentType);
                    startActivity(intent);
                }
            }
        });

        commentAdapter.setOnCommentActionListener(new CommentAdapter.OnCommentActionListener() {
            @Override
            public void onReplyClick(int position, CommentBean bean, CharSequence nickName) {
                // If the clicked nickname equals the comment's own nickname, the reply goes to
                // reviewer_id/type; otherwise it goes to the comment's to_reviewer fields.
                // getNickname must be non-null for the equals call.
                isReplying = true;
                replyPosition = position;
                topId = bean.getTop_id();
                if (bean.getNickname().equals(nickName)) {
                    toReviewerId = bean.getReviewer_id();
                    toReviewerType = bean.getReviewer_type();
                } else {
                    toReviewerId = bean.getTo_reviewer_id();
                    toReviewerType = bean.getTo_reviewer_type();
                }
                commentEdit.setHint("回复 " + nickName);
                // Focus and the soft-keyboard request are posted 100 ms later through the edit
                // view.
                commentEdit.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        commentEdit.requestFocus();
                        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(commentEdit, 0);
                    }
                }, 100);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A scroll of more than 40 px in either direction within one callback leaves reply
                // mode: focus, hint and isReplying are reset. topId and the reviewer fields keep
                // their values until the next reply or plain comment sets them.
                if (Math.abs(dy) > 40) {
                    //隐藏键盘
                    commentEdit.clearFocus();
                    commentEdit.setHint("我要评论...");
                    isReplying = false;
                    hideKeyboard();

                }
            }
        });
    }

    //将组装的数据加入适配器
    private void fillComments(boolean isLoadMore, List<CommentBean> list) {
        // Each comment becomes a type 1 row. If it has replies, a type 4 row follows, then at most
        // three type 2 rows, plus one type 3 row when a fourth reply exists. A type 5 row always
        // comes last. Example: 5 replies give 1+1+3+1+1 = 7 rows, exactly 3 give 6 rows, and none
        // gives 2. Every row carries the comment id as topId.
        List<UserComment> mList = new ArrayList<>();
        for (CommentBean bean : list) {
            //评论文字
            UserComment topComment = new UserComment(1);
            topComment.setCommentBean(bean);
            topComment.setTopId(bean.getId());
            mList.add(topComment);
            if (bean.getInfo() != null && bean.getInfo().size() > 0) {
                //评论顶部
                UserComment commentTopLayoutBean = new UserComment(4);
                commentTopLayoutBean.setTopId(bean.getId());
                mList.add(commentTopLayoutBean);
                int count = 0;
                for (CommentBean commentBean : bean.getInfo()) {
                    // The loop breaks right after adding the single type 3 row, so replies beyond
                    // the fourth are never inspected.
                    if (count < 3) {
                        //回复条目
                        UserComment userReply = new UserComment(2);
                        userReply.setTopId(bean.getId());
                        userReply.setReplyBean(commentBean);
                        mList.add(userReply);
                        count++;
                    } else {
                        //查看更多 条目
                        UserComment userReply = new UserComment(3);
                        userReply.setTopId(bean.getId());
                        mList.add(userReply);
                        break;
                    }
                }
            }
            //回复布局
            UserComment createReplyBean = new UserComment(5);
            createReplyBean.setTopId(bean.getId());
            createReplyBean.setCommentBean(bean);
            mList.add(createReplyBean);
        }
        // Load-more appends to the adapter data; a refresh replaces it.
        if (isLoadMore) {
            commentAdapter.addData(mList);
        } else {
            commentAdapter.setNewData(mList);
        }
    }

    /**
     * 评论
     */
    private void submitComment() {
        // Sends the current target fields, the text and imagePath. content is omitted when the
        // edit text is empty, and image is omitted when imagePath is empty. A loading dialog
        // covers the request and closes on both success and error.
        Map<String, String> map = new HashMap<>();
        map.put("reviewer_id", UserSession.getInstance().getUserId());
        map.put("reviewer_type", UserSession.getInstance().getType());
        map.put("top_id", topId);
        map.put("to_reviewer_id", toReviewerId);
        map.put("to_reviewer_type", toReviewerType);
        map.put("resource_id", resourceId);
        map.put("type", commentType);
        if (!TextUtils.isEmpty(commentEdit.getText().toString()))
            map.put("content", commentEdit.getText().toString());
        if (!TextUtils.isEmpty(imagePath)) {
            map.put("image", imagePath);
        }
        RetrofitRxUtil.getObservable(netApiService.commentReply(map), bindLifecycle(FragmentEvent.DESTROY_VIEW))
                .subscribe(new RetrofitRxObserver<CommentBean>() {

            @Override
            protected void onError(ApiException e) {
                showToast(e.getDisPlayMessage());
                DialogManager.getInstance().dismissShowing(getActivity());
            }

            @Override
            protected void onStart(Disposable d) {
                DialogManager.getInstance().showLoadingDialog(getActivity(), "加载中，请稍候...", false);
            }

            @Override
            protected void onSuccess(BaseModel<CommentBean> model) {
                DialogManager.getInstance().dismissShowing(getActivity());
                imagePath = "";
                if (isReplying) {
                    showToast("回复成功！");
                    ((ScCourseDetailActivity) getActivity()).incrementCommentCount();
                    if (replyPosition != -1 && model.getValues() != null) {
                        //加一
                        for (int i = 0; i < commentAdapter.getData().size(); i++) {
                            UserComment bean = commentAdapter.getData().get(i);
                            if (bean.getItemType() == 1) {
                                if (((CommentBean) bean.getCommentBean()).getId().equals(topId)) {
                                    int num = Integer.parseInt(((CommentBean) bean.getCommentBean()).getNum()) + 1;

                                    ((CommentBean) bean.getCommentBean()).setNum(num + "");
                                    commentAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        CommentBean bean = model.getValues();
                        UserComment userComment = new UserComment(2);
                        userComment.setTopId(topId);
                        userComment.setReplyBean(bean);
                        // The returned reply is inserted at the clicked position, which pushes the
                        // clicked row and every row after it down by one.
                        commentAdapter.addData(replyPosition, userComment);
                        commentEdit.setText("");
                        commentEdit.clearFocus();
                        commentEdit.setHint("我要评论...");
                        isReplying = false;
                    }
                } else {
                    showToast("评论成功！");
                    ((ScCourseDetailActivity) getActivity()).incrementCommentCount();
                    if (model.getValues() != null) {
                        CommentBean bean = model.getValues();
                        //评论文字
                        List<UserComment> mList = new ArrayList<>();
                        UserComment topComment = new UserComment(1);
                        topComment.setCommentBean(bean);
                        mList.add(topComment);
                        //回复布局
                        UserComment createReplyBean = new UserComment(5);
                        createReplyBean.setCommentBean(bean);
                        mList.add(createReplyBean);
                        commentAdapter.addData(0, mList);
                        commentEdit.setText("");
                        commentEdit.clearFocus();
                        commentEdit.setHint("我要评论...");
                        isReplying = false;
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The listener is registered on the activity's app bar, which outlives this fragment's
        // view. Removing it stops callbacks from reaching refreshLayout once the view is gone.
        if (offsetChangedListener != null && getActivity() != null) {
            ((ScCourseDetailActivity) getActivity()).appbarLayout.removeOnOffsetChangedListener(offsetChangedListener);
            offsetChangedListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more is skipped while a pull-to-refresh is running, so a next-page request cannot
        // overlap the page-1 reload.
        if (refreshLayout.getState() != RefreshState.Refreshing) {
            loadComments(false);
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage() {
        // Uploads the single file at imagePath to the base URL plus the configured upload path. On
        // success imagePath becomes the first returned entry and the image is sent as a new
        // top-level comment, which also ends reply mode. On error imagePath is cleared, so a later
        // text comment carries no image.
        List<String> pic = new ArrayList<>();
        pic.add(imagePath);
        UpLoadFilesManager manager = new UpLoadFilesManager(getActivity(), UrlHelp.getBaseUrl() + ApiConfig.getInstance().getUploadPath());
        manager.uploadFiles(pic, new UpLoadFilesManager.UploadFilesListener() {
            @Override
            public void onError(String msg) {
                imagePath = "";
                DialogManager.getInstance().dismissShowing(getActivity());
                showToast(msg);
            }

            @Override
            public void onStart() {
                DialogManager.getInstance().showLoadingDialog(getActivity(), "图片上传中,请稍候 ...", false);
            }

            @Override
            public void onSuccess(List<String> list) {
                DialogManager.getInstance().dismissShowing(getActivity());
                imagePath = list.get(0);
                isReplying = false;
                topId = "0";
                toReviewerId = "0";
                toReviewerType = "";
                submitComment();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with CHOOSE_REQUEST is handled. The picker allows one image, so only the
        // first entry is read.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    imagePath = "";
                    ArrayList<LocalMedia> result = PictureSelector.obtainSelectorList(data);
                    LocalMedia media = result.get(0);
                    if (media != null) {
                        imagePath = media.getAvailablePath();
                    }
                    // An empty path, whether from a null entry or no usable path, shows a failure
                    // toast instead of uploading.
                    if (!TextUtils.isEmpty(imagePath)) {
                        uploadImage();
                    } else {
                        showToast("图片获取失败！");
                    }


                    break;
            }
        }
    }

}
