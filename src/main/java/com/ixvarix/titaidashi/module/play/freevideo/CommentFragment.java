/*
 * Shows the comments for one resource on the video play screen and posts new comments and replies,
 * using the input box, send button and image button owned by the hosting VideoPlayActivity.
 * initViews reads the type and id arguments, wires those activity views and builds the list.
 * lazyLoad, pull-to-refresh and the adapter's load-more all go through loadComments, and
 * appendComments turns each server comment into several typed rows. The fields topId,
 * toReviewerId, toReviewerType and replying are shared state: a reply click fills them, and
 * submitComment reads them to send either a reply or a top-level comment. A picked image is
 * uploaded first and then posted as a top-level comment.
 */
package com.ixvarix.titaidashi.module.play.freevideo;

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
import com.ixvarix.titaidashi.module.play.VideoPlayActivity;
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

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 视频播放界面评论fragment
 */
public class CommentFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * These three are not bound from this fragment's layout. initViews points them at the hosting
     * activity's views, so they stay null until then, and the fragment only works inside
     * VideoPlayActivity.
     */
    EditText commentInput;
    Button commentButton;
    ImageView imageButton;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private CommentAdapter commentAdapter;
    /**
     * Next page to request. It is reset to 1 on refresh and advanced after each successful page,
     * so once page 1 has loaded it holds 2.
     */
    private int pageNumber = 1;
    private String commentType;
    private String resourceId;
    /**
     * topId, toReviewerId and toReviewerType are the target of the next submit. The values "0",
     * "0" and "" mark a top-level comment.
     */
    private String topId;
    private String toReviewerId;
    private String toReviewerType;
    /**
     * True only between a reply click and one of three events: a scroll of more than 40 px, a
     * successful reply, or the start of an image post.
     */
    private boolean replying = false;
    /**
     * Adapter position where the next successful reply row is inserted; -1 means no reply position
     * was recorded.
     */
    private int replyPosition = -1;
    /**
     * Holds the local path of the picked image, then the path returned by the upload. An empty
     * value means no image is sent with a post.
     */
    private String imagePath = "";
    /**
     * Kept in a field so onDestroyView can remove this same instance from the activity's app bar.
     */
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected boolean isReceiveEvent() {
        return true;
    }

    /**
     * @param type 类型id
     * @param id   资源id
     */
    public static CommentFragment newInstance(String type, String id) {
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initViews() {
        super.initViews();
        commentType = getArguments().getString("type");
        resourceId = getArguments().getString("id");

        // These casts require the host to be VideoPlayActivity; any other host throws
        // ClassCastException.
        commentInput = ((VideoPlayActivity) getActivity()).commentEdit;
        commentButton = ((VideoPlayActivity) getActivity()).commentBut;
        imageButton = ((VideoPlayActivity) getActivity()).commentImage;

        // Both branches require non-blank text. A new comment resets the target fields to the
        // top-level values, while a reply keeps what the reply click stored.
        commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                if (replying) {
                    if (!TextUtils.isEmpty(commentInput.getText().toString().trim())) {
                        submitComment();
                    } else {
                        showToast("回复内容不能为空！");
                    }
                } else {
                    if (!TextUtils.isEmpty(commentInput.getText().toString().trim())) {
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

        // Opens the gallery for exactly one image, with a camera tile shown. The pick comes back
        // in onActivityResult under CHOOSE_REQUEST.
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                PictureSelector.create(CommentFragment.this)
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

        setupViews();
    }

    /**
     * 设置评论列表view
     */
    private void setupViews() {

        commentAdapter = new CommentAdapter(new ArrayList<>());
        // Inflated against the list's parent without attaching, and shown by the adapter when
        // there are no rows.
        View empty = LayoutInflater.from(getActivity()).inflate(R.layout.layout_self_empty, (ViewGroup) mRecyclerView.getParent(), false);
        commentAdapter.setEmptyView(empty);

        commentAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Registers this fragment so onLoadMoreRequested fires when the list nears its end.
        commentAdapter.setOnLoadMoreListener(this, mRecyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(commentAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadComments(true);
            }
        });

        // Pull-to-refresh is allowed only while the app bar is fully expanded, with offset 0. Once
        // the bar collapses the offset goes negative and the refresh layout is disabled.
        offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset值为0时，应用栏完全展开;
                if (verticalOffset >= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        };
        ((VideoPlayActivity) getActivity()).appbar_layout.addOnOffsetChangedListener(offsetChangedListener);

        // Opens the comment thread for the tapped row's top id. Rows built by appendComments
        // always carry their parent comment's id. Rows added after a new top-level post are given
        // no top id, and a null top id opens nothing.
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserComment item = (UserComment) adapter.getData().get(position);
                if (item != null && item.getTopId() != null) {
                    Intent intent = new Intent(getActivity(), CommentActivity.class);
                    intent.putExtra("comment_id", item.getTopId());
                    intent.putExtra("type", "0");
                    startActivity(intent);
                }
            }
        });


        // Decides whom the reply targets. If the tapped name equals the bean's own nickname, the
        // reply goes to that bean's author. Otherwise it goes to the person that bean answered.
        commentAdapter.setOnCommentActionListener(new CommentAdapter.OnCommentActionListener() {
            @Override
            public void onReplyClick(int position, CommentBean bean, CharSequence itemName) {
                replying = true;
                replyPosition = position;
                topId = bean.getTop_id();
                if (bean.getNickname().equals(itemName)) {
                    toReviewerId = bean.getReviewer_id();
                    toReviewerType = bean.getReviewer_type();
                } else {
                    toReviewerId = bean.getTo_reviewer_id();
                    toReviewerType = bean.getTo_reviewer_type();
                }
                commentInput.setHint("回复 " + itemName);
                // Focus and the keyboard are requested 100 ms later, after the current click has
                // been handled.
                commentInput.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        commentInput.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(commentInput, 0);
                    }
                }, 100);
            }
        });

        // A scroll of more than 40 px in a single event, in either direction, leaves reply mode
        // and restores the default hint. Smaller movements keep reply mode.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (Math.abs(dy) > 40) {
                    commentInput.clearFocus();
                    commentInput.setHint("我要评论...");
                    replying = false;
                    hideKeyboard();
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadComments(true);
    }

    /**
     * 加载评论列表
     *
     * @param refresh 是否刷新
     */
    // Bumped by every refresh; a load-more reply that started before it is dropped.
    private int loadSeq = 0;

    /**
     * A refresh starts again at page 1 and bumps loadSeq. Each call captures seq so its success
     * handler can spot a refresh that started after it. Example: a load-more for page 3 starts
     * with seq 4; a refresh then moves loadSeq to 5; when page 3 arrives, 4 != 5, so it is dropped
     * instead of being appended after the new page 1.
     */
    private void loadComments(boolean refresh) {
        if (refresh) {
            pageNumber = 1;
            loadSeq++;
        }
        final int seq = loadSeq;
        // 评论列表
        Map<String, String> mapPage = new HashMap<>();
        mapPage.put("page", String.valueOf(pageNumber));
        mapPage.put("resource_id", resourceId);
        mapPage.put("type", commentType);
        mapPage.put("customer_id", UserSession.getInstance().getUserId());

        // The request is tied to DESTROY_VIEW, so no callback runs once the view, with its refresh
        // layout and adapter, is gone.
        RetrofitRxUtil.getObservable(netApiService.getComment(mapPage), bindLifecycle(FragmentEvent.DESTROY_VIEW))
                .subscribe(new RetrofitRxObserver<List<CommentBean>>() {
                    // A cancelled request still has to settle the UI: a refresh stops with
                    // failure, and a load-more is marked as ended.
                    @Override
                    public void cancle() {
                        super.cancle();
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
                            commentAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onSuccess(BaseModel<List<CommentBean>> result) {
                        if (!refresh && seq != loadSeq) {
                            return;
                        }
                        // A refresh always replaces the list, using an empty list when no values
                        // come back so the empty view appears, and then moves pageNumber to 2.
                        if (refresh) {
                            refreshLayout.finishRefresh(true);
                            appendComments(false, result.getValues() != null ? result.getValues() : new ArrayList<>());
                            pageNumber++;
                        } else {
                            // An empty or missing page means there is no more data. The method
                            // returns before the full-page check, and pageNumber stays where it
                            // is.
                            if (result.getValues() != null && result.getValues().size() > 0) {
                                appendComments(true, result.getValues());
                                commentAdapter.loadMoreComplete();
                                pageNumber++;
                            } else {
                                commentAdapter.loadMoreEnd(false);
                                return;
                            }
                        }
                        // Turns load-more off when the rows do not fill the screen, so it is not
                        // triggered at once on a short list.
                        commentAdapter.disableLoadMoreIfNotFullPage();

                    }
                });
    }

    /**
     * 组装评论数据，插入适配器中
     *
     * @param loadmore 是否为加载更多
     */
    private void appendComments(boolean loadmore, List<CommentBean> items) {

        List<UserComment> newItems = new ArrayList<>();
        for (CommentBean item : items) {
            // 评论
            UserComment userComment = new UserComment(1);
            userComment.setCommentBean(item);
            userComment.setTopId(item.getId());
            newItems.add(userComment);

            if (item.getInfo() != null && item.getInfo().size() > 0) {
                // 回复列表头
                UserComment userReplyHeader = new UserComment(4);
                userReplyHeader.setTopId(item.getId());
                newItems.add(userReplyHeader);

                // 最多显示3条回复，其余显示为"更多"
                int tempCount = 0;
                for (CommentBean replyComment : item.getInfo()) {
                    if (tempCount < 3) {
                        UserComment userReply = new UserComment(2);
                        userReply.setTopId(item.getId());
                        userReply.setReplyBean(replyComment);
                        newItems.add(userReply);
                        tempCount++;
                    } else {
                        UserComment userMore = new UserComment(3);
                        userMore.setTopId(item.getId());
                        newItems.add(userMore);
                        break;
                    }
                }
            }

            // 评论尾部
            UserComment commentFooter = new UserComment(5);
            commentFooter.setTopId(item.getId());
            commentFooter.setCommentBean(item);
            newItems.add(commentFooter);
        }


        // A load-more appends the new rows, and a refresh replaces every row.
        if (loadmore) {
            commentAdapter.addData(newItems);
        } else {
            commentAdapter.setNewData(newItems);
        }
    }


    /**
     * ===============================================================================
     * 评论回复
     */
    private void submitComment() {

        Map<String, String> params = new HashMap<>();
        params.put("reviewer_id", UserSession.getInstance().getUserId());
        params.put("reviewer_type", UserSession.getInstance().getUserType());
        params.put("top_id", topId);
        params.put("to_reviewer_id", toReviewerId);
        params.put("to_reviewer_type", toReviewerType);
        params.put("resource_id", resourceId);
        params.put("type", commentType);

        if (!TextUtils.isEmpty(commentInput.getText().toString())) {
            params.put("content", commentInput.getText().toString());
        }

        if (!TextUtils.isEmpty(imagePath)) {
            params.put("image", imagePath);
        }

        RetrofitRxUtil.getObservable(netApiService.commentReply(params), bindLifecycle(FragmentEvent.DESTROY_VIEW))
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
                    protected void onSuccess(BaseModel<CommentBean> result) {
                        DialogManager.getInstance().dismissShowing(getActivity());
                        // Cleared so the next post does not send the same image again.
                        imagePath = "";

                        // In reply mode the activity counter goes up, and the reply count of the
                        // comment row whose id equals topId is raised. The new reply row is then
                        // inserted at replyPosition. The input is reset only when a position was
                        // recorded and the server returned the reply.
                        if (replying) {
                            // 回复成功
                            showToast("回复成功！");
                            ((VideoPlayActivity) getActivity()).incrementCommentCount();

                            if (replyPosition != -1 && result.getValues() != null) {
                                for (int i = 0; i < commentAdapter.getData().size(); i++) {
                                    UserComment item = commentAdapter.getData().get(i);
                                    if (item.getItemType() == 1) {
                                        if (item.getCommentBean().getId().equals(topId)) {
                                            // The count is stored as a string, so it is parsed,
                                            // incremented and written back: for example "2"
                                            // becomes "3".
                                            int replyNum = Integer.parseInt(item.getCommentBean().getNum()) + 1;
                                            item.getCommentBean().setNum("" + replyNum);
                                            commentAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }

                                CommentBean tempComment = result.getValues();
                                UserComment userReply = new UserComment(2);
                                userReply.setTopId(topId);
                                userReply.setReplyBean(tempComment);
                                commentAdapter.addData(replyPosition, userReply);

                                commentInput.setText("");
                                commentInput.clearFocus();
                                commentInput.setHint("我要评论...");
                                replying = false;
                            }


                        } else {
                            // 发表评论
                            showToast("评论成功！");
                            ((VideoPlayActivity) getActivity()).incrementCommentCount();

                            // A new top-level comment is shown as a comment row plus a footer at
                            // index 0, above every loaded row, with no reply rows.
                            if (result.getValues() != null) {
                                CommentBean tempComment = result.getValues();
                                List<UserComment> newItems = new ArrayList<>();
                                UserComment userComment = new UserComment(1);
                                userComment.setCommentBean(tempComment);
                                newItems.add(userComment);
                                UserComment commentFooter = new UserComment(5);
                                commentFooter.setCommentBean(tempComment);
                                newItems.add(commentFooter);
                                commentAdapter.addData(0, newItems);

                                commentInput.setText("");
                                commentInput.clearFocus();
                                commentInput.setHint("我要评论...");
                                replying = false;
                            }
                        }
                    }
                });
    }

    /**
     * Hides the keyboard for whichever view in the activity currently has focus. It does nothing
     * when the input manager is inactive or no focused view with a window token exists.
     */
    public void hideKeyboard() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void setToolbar() {

    }

    @Override
    public void onDestroyView() {
        ((VideoPlayActivity) getActivity()).appbar_layout.removeOnOffsetChangedListener(offsetChangedListener);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            imagePath = "";
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            LocalMedia media = selectList.get(0);
            if (media != null) {
                imagePath = media.getAvailablePath();
            }
            if (!TextUtils.isEmpty(imagePath)) {
                uploadImage();
            } else {
                showToast("图片获取失败！");
            }
        }
    }

    /**
     * Uploads the single picked file to the base URL plus the configured upload path. On success,
     * the first returned path replaces imagePath and the target is forced to top-level with reply
     * mode off. submitComment then posts the image, together with any text already typed.
     */
    private void uploadImage() {

        List<String> filePaths = new ArrayList<>();
        filePaths.add(imagePath);
        UpLoadFilesManager uplodFilesModel = new UpLoadFilesManager(getActivity(), UrlHelp.getBaseUrl() + ApiConfig.getInstance().getUploadPath());
        uplodFilesModel.uploadFiles(filePaths, new UpLoadFilesManager.UploadFilesListener() {
            @Override
            public void onError(String msg) {
                DialogManager.getInstance().dismissShowing(getActivity());
                // Clearing the path on failure keeps a later text post from sending the local file
                // path.
                imagePath = "";
                showToast(msg);
            }

            @Override
            public void onStart() {
                DialogManager.getInstance().showLoadingDialog(getActivity(), "图片上传中,请稍候 ...", false);
            }

            @Override
            public void onSuccess(List<String> result) {
                DialogManager.getInstance().dismissShowing(getActivity());
                imagePath = result.get(0);
                replying = false;
                topId = "0";
                toReviewerId = "0";
                toReviewerType = "";
                submitComment();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getCode() == 17) {
            ((VideoPlayActivity) getActivity()).incrementCommentCount();
            loadComments(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (refreshLayout.getState() != RefreshState.Refreshing) {
            loadComments(false);
        }
    }
}
