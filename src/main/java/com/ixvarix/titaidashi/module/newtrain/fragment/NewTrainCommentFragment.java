/*
 * Shows a paged list of comments and replies for one resource inside a parent course fragment, and
 * lets the user post comments, replies and image comments through a popup input bar. Pages come
 * from the API and are flattened by addComments into typed adapter rows. Pull-to-refresh reloads
 * page 1 and load-more appends later pages, with a sequence counter so stale load-more replies are
 * ignored. Reply clicks from the adapter set the target ids before the popup posts through
 * submitComment, which merges the result into the adapter on success. A picked image is uploaded
 * first, and its returned URL is then posted as a top-level comment. While the popup is open, a
 * handler polls the window height and closes the popup once the soft keyboard goes away.
 */
package com.ixvarix.titaidashi.module.newtrain.fragment;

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
import com.luck.picture.lib.config.SelectMimeType;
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

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Implements the adapter's load-more callback, so scrolling near the end of the list calls
 * onLoadMoreRequested.
 */
public class NewTrainCommentFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * These four views belong to the parent fragment's bottom bar and are assigned in initPopup,
     * not bound from this fragment's layout.
     */
    TextView commentEdit;
    Button commentButton;
    ImageView commentImage;
    LinearLayout detailLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private CommentAdapter commentAdapter;
    /**
     * type and resourceId come from the arguments. topId, toReviewerId and toReviewerType describe
     * the target of the next post and are set by reply clicks, the send button or an image upload.
     */
    private String type, resourceId, toReviewerId, toReviewerType, topId;
    private View popView;
    /**
     * Next page to request. It is reset to 1 on refresh and advanced after each successful load,
     * so it is 2 after the first refresh.
     */
    private int page = 1;
    private PopupWindow popupWindow;
    /**
     * True while the popup is posting a reply. showCommentPopup resets it, and successful posts
     * clear it.
     */
    private boolean replying = false;
    /**
     * Adapter position where a successful reply row is inserted; -1 means no position was
     * recorded.
     */
    private int replyPosition = -1;
    /**
     * Holds the picked file's local path, then the uploaded URL. It is cleared after each
     * successful post and after a failed upload.
     */
    private String imagePath = "";
    /**
     * Set once the keyboard has been seen open, so a later small height difference counts as a
     * hide rather than as a keyboard that has not appeared yet.
     */
    private boolean keyboardShown;
    /**
     * Reused on every poll rather than allocated every 100 ms.
     */
    private Rect visibleRect = new Rect();
    ImageView popCommentImage;
    TextEditTextView popCommentEdit;
    Button popCommentButton;
    /**
     * Parent fragment that owns the app bar, the bottom bar and the comment counter updated after
     * each post.
     */
    NewTrainCourseFragment courseFragment;
    // Polls keyboard visibility every 100 ms while the comment popup is open
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 1 is the only message used. dismissPopup removes it, which ends the loop.
            if (msg.what == 1) {
                try {
                    checkKeyboardVisibility();
                    // Reschedules itself after each check, so polling continues until message 1 is
                    // removed.
                    handler.sendEmptyMessageDelayed(1, 100);
                } catch (Exception e) {

                }

            }
        }
    };

    /**
     * The arguments are read back in initArguments, and type and id are sent with every list and
     * post request.
     */
    public static NewTrainCommentFragment newInstance(String type, String id) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("id", id);
        NewTrainCommentFragment fragment = new NewTrainCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initArguments() {
        // The cast fails unless the parent is a NewTrainCourseFragment. It must run before
        // initPopup, because the popup wiring takes views from the parent.
        courseFragment = (NewTrainCourseFragment) getParentFragment();
        Bundle arguments = getArguments();
        type = arguments.getString("type");
        resourceId = arguments.getString("id");
        initPopup();
    }

    /**
     * Builds the post from the session user, the current target ids and the popup text. The
     * content and image keys are left out when empty. On success the result is merged into the
     * adapter locally instead of reloading the list.
     */
    private void submitComment() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("reviewer_id", UserSession.getInstance().getUserId());
        hashMap.put("reviewer_type", UserSession.getInstance().getUserType());
        hashMap.put("top_id", this.topId);
        hashMap.put("to_reviewer_id", this.toReviewerId);
        hashMap.put("to_reviewer_type", this.toReviewerType);
        hashMap.put("resource_id", this.resourceId);
        hashMap.put("type", this.type);
        if (!TextUtils.isEmpty(popCommentEdit.getText().toString())) {
            hashMap.put("content", popCommentEdit.getText().toString());
        }
        if (!TextUtils.isEmpty(imagePath)) {
            hashMap.put("image", imagePath);
        }
        // The request is bound to DESTROY_VIEW, so its callbacks are disposed together with the
        // fragment's view.
        RetrofitRxUtil.getObservable(netApiService.commentReply(hashMap), bindLifecycle(FragmentEvent.DESTROY_VIEW))
                .subscribe(new RetrofitRxObserver<CommentBean>() {
                    @Override
                    protected void onError(ApiException apiException) {
                        showToast(apiException.getDisPlayMessage());
                        DialogManager.getInstance().dismissShowing(getActivity());
                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                        DialogManager.getInstance().showLoadingDialog(getActivity(), "加载中，请稍候...", false);
                    }

                    @Override
                    protected void onSuccess(BaseModel<CommentBean> baseModel) {
                        DialogManager.getInstance().dismissShowing(getActivity());
                        // Cleared so that the next text-only post does not resend the previous
                        // image.
                        imagePath = "";
                        if (replying) {
                            showToast("回复成功！");
                            courseFragment.onCommentAdded();
                            // Local insertion needs both a recorded position and a returned bean.
                            // Otherwise only the toast and the parent's counter update happen.
                            if (replyPosition != -1 && baseModel.getValues() != null) {
                                for (int i = 0; i < commentAdapter.getData().size(); i++) {
                                    UserComment userComment = (UserComment) commentAdapter.getData().get(i);
                                    // Bumps the reply count on the type-1 row of the thread being
                                    // answered; for example, a num of "4" becomes "5".
                                    if (userComment.getItemType() == 1
                                            && userComment.getCommentBean().getId().equals(topId)) {
                                        int num = Integer.parseInt(userComment.getCommentBean().getNum()) + 1;
                                        userComment.getCommentBean().setNum("" + num);
                                        commentAdapter.notifyDataSetChanged();
                                    }
                                }
                                CommentBean replyBean = baseModel.getValues();
                                UserComment userReply = new UserComment(2);
                                userReply.setTopId(topId);
                                userReply.setReplyBean(replyBean);
                                // Inserts the new reply at the tapped position. It carries topId,
                                // so tapping it opens its thread.
                                commentAdapter.addData(replyPosition, userReply);
                                popCommentEdit.setText("");
                                popCommentEdit.clearFocus();
                                popCommentEdit.setHint("我要评论...");
                                replying = false;
                            }
                        } else {
                            showToast("评论成功！");
                            courseFragment.onCommentAdded();
                            if (baseModel.getValues() != null) {
                                CommentBean commentBean = baseModel.getValues();
                                List<UserComment> userCommentBeans = new ArrayList<>();
                                UserComment userComment = new UserComment(1);
                                userComment.setCommentBean(commentBean);
                                userCommentBeans.add(userComment);
                                UserComment userDetails = new UserComment(5);
                                userDetails.setCommentBean(commentBean);
                                userCommentBeans.add(userDetails);
                                // The new top-level comment is placed at the top as a comment row
                                // plus its footer row, the same shape addComments builds for a
                                // comment with no replies.
                                commentAdapter.addData(0, userCommentBeans);
                                popCommentEdit.setText("");
                                popCommentEdit.clearFocus();
                                popCommentEdit.setHint("我要评论...");
                                replying = false;
                            }
                        }
                    }
                });
    }

    // Bumped by every refresh; a load-more reply that started before it is dropped.
    private int loadSeq = 0;

    /**
     * Passing refresh as true restarts at page 1 and replaces the list; passing false appends the
     * next page.
     */
    private void loadComments(boolean refresh) {
        if (refresh) {
            this.page = 1;
            loadSeq++;
        }
        // Captured for each request. For example, a load-more started with seq 3 whose reply
        // arrives after a refresh raised loadSeq to 4 is discarded.
        final int seq = loadSeq;
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("page", String.valueOf(this.page));
        hashMap.put("resource_id", this.resourceId);
        hashMap.put("type", this.type);
        hashMap.put("customer_id", UserSession.getInstance().getUserId());
        RetrofitRxUtil.getObservable(netApiService.getComment(hashMap), bindLifecycle(FragmentEvent.DESTROY_VIEW))
                .subscribe(new RetrofitRxObserver<List<CommentBean>>() {
                    @Override
                    protected void onSuccess(BaseModel<List<CommentBean>> baseModel) {
                        // Replies to a refresh are never discarded here; only load-more replies
                        // are.
                        if (!refresh && seq != loadSeq) {
                            return;
                        }
                        if (refresh) {
                            refreshLayout.finishRefresh(true);
                            // A null body on refresh is treated as an empty list, so the adapter
                            // shows its empty view.
                            addComments(false, baseModel.getValues() == null ? new ArrayList<>() : baseModel.getValues());
                            // After a refresh, page is 2, so the first load-more asks for page 2.
                            page++;
                        } else {
                            // A null or empty page marks the end of the data and returns before
                            // disableLoadMoreIfNotFullPage.
                            if (baseModel.getValues() == null || baseModel.getValues().size() <= 0) {
                                commentAdapter.loadMoreEnd(false);
                                return;
                            } else {
                                addComments(true, baseModel.getValues());
                                commentAdapter.loadMoreComplete();
                                page++;
                            }
                        }
                        // Turns load-more off when the rows do not fill the screen, so a short
                        // list does not keep triggering requests.
                        commentAdapter.disableLoadMoreIfNotFullPage();

                    }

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
                    protected void onStart(Disposable disposable) {

                    }

                    @Override
                    protected void onError(ApiException apiException) {
                        showToast(apiException.getDisPlayMessage());
                        if (refresh) {
                            refreshLayout.finishRefresh(false);
                        } else {
                            // page was not advanced, so a retry requests the same page again.
                            commentAdapter.loadMoreFail();
                        }
                    }
                });
    }

    private void initRecyclerView() {
        commentAdapter = new CommentAdapter(new ArrayList<>());
        // Inflated with the recycler's parent for its layout params but not attached; the adapter
        // shows it only when there is no data.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_self_empty, (ViewGroup) mRecyclerView.getParent(), false);
        commentAdapter.setEmptyView(inflate);
        commentAdapter.setLoadMoreView(new CustomLoadMoreView());
        commentAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(commentAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadComments(true);
            }
        });
        // Pull-to-refresh is enabled only while the parent's app bar is fully expanded (offset 0)
        // and is disabled for any negative offset.
        courseFragment.appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows that carry a top id open the full thread, and that id and the type are
                // passed to CommentActivity.
                UserComment userComment = (UserComment) adapter.getData().get(position);
                if (userComment == null || userComment.getTopId() == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), CommentActivity.class);
                intent.putExtra("comment_id", userComment.getTopId());
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
        commentAdapter.setOnCommentActionListener(new CommentAdapter.OnCommentActionListener() {
            @Override
            public void onReplyClick(int position, CommentBean replyBean, CharSequence charSequence) {
                // Reply beans name their thread through top_id.
                replyPosition = position;
                topId = replyBean.getTop_id();
                // If the nickname equals the tapped text, the answer goes to that reply's author;
                // otherwise it goes to the person that reply was addressed to.
                if (replyBean.getNickname().equals(charSequence)) {
                    toReviewerId = replyBean.getReviewer_id();
                    toReviewerType = replyBean.getReviewer_type();
                } else {
                    toReviewerId = replyBean.getTo_reviewer_id();
                    toReviewerType = replyBean.getTo_reviewer_type();
                }
                // showCommentPopup resets replying to false, so the flag must be set after it. If
                // the popup is already showing, only the flag and the hint change.
                showCommentPopup();
                replying = true;
                if (popCommentEdit != null) popCommentEdit.setHint("回复 " + charSequence);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A scroll step of more than 40 px closes the popup and the keyboard, while small
                // movements leave them open.
                if (Math.abs(dy) > 40) hideKeyboard();
            }
        });
    }

    // Item types: 1 comment, 2 reply, 3 more replies, 4 reply title, 5 comment footer
    private void addComments(boolean isLoad, List<CommentBean> commentBeans) {
        // For each comment, emits the comment row, then a title row when there are replies, up to
        // three reply rows plus a more-row if a fourth exists, then a footer. For example, 5
        // replies give 1+1+3+1+1 = 7 rows, and 0 replies give 2.
        List<UserComment> userCommentBeans = new ArrayList<>();
        for (CommentBean commentBean : commentBeans) {
            UserComment userComment = new UserComment(1);
            userComment.setCommentBean(commentBean);
            userComment.setTopId(commentBean.getId());
            userCommentBeans.add(userComment);
            if (commentBean.getInfo() != null && commentBean.getInfo().size() > 0) {
                UserComment userTitle = new UserComment(4);
                userTitle.setTopId(commentBean.getId());
                userCommentBeans.add(userTitle);
                int index = 0;
                for (CommentBean replyBean : commentBean.getInfo()) {
                    // The fourth reply adds a more-row and stops the loop, so later replies are
                    // not examined.
                    if (index < 3) {
                        UserComment userReply = new UserComment(2);
                        userReply.setTopId(commentBean.getId());
                        userReply.setReplyBean(replyBean);
                        userCommentBeans.add(userReply);
                        index++;
                    } else {
                        UserComment userMoreReply = new UserComment(3);
                        userMoreReply.setTopId(commentBean.getId());
                        userCommentBeans.add(userMoreReply);
                        break;
                    }
                }
            }
            UserComment userDetails = new UserComment(5);
            userDetails.setTopId(commentBean.getId());
            userDetails.setCommentBean(commentBean);
            userCommentBeans.add(userDetails);
        }
        // isLoad appends a page after the existing rows; otherwise the whole list is replaced.
        if (isLoad) {
            commentAdapter.addData(userCommentBeans);
        } else {
            commentAdapter.setNewData(userCommentBeans);
        }
    }

    private void initPopup() {
        popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_comment_layout, null);
        // Full width (-1 is the match-parent value) and 50 dp tall. The last argument makes the
        // popup focusable so its edit text can take input.
        popupWindow = new PopupWindow(popView, -1, ScreenUtil.dp2px(getActivity(), 50.0F), true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        popupWindow.setAnimationStyle(R.style.popDialog);
        // Lets the popup receive input-method input and resizes the window for the keyboard.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A touch outside the popup dismisses it and is consumed.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any dismissal clears the typed text, hides the keyboard and, through
                // hideKeyboard, stops the polling.
                popCommentEdit.setText("");
                hideKeyboard();
            }
        });
        popCommentImage = popView.findViewById(R.id.pop_comment_image);
        popCommentEdit = popView.findViewById(R.id.pop_comment_edit);
        popCommentButton = popView.findViewById(R.id.pop_comment_but);
        // The edit text reports when the keyboard is closed, and the popup is closed along with
        // it.
        popCommentEdit.setOnKeyBoardHideListener(new TextEditTextView.OnKeyBoardHideListener() {
            @Override
            public void onKeyHide() {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        popCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reply keeps the target set by onReplyClick. A new comment resets the target to
                // the top-level values "0", "0" and an empty type.
                if (replying) {
                    if (StringUtils.isNotEmpty(popCommentEdit.getText().toString().trim())) {
                        submitComment();
                    } else {
                        showToast("回复内容不能为空！");
                    }
                } else {
                    if (StringUtils.isNotEmpty(popCommentEdit.getText().toString().trim())) {
                        topId = "0";
                        toReviewerId = "0";
                        toReviewerType = "";
                        submitComment();
                    } else {
                        showToast("评论内容不能为空！");
                    }
                }
                // Runs after submitComment has already copied the text into the request, so
                // clearing the text in the dismiss listener does not change what is posted.
                hideKeyboard();
            }
        });
        popCommentImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // hideKeyboard dismisses the popup, and the dismiss listener clears the text. The
                // text is saved and put back so submitComment can send it with the uploaded image.
                String typedText = popCommentEdit.getText().toString();
                hideKeyboard();
                popCommentEdit.setText(typedText);
                // Picks a single image; the result arrives in onActivityResult under
                // CHOOSE_REQUEST.
                PictureSelector.create(NewTrainCommentFragment.this).openGallery(SelectMimeType.ofImage())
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
        // The parent's bottom bar only opens the popup or the picker, so posting always goes
        // through the popup's button or an image upload.
        commentEdit = courseFragment.commentEdit;
        commentButton = courseFragment.commentBut;
        commentImage = courseFragment.commentImage;
        detailLayout = courseFragment.llDetail;
        commentEdit.setOnClickListener(new View.OnClickListener() {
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
        commentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // Same picker setup as the popup's image button, but no typed text is saved first.
                PictureSelector.create(NewTrainCommentFragment.this).openGallery(SelectMimeType.ofImage())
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
     * Also closes the popup and stops the polling. The keyboard is hidden from whichever view
     * holds focus, and that step is skipped when no view is focused.
     */
    public void hideKeyboard() {
        dismissPopup();
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive() && getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(this.getActivity().getCurrentFocus().getWindowToken(), 2);
        }
    }

    private void showCommentPopup() {
        // Does nothing while the popup is already showing, so a second tap keeps the current text
        // and reply state.
        if (!popupWindow.isShowing()) {
            replying = false;
            // Shifted up by its own 50 dp height so that it overlays the bottom of the detail
            // layout.
            popupWindow.showAsDropDown(detailLayout, 0, -ScreenUtil.dp2px(getActivity(), 50.0F), Gravity.BOTTOM);
            popCommentEdit.setHint("我要评论...");
            // Focus and the keyboard are requested 100 ms later, once the popup is attached, and
            // keyboard polling starts at the same time.
            popCommentEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    popCommentEdit.requestFocus();
                    InputMethodManager
                            inputManager = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(popCommentEdit, 0);
                    handler.sendEmptyMessageDelayed(1, 100);
                }
            }, 100);
        }
    }

    /**
     * Uploads the picked file. On success, the returned URL replaces the local path and is posted
     * as a new top-level comment, which drops any pending reply target.
     */
    private void uploadImage() {
        List<String> imageList = new ArrayList<>();
        imageList.add(imagePath);
        new UpLoadFilesManager(getActivity(), UrlHelp.getBaseUrl() + ApiConfig.getInstance().getUploadPath())
                .uploadFiles(imageList, new UpLoadFilesManager.UploadFilesListener() {
                    @Override
                    public void onStart() {
                        DialogManager.getInstance().showLoadingDialog(getActivity(), "图片上传中,请稍候 ...", false);
                    }

                    @Override
                    public void onSuccess(List<String> fileUrl) {
                        DialogManager.getInstance().dismissShowing(getActivity());
                        imagePath = fileUrl.get(0);
                        replying = false;
                        topId = "0";
                        toReviewerId = "0";
                        toReviewerType = "";
                        submitComment();
                    }

                    @Override
                    public void onError(String error) {
                        DialogManager.getInstance().dismissShowing(getActivity());
                        // A failed upload leaves no image pending.
                        imagePath = "";
                        showToast(error);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newtrain_comment;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void setToolbar() {
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The order matters: initArguments sets courseFragment and builds the popup, and
        // initRecyclerView uses both.
        initArguments();
        initRecyclerView();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first page is requested here, on lazy load, not in initViews.
        loadComments(true);
    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Back closes an open popup and is consumed; otherwise the base class decides.
        if (popupWindow != null && popupWindow.isShowing()) {
            dismissPopup();
            return true;
        }
        return super.onBackPressed();
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Removing message 1 stops the keyboard polling even when the popup was already closed.
        handler.removeMessages(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful image pick is handled. The first item is used, since at most one can
        // be selected.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            imagePath = "";
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            LocalMedia localMedia = selectList.get(0);
            if (localMedia != null) {
                imagePath = localMedia.getAvailablePath();
                // An empty path shows an error toast instead of starting an upload.
                if (!TextUtils.isEmpty(imagePath)) {
                    uploadImage();
                } else {
                    showToast("图片获取失败！");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more is skipped while a pull-to-refresh is running.
        if (refreshLayout.getState() != RefreshState.Refreshing) {
            loadComments(false);
        }
    }

    /**
     * Treats the keyboard as open when the hidden part of the screen exceeds a third of its
     * height. For example, a 1920 px screen with 1000 px visible hides 920 px, which is more than
     * 640. When the hidden part drops back after the keyboard was open, the popup is closed.
     */
    public void checkKeyboardVisibility() {
        Window window = getActivity().getWindow();
        if (window != null) {
            // visibleRect is reused between polls, so it is emptied before each read.
            visibleRect.setEmpty();
            View phoneRootView = window.getDecorView();
            phoneRootView.getWindowVisibleDisplayFrame(visibleRect);
            int currentDisplayHeight = visibleRect.bottom - visibleRect.top;
            int screenHeight = ScreenUtil.getScreenHeight(getContext());
            int keyboardHeight = screenHeight - currentDisplayHeight;
            if (keyboardHeight > screenHeight / 3) {
                LogUtil.showLog("=====", "键盘弹出");
                keyboardShown = true;
            } else if (keyboardShown) {
                LogUtil.showLog("====", "键盘隐藏");
                keyboardShown = false;
                dismissPopup();
            }

        }
    }
}
