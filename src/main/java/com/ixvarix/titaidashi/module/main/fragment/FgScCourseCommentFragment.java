/*
 * Shows the comment list for one resource inside a parent course fragment, and lets the user post
 * comments, replies and image comments. Its arguments give the resource type and id. lazyLoad
 * fetches page 1, pull-to-refresh reloads it, and the adapter's load-more asks for later pages;
 * each server comment is flattened into several typed rows. Posting goes through one popup input
 * box, whose state fields (topId, replyToId, replyToType, isReplying, imagePath) are shared by the
 * reply listener, the send button, the picker result and submitComment. A Handler polls the window
 * height while the popup shows and closes it once the soft keyboard goes away.
 */
package com.ixvarix.titaidashi.module.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.manager.GlideImageLoader;
import com.ixvarix.titaidashi.manager.PictureStyleProvider;
import com.ixvarix.titaidashi.manager.SelectorManager;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.CommentBean;
import com.ixvarix.titaidashi.model.UserComment;
import com.ixvarix.titaidashi.module.comment.CommentActivity;
import com.ixvarix.titaidashi.module.comment.adapter.CommentAdapter;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.net.uploadFilehelp.UpLoadFilesManager;
import com.ixvarix.titaidashi.util.LogUtil;
import com.ixvarix.titaidashi.util.ScreenUtil;
import com.ixvarix.titaidashi.util.StringUtils;
import com.ixvarix.titaidashi.util.UrlHelp;
import com.ixvarix.titaidashi.view.CustomLoadMoreView;
import com.ixvarix.titaidashi.view.TextEditTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 评论
 */

public class FgScCourseCommentFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Parent fragment that owns the app bar and the bottom comment widgets this fragment wires up;
     * it is cast from getParentFragment, so this fragment only works when nested in that type.
     */
    SpecializedCourseFragment courseFragment;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private String resourceType;
    private String resourceId;

    /**
     * These four views belong to the parent fragment and are copied from it in initPopupView, not
     * bound from this fragment's layout.
     */
    TextView commentTextView;
    Button commentButton;
    ImageView commentImageView;
    LinearLayout detailLayout;
    /**
     * Next page to request; a refresh resets it to 1, and every successful non-empty page moves it
     * forward by one.
     */
    private int pageIndex = 1;
    private CommentAdapter commentAdapter;

    /**
     * Target of the next submit: top comment id plus the id and type of the person being answered;
     * a plain comment sends "0", "0" and "".
     */
    private String topId;
    private String replyToId;
    private String replyToType;
    /**
     * Tells submitComment whether the send is a reply; showCommentPopup resets it to false each
     * time the popup opens.
     */
    private boolean isReplying = false;

    private PopupWindow commentPopup;
    private View popupView;
    ImageView popupImage;
    TextEditTextView popupEditText;
    Button popupButton;
    /**
     * Adapter index where a successful reply row is inserted; -1 means no reply target has been
     * chosen yet.
     */
    private int replyPosition = -1;
    /**
     * Local path of a picked image before upload, remote path after it; empty means the submit
     * carries no image.
     */
    private String imagePath = "";
    private AppBarLayout.OnOffsetChangedListener offsetListener;

    /**
     * Stores type and id under the keys that initArguments reads back.
     */
    public static FgScCourseCommentFragment newInstance(String type, String id) {
        FgScCourseCommentFragment fragment = new FgScCourseCommentFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Must run first: it sets courseFragment, which the popup wiring and the app bar listener
        // in setupRecyclerView dereference.
        initArguments();
        setupRecyclerView();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadComments(true);
    }

    private void initArguments() {
        // Also builds the popup and hooks the parent's comment widgets, since initPopupView is
        // called from here.
        courseFragment = (SpecializedCourseFragment) getParentFragment();
        resourceType = getArguments().getString("type");
        resourceId = getArguments().getString("id");
        initPopupView();
    }

    private void setupRecyclerView() {
        commentAdapter = new CommentAdapter(new ArrayList<UserComment>());
        // Inflated against the RecyclerView's parent only for layout params; false keeps it
        // detached so the adapter can place it.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_self_empty, (ViewGroup) mRecyclerView.getParent(), false);
        commentAdapter.setEmptyView(emptyView);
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

        offsetListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout layout, int offset) {
                // An offset of 0 means the app bar is fully expanded; any negative offset means it
                // is partly collapsed, and pull-to-refresh is switched off so the drag scrolls the
                // bar instead.
                if (offset >= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        };
        // The listener is registered on the parent's app bar, which outlives this view, so
        // onDestroyView removes it again.
        courseFragment.appbarLayout.addOnOffsetChangedListener(offsetListener);

        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row built by bindCommentList or by a submit carries its top comment id, so
                // a tap on any row type opens that thread.
                UserComment comment = (UserComment) adapter.getData().get(position);
                if (comment != null && comment.getTopId() != null) {
                    Intent intent = new Intent(getActivity(), CommentActivity.class);
                    intent.putExtra("comment_id", comment.getTopId());
                    intent.putExtra("type",resourceType);
                    startActivity(intent);
                }
            }
        });

        commentAdapter.setOnCommentActionListener(new CommentAdapter.OnCommentActionListener() {
            @Override
            public void onReplyClick(int position, CommentBean commentBean, CharSequence commentOrReplyObjName) {
                // The clicked position is kept so the new reply row can later be inserted there.
                replyPosition = position;
                topId = commentBean.getTop_id();
                // If the tapped name is the comment's own author, the reply goes to that reviewer;
                // otherwise it goes to the person that comment was answering.
                if (commentBean.getNickname().equals(commentOrReplyObjName)) {
                    replyToId = commentBean.getReviewer_id();
                    replyToType = commentBean.getReviewer_type();
                } else {
                    replyToId = commentBean.getTo_reviewer_id();
                    replyToType = commentBean.getTo_reviewer_type();
                }
                // The popup must open before isReplying and the hint are set, because
                // showCommentPopup sets isReplying to false and puts back the default hint.
                showCommentPopup();
                isReplying = true;
                if (null != popupEditText) {
                    popupEditText.setHint("回复 " + commentOrReplyObjName);
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A fling of more than 40 pixels in one scroll callback closes the input, since
                // hideKeyboard also dismisses the popup.
                if (Math.abs(dy) > 40) {
                    hideKeyboard();
                }
            }
        });
    }

    // Bumped by every refresh; a load-more reply that started before it is dropped.
    private int loadSeq = 0;

    /**
     * The same request serves both modes: a refresh resets the page and bumps loadSeq, while a
     * load-more captures the current loadSeq and uses the current pageIndex.
     */
    private void loadComments(final boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
            loadSeq++;
        }
        // Captured per request, so a callback can tell whether a refresh began after this request
        // was sent.
        final int seq = loadSeq;
        Map<String, String> param = new HashMap<>();
        param.put("page", String.valueOf(pageIndex));
        param.put("resource_id", resourceId);
        param.put("type", resourceType);
        param.put("customer_id", UserSession.getInstance().getUserId());

        RetrofitRxUtil.getObservable(netApiService.getComment(param), bindLifecycle(FragmentEvent.DESTROY_VIEW))
                .subscribe(new RetrofitRxObserver<List<CommentBean>>() {
                    @Override
                    protected void onStart(Disposable disposable) {
                    }

                    // On cancel, a refresh is closed as failed and a load-more is marked as ended.
                    @Override
                    public void cancle() {
                        super.cancle();

                        if (isRefresh) {
                            refreshLayout.finishRefresh(false);
                        } else {
                            commentAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    protected void onError(ApiException exception) {
                        showToast(exception.getDisPlayMessage());
                        // A failed load-more uses loadMoreFail rather than loadMoreEnd, so the
                        // footer can retry instead of showing that the list has ended.
                        if (isRefresh) {
                            refreshLayout.finishRefresh(false);
                        } else {
                            commentAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onSuccess(BaseModel<List<CommentBean>> model) {
                        // Only stale load-more replies are dropped. For example, load-more sends
                        // page 3 with seq 2, then a refresh bumps loadSeq to 3; the late page 3 no
                        // longer matches and is ignored, so it can't be appended to the new page-1
                        // list.
                        if (!isRefresh && seq != loadSeq) {
                            return;
                        }
                        if (isRefresh) {
                            refreshLayout.finishRefresh(true);
                            // A null list is treated as empty, so the adapter's empty view shows
                            // instead of old rows.
                            bindCommentList(false, model.getValues() != null ? model.getValues() : new ArrayList<CommentBean>());
                            // After page 1 loads, pageIndex becomes 2, which is the page the next
                            // load-more asks for.
                            pageIndex++;
                        } else {
                            if (model.getValues() != null && model.getValues().size() > 0) {
                                bindCommentList(true, model.getValues());
                                commentAdapter.loadMoreComplete();
                                pageIndex++;
                            } else {
                                // An empty page ends load-more without touching pageIndex, and
                                // returns before the full-page check below.
                                commentAdapter.loadMoreEnd(false);
                                return;
                            }
                        }
                        // Lets the adapter turn off load-more when the rows do not fill the
                        // screen, so a short list does not keep asking for pages.
                        commentAdapter.disableLoadMoreIfNotFullPage();
                    }
                });
    }

    /**
     * Flattens each server comment into rows of item types 1 to 5, all tagged with the top comment
     * id. For example, a comment with 5 replies gives 1, 4, 2, 2, 2, 3, 5 (seven rows); one with
     * exactly 3 replies gives 1, 4, 2, 2, 2, 5; one with none gives 1, 5.
     */
    private void bindCommentList(boolean isLoadMore, List<CommentBean> commentBeans) {
        List<UserComment> userCommentList = new ArrayList<>();
        for (CommentBean commentBean : commentBeans) {
            UserComment topComment = new UserComment(1);
            topComment.setCommentBean(commentBean);
            topComment.setTopId(commentBean.getId());
            userCommentList.add(topComment);

            // The type-4 row is added only when the comment has at least one reply.
            if (commentBean.getInfo() != null && commentBean.getInfo().size() > 0) {
                UserComment data_3 = new UserComment(4);
                data_3.setTopId(commentBean.getId());
                userCommentList.add(data_3);

                int i = 0;
                for (CommentBean replyBean : commentBean.getInfo()) {
                    // At most three replies get their own type-2 rows; a fourth reply adds one
                    // type-3 row instead and stops the loop, so extra replies add no more rows.
                    if (i < 3) {
                        UserComment replyComment = new UserComment(2);
                        replyComment.setTopId(commentBean.getId());
                        replyComment.setReplyBean(replyBean);
                        userCommentList.add(replyComment);
                    } else {
                        UserComment data3 = new UserComment(3);
                        data3.setTopId(commentBean.getId());
                        userCommentList.add(data3);
                        break;
                    }
                    i++;
                }
            }

            // Each comment ends with a type-5 row that carries the same bean as the type-1 row.
            UserComment data5 = new UserComment(5);
            data5.setTopId(commentBean.getId());
            data5.setCommentBean(commentBean);
            userCommentList.add(data5);
        }

        // A load-more appends to the list; a refresh replaces the whole list.
        if (isLoadMore) {
            commentAdapter.addData(userCommentList);
        } else {
            commentAdapter.setNewData(userCommentList);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back first closes an open comment popup and consumes the press; the fragment's normal
        // back handling runs only when no popup is showing.
        if (commentPopup != null && commentPopup.isShowing()) {
            dismissCommentPopup();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sc_comment;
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

    /**
     * Builds the single popup input reused for both comments and replies, then points the parent's
     * comment text, button and image at it.
     */
    private void initPopupView() {
        popupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_comment_layout, null);
        // 50dp tall, matching the upward offset used in showCommentPopup; the last argument makes
        // it focusable so the edit box can take input.
        commentPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getActivity(), 50), true);
        commentPopup.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        commentPopup.setAnimationStyle(R.style.popDialog);
        // With ADJUST_RESIZE the popup is pushed up above the soft keyboard rather than covered by
        // it.
        commentPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        commentPopup.setTouchable(true);
        commentPopup.setOutsideTouchable(true);
        commentPopup.setFocusable(true);

        commentPopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_OUTSIDE is delivered only because outside touches were enabled above; a
                // tap outside closes the popup.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    commentPopup.dismiss();
                    return true;
                }
                return false;
            }
        });

        commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal clears the typed text; hideKeyboard's own dismiss call does
                // nothing here because the popup is no longer showing, so this does not recurse.
                popupEditText.setText("");
                hideKeyboard();
            }
        });

        popupImage = popupView.findViewById(R.id.pop_comment_image);
        popupEditText = popupView.findViewById(R.id.pop_comment_edit);
        popupButton = popupView.findViewById(R.id.pop_comment_but);

        popupEditText.setOnKeyBoardHideListener(new TextEditTextView.OnKeyBoardHideListener() {
            @Override
            public void onKeyHide() {
                if (commentPopup != null && commentPopup.isShowing()) {
                    commentPopup.dismiss();
                }
            }
        });

        popupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches need non-blank text; a plain comment first resets the target
                // fields so a leftover reply target is not sent.
                if (isReplying) {
                    if (StringUtils.isNotEmpty(popupEditText.getText().toString().trim())) {
                        submitComment();
                    } else {
                        showToast("回复内容不能为空！");
                    }
                } else {
                    if (StringUtils.isNotEmpty(popupEditText.getText().toString().trim())) {
                        topId = "0";
                        replyToId = "0";
                        replyToType = "";
                        submitComment();
                    } else {
                        showToast("评论内容不能为空！");
                    }
                }

                // This runs after submitComment has read the text into its request, because
                // dismissing the popup clears the edit box.
                hideKeyboard();
            }
        });

        popupImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is saved before hideKeyboard, because hiding dismisses the popup and
                // onDismiss wipes the box; it is written back right after.
                String typedText = popupEditText.getText().toString();
                hideKeyboard();
                popupEditText.setText(typedText);
                //选择图片
                PictureSelector.create(FgScCourseCommentFragment.this)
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

        // The widgets come from the parent fragment, so courseFragment must be set before this
        // point.
        commentTextView = courseFragment.commenttv;
        commentButton = courseFragment.commentBut;
        commentImageView = courseFragment.commentImage;

        detailLayout = courseFragment.ll_detail;

        commentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentPopup();
            }
        });

        commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentPopup();
            }
        });

        // Unlike the popup's image button, this path does not restore typed text; the result comes
        // back through onActivityResult with CHOOSE_REQUEST.
        commentImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                //选择图片
                PictureSelector.create(FgScCourseCommentFragment.this)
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
    }

    /**
     * Does nothing if the popup is already open. Each new opening resets it to plain-comment mode
     * and the default hint; the reply listener changes both afterwards.
     */
    private void showCommentPopup() {
        if (!commentPopup.isShowing()) {
            isReplying = false;
            // Anchored below the parent's detail layout and pulled up by the popup's own 50dp
            // height, so it sits over the bottom edge of that layout.
            commentPopup.showAsDropDown(detailLayout, 0, -ScreenUtil.dp2px(getActivity(), 50), Gravity.BOTTOM);
            popupEditText.setHint("我要评论...");

            // The 100ms delay gives the popup window time to attach before the edit box asks for
            // focus and the soft keyboard.
            popupEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    popupEditText.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);//显示软键盘
                    inputManager.showSoftInput(popupEditText, 0);
                    // Starts the keyboard polling loop in handler, which keeps going every 100ms
                    // while the popup stays open.
                    handler.sendEmptyMessageDelayed(1, 100);
                }
            }, 100);
        }
    }

    private void dismissCommentPopup() {
        if (commentPopup != null && commentPopup.isShowing()) {
            commentPopup.dismiss();
            // Removing message 1 stops the polling loop as soon as the popup closes.
            handler.removeMessages(1);
        }
    }

    /**
     * Sends one comment or reply built from the shared target fields, the edit box text and
     * imagePath. Callers must set topId, replyToId and replyToType first; the send button does
     * this for plain comments and the upload callback does it for image comments.
     */
    private void submitComment() {
        Map<String, String> param = new HashMap<>();
        //用户信息
        param.put("reviewer_id", UserSession.getInstance().getUserId());
        param.put("reviewer_type", UserSession.getInstance().getType());
        //评论回复ID
        param.put("top_id", topId);
        param.put("to_reviewer_id", replyToId);
        param.put("to_reviewer_type", replyToType);
        //评论对象ID
        param.put("resource_id", resourceId);
        //评论对象类型
        param.put("type", resourceType);
        //评论内容/图片
        if (!TextUtils.isEmpty(popupEditText.getText().toString())) {
            param.put("content", popupEditText.getText().toString());
        }
        if (!TextUtils.isEmpty(imagePath)) {
            param.put("image", imagePath);
        }
        RetrofitRxUtil.getObservable(netApiService.commentReply(param), bindLifecycle(FragmentEvent.DESTROY_VIEW))
                .subscribe(new RetrofitRxObserver<CommentBean>() {
                    @Override
                    protected void onStart(Disposable disposable) {
                        DialogManager.getInstance().showLoadingDialog(getActivity(), "加载中，请稍候...", false);
                    }

                    @Override
                    protected void onError(ApiException exception) {
                        showToast(exception.getDisPlayMessage());
                        DialogManager.getInstance().dismissShowing(getActivity());
                    }

                    @Override
                    protected void onSuccess(BaseModel<CommentBean> model) {
                        DialogManager.getInstance().dismissShowing(getActivity());
                        // Cleared on success so the next submit does not send the same image
                        // again.
                        imagePath = "";
                        if (isReplying) {
                            showToast("回复成功！");
                            courseFragment.incrementCommentsCount();
                            // The reply is inserted only when a reply target position exists and
                            // the server returned the new reply bean.
                            if (replyPosition != -1 && model.getValues() != null) {
                                for (int i = 0; i < commentAdapter.getData().size(); i++) {
                                    UserComment thisData = commentAdapter.getData().get(i);
                                    // Only the type-1 row of the answered thread has its reply
                                    // count raised. For example, num "4" becomes "5" in the shared
                                    // bean.
                                    if (thisData.getItemType() == 1 && thisData.getCommentBean().getId().equals(topId)) {
                                        int num = Integer.parseInt(thisData.getCommentBean().getNum()) + 1;
                                        thisData.getCommentBean().setNum(num + "");
                                        commentAdapter.notifyDataSetChanged();
                                    }
                                }
                                CommentBean replyBean = model.getValues();
                                UserComment replyComment = new UserComment(2);
                                replyComment.setTopId(topId);
                                replyComment.setReplyBean(replyBean);
                                // The new reply is inserted at the row that was tapped, which
                                // pushes that row and the ones after it down by one.
                                commentAdapter.addData(replyPosition, replyComment);

                                popupEditText.setText("");
                                popupEditText.clearFocus();
                                popupEditText.setHint("我要评论...");
                                isReplying = false;
                            }
                        } else {
                            showToast("评论成功！");
                            courseFragment.incrementCommentsCount();
                            if (model.getValues() != null) {
                                CommentBean commentBean = model.getValues();

                                // A new top comment has no replies yet, so it gets only the type-1
                                // and type-5 rows, added at index 0 so it shows first.
                                List<UserComment> userCommentList = new ArrayList<>();
                                UserComment data1 = new UserComment(1);
                                data1.setCommentBean(commentBean);
                                data1.setTopId(commentBean.getId());
                                userCommentList.add(data1);

                                UserComment data_5 = new UserComment(5);
                                data_5.setCommentBean(commentBean);
                                data_5.setTopId(commentBean.getId());
                                userCommentList.add(data_5);

                                commentAdapter.addData(0, userCommentList);

                                popupEditText.setText("");
                                popupEditText.clearFocus();
                                popupEditText.setHint("我要评论...");
                                isReplying = false;
                            }
                        }
                    }
                });
    }

    /**
     * Handles only a successful picker result for CHOOSE_REQUEST; the picker allows one image, so
     * only the first entry is read.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                imagePath = "";
                List<LocalMedia> pictureList = PictureSelector.obtainSelectorList(data);
                LocalMedia media = pictureList.get(0);
                if (media != null) {
                    // getAvailablePath gives the path the picker settled on, such as a compressed
                    // or sandbox copy when one exists.
                    imagePath = media.getAvailablePath();
                }
                // A usable local path starts an upload right away, and the upload success posts
                // the comment; an empty path only shows an error toast.
                if (!TextUtils.isEmpty(imagePath)) {
                    //上传图片后提交
                    uploadImageAndSubmit();
                } else {
                    showToast("图片获取失败！");
                }
            }
        }
    }

    /**
     * Uploads the single local image to the configured upload path, then replaces imagePath with
     * the first remote path returned.
     */
    private void uploadImageAndSubmit() {
        List<String> pathList = new ArrayList<>();
        pathList.add(imagePath);
        UpLoadFilesManager manager = new UpLoadFilesManager(getActivity(), UrlHelp.getBaseUrl() + ApiConfig.getInstance().getUploadPath());
        manager.uploadFiles(pathList, new UpLoadFilesManager.UploadFilesListener() {
            @Override
            public void onError(String msg) {
                DialogManager.getInstance().dismissShowing(getActivity());
                // Cleared on failure so a later text-only submit does not send the local path.
                imagePath = "";
                showToast(msg);
            }

            @Override
            public void onStart() {
                DialogManager.getInstance().showLoadingDialog(getActivity(), "图片上传中,请稍候 ...", false);
            }

            @Override
            public void onSuccess(List<String> pathList) {
                DialogManager.getInstance().dismissShowing(getActivity());
                //拿到图片的远程路径，信息补全后再提交信息给后台
                imagePath = pathList.get(0);
                // An image post is always sent as a new top-level comment, whatever reply target
                // was set before; any text still in the edit box goes with it.
                isReplying = false;
                topId = "0";
                replyToId = "0";
                replyToType = "";
                submitComment();
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (offsetListener != null) {
            // The parent's app bar outlives this view, so the listener is removed here; otherwise
            // it would keep toggling a refresh layout that no longer exists.
            courseFragment.appbarLayout.removeOnOffsetChangedListener(offsetListener);
        }
        // Stops a pending keyboard poll, which would otherwise run checkKeyboardState after the
        // view is gone.
        handler.removeMessages(1);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        // Skips load-more while a pull-to-refresh is running, since the refresh is about to
        // replace the list and reset pageIndex.
        if (refreshLayout.getState() != RefreshState.Refreshing) {
            loadComments(false);
        }
    }

    public void hideKeyboard() {
        // Hiding the keyboard always closes the popup first; the input manager is asked to hide
        // only when it is active and a focused view has a window token.
        dismissCommentPopup();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();
        if (isOpen && getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Last keyboard state seen by checkKeyboardState; only a change from shown to hidden closes
     * the popup, so the first polls before the keyboard appears don't close it.
     */
    private boolean keyboardShown;
    /**
     * Reused on every poll; setEmpty clears it before getWindowVisibleDisplayFrame fills it.
     */
    private Rect visibleFrame = new Rect();

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 1 is the keyboard poll. It is skipped once the fragment has no activity, and
            // it queues the next poll only while the popup still shows.
            if (msg.what == 1 && getActivity() != null) {
                checkKeyboardState();
                if (commentPopup.isShowing()) {
                    handler.sendEmptyMessageDelayed(1, 100);
                }
            }
        }
    };

    /**
     * Treats the keyboard as open when more than a third of the screen height is hidden. For
     * example, with a 2400px screen and a 1400px visible frame, the difference of 1000 is over
     * 800, so it is open; a later 2300px frame gives 100, so the keyboard is closed and the popup
     * is dismissed.
     */
    public void checkKeyboardState() {
        Window window = getActivity().getWindow();
        if (window != null) {
            visibleFrame.setEmpty();
            window.getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
            int screenHeight = ScreenUtil.getScreenHeight(getContext());
            int heightDifference = screenHeight - (visibleFrame.bottom - visibleFrame.top);
            if (heightDifference > screenHeight / 3) {
                LogUtil.showLog("=====", "键盘弹出");
                keyboardShown = true;
            } else if (keyboardShown) {
                LogUtil.showLog("====", "键盘隐藏");
                keyboardShown = false;
                dismissCommentPopup();
            }
        }
    }
}
