/*
 * Shows one article, fetched by the id passed in the intent. Its title, source, time, view count
 * and HTML body go into a header above a multi-type comment list, with an optional list of
 * recommended items; once the article binds, the first comment page loads, and later pages load on
 * scroll. The input bar sends either a top-level comment or a reply. The reply fields (replying,
 * replyTopId, replyToReviewerId, replyToReviewerType and replyPosition) carry the target from the
 * adapter's reply callback to sendComment. A picked image is uploaded first and then posted as a
 * new top-level comment, and pull-to-refresh reloads the whole article and its comments.
 */
package com.ixvarix.titaidashi.module.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.manager.GlideImageLoader;
import com.ixvarix.titaidashi.manager.PictureStyleProvider;
import com.ixvarix.titaidashi.manager.SelectorManager;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.ArticleBean;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.CommentBean;
import com.ixvarix.titaidashi.model.RecommendBean;
import com.ixvarix.titaidashi.model.UserComment;
import com.ixvarix.titaidashi.module.comment.CommentActivity;
import com.ixvarix.titaidashi.module.comment.adapter.CommentAdapter;
import com.ixvarix.titaidashi.module.main.ScCourseDetailActivity;
import com.ixvarix.titaidashi.module.main.adapter.RecommendAdapter;
import com.ixvarix.titaidashi.module.play.VideoPlayActivity;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.net.uploadFilehelp.UpLoadFilesManager;
import com.ixvarix.titaidashi.util.UrlHelp;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.view.CustomLoadMoreView;
import com.ixvarix.titaidashi.view.LollipopFixedWebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.trello.rxlifecycle2.android.ActivityEvent;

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
 * des:文章页
 **/
public class ArticleActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the flattened UserComment rows built by fillComments, with the article header added as
     * the adapter's header view.
     */
    private CommentAdapter commentAdapter;

    @BindView(R.id.article_edit)
    EditText articleEdit;
    @BindView(R.id.article_image)
    ImageView articleImage;
    @BindView(R.id.article_but)
    Button articleBut;
    //布局相关
    private View headerView;
    private View emptyView;
    ViewHolder headerHolder;
    /**
     * Groups the header layout's views; ButterKnife fills its fields when it is constructed on the
     * inflated header view.
     */
    class ViewHolder{
        @BindView(R.id.header_article_title) TextView headerArticleTitle;
        @BindView(R.id.header_article_source) TextView headerArticleSource;
        @BindView(R.id.header_article_time) TextView headerArticleTime;
        @BindView(R.id.header_article_look) TextView headerArticleLook;
        @BindView(R.id.header_article_content) LollipopFixedWebView headerArticleContent;
        @BindView(R.id.header_recycle_hot) RecyclerView headerRecycleHot;
        @BindView(R.id.header_ll_hot) LinearLayout headerLlHot;
        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Replaced with a new instance each time bindRecommend gets a non-empty list.
     */
    private RecommendAdapter recommendAdapter;
    private String articleId;
    /**
     * Stays null until the first successful detail load; onClick and onLoadMoreRequested use it to
     * refuse actions before the article exists.
     */
    private ArticleBean article;
    //页码
    private int page=1;
    //回复状态
    private boolean replying = false;
    //回复目标id
    private String replyTopId;
    //回复目标的reviewerId
    private String replyToReviewerId;
    //回复目标的reviewerType
    private String replyToReviewerType;
    //回复位置
    private int replyPosition = -1;

    /**
     * The fixed title shown here is replaced with the article title once bindArticle runs.
     */
    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("体态学院");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article;
    }

    /** 初始化布局 */
    private void initViews(){
        commentAdapter = new CommentAdapter(new ArrayList<>());
        // The RecyclerView's parent is passed only so the header gets proper layout params; attach
        // is false because the adapter adds the view itself.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_article_header, (ViewGroup) mRecyclerView.getParent(), false);
        headerHolder = new ViewHolder(headerView);
        commentAdapter.addHeaderView(headerView);
        commentAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested as the list nears its
        // end.
        commentAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(commentAdapter);

        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reloads the article rather than just comments; bindArticle then reloads comments
                // from page 1.
                loadArticle();
            }
        });

        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserComment bean = (UserComment) adapter.getData().get(position);
                // Every row built in fillComments carries its top-level comment id, so tapping any
                // part of a thread opens that thread in CommentActivity.
                if(bean != null && bean.getTopId() != null){
                    Intent intent = new Intent(ArticleActivity.this,CommentActivity.class);
                    intent.putExtra("comment_id",bean.getTopId());
                    intent.putExtra("type","1");
                    startActivity(intent);
                }
            }
        });

        commentAdapter.setOnCommentActionListener(new CommentAdapter.OnCommentActionListener() {
            @Override
            public void onReplyClick(int position, CommentBean reply,CharSequence nickname) {
                // Stores the reply target for sendComment; replyPosition later becomes the
                // insertion index of the new reply row.
                replying = true;
                replyPosition = position;
                replyTopId = reply.getTop_id();
                // When the tapped name is the reply's own author, the reply goes to that author's
                // reviewer fields; otherwise it goes to the reply's to_reviewer fields.
                if(reply.getNickname().equals(nickname)){
                    replyToReviewerId = reply.getReviewer_id();
                    replyToReviewerType = reply.getReviewer_type();
                }else {
                    replyToReviewerId = reply.getTo_reviewer_id();
                    replyToReviewerType = reply.getTo_reviewer_type();
                }
                articleEdit.setHint("回复 "+nickname);
                // Runs after 100 ms; focus is requested first because showSoftInput acts on a
                // focused view.
                articleEdit.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        articleEdit.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(articleEdit,0);
                    }
                },100);
            }
        });

        //recyclerView 滑动隐藏键盘
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a scroll step larger than 40 pixels cancels reply mode, so small jitters
                // leave a pending reply intact; the stored target ids stay, and the next plain
                // send overwrites them.
                if(Math.abs(dy)>40 ){
                    articleEdit.clearFocus();
                    articleEdit.setHint("我要评论...");
                    replying = false;
                    hintSoftKeyboard();
                }
            }
        });
    }

    @OnClick({R.id.article_image, R.id.article_but})
    public void onClick(View view) {
        // The keyboard is hidden before either action, and both actions need a loaded article.
        hintSoftKeyboard();
        if(article == null){
            showToast("文章内容加载失败！");
            return;
        }
        switch (view.getId()) {
            case R.id.article_image://图片上传
                // Limited to exactly one image; the result returns to onActivityResult under
                // CHOOSE_REQUEST, which starts the upload.
                PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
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
                break;
            case R.id.article_but://发送
                if(replying){
                    // Emptiness is judged on trimmed text, but sendComment posts the untrimmed
                    // text.
                    if (!TextUtils.isEmpty(articleEdit.getText().toString().trim())){
                        sendComment();
                    }else{
                        showToast("回复内容不能为空！");
                    }
                }else{
                    if(!TextUtils.isEmpty(articleEdit.getText().toString().trim())){
                        // A top-level comment is posted with top id and target id "0" and an empty
                        // target type, replacing any leftover reply target.
                        replyTopId= "0";
                        replyToReviewerId = "0";
                        replyToReviewerType = "";
                        sendComment();
                    }else{
                        showToast("评论内容不能为空！");
                    }

                }
                break;

        }

    }

    @Override
    protected void getIntentExtras() {
        super.getIntentExtras();
        articleId = getIntent().getStringExtra("articleId");
    }

    // Bumped by every refresh; a load-more reply that started before it is dropped.
    private int loadSeq = 0;

    //评论数据
    private void loadComments(final boolean isRefresh){
        // A refresh restarts at page 1 and bumps loadSeq so that load-more replies already in
        // flight become stale.
        if(isRefresh){
            page = 1;
            loadSeq++;
        }
        // Captured per request and compared with loadSeq when the reply arrives.
        final int seq = loadSeq;
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("resource_id", articleId);
        params.put("type", "1");
        params.put("customer_id", UserSession.getInstance().getUserId());
        // The subscription is tied to the activity's DESTROY event.
        RetrofitRxUtil.getObservable(netApiService.getComment(params), bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new RetrofitRxObserver<List<CommentBean>>() {
                    @Override
                    public void cancle() {
                        super.cancle();
                        if(isRefresh){
                            refreshLayout.finishRefresh(false);
                        }else{
                            commentAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisPlayMessage());
                        if(isRefresh){
                            refreshLayout.finishRefresh(false);
                        }else{
                            // Marks load-more as failed so the adapter can offer a retry; page is
                            // left unchanged, so a retry requests the same page.
                            commentAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onSuccess(BaseModel<List<CommentBean>> response) {
                        // Drops stale load-more pages. Example: a load-more for page 3 starts with
                        // seq 2, then a refresh bumps loadSeq to 3. When page 3 arrives, 2 != 3,
                        // so it is neither appended to the refreshed list nor allowed to advance
                        // page. Refresh replies are never dropped.
                        if (!isRefresh && seq != loadSeq) {
                            return;
                        }
                        if(isRefresh){
                            refreshLayout.finishRefresh(true);
                            // A refresh replaces the whole list, and null values are treated as an
                            // empty page, which clears the comments.
                            fillComments(false,response.getValues() != null ? response.getValues() : new ArrayList<CommentBean>());
                            // After a refresh the next load-more asks for page 2.
                            page ++;
                        }else{
                            if(response.getValues()!=null && response.getValues().size()>0){
                                fillComments(true,response.getValues());
                                commentAdapter.loadMoreComplete();
                                page ++;
                            }else{
                                // An empty or null page ends paging; the return skips the
                                // full-page check below.
                                commentAdapter.loadMoreEnd(false);
                                return;
                            }
                        }
                        // Turns load-more off when the loaded rows do not fill the screen, so a
                        // short list does not keep asking for more.
                        commentAdapter.disableLoadMoreIfNotFullPage();
                    }
                });
    }

    /**
     * Enables JavaScript, disables zooming and loads a blank placeholder document; bindArticle
     * immediately overwrites it with the article body.
     */
    private void initWebView(){
        WebSettings webSettings = headerHolder.headerArticleContent.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false); // 设置是否支持缩放
        webSettings.setBuiltInZoomControls(false); // 设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(false);
        headerHolder.headerArticleContent.loadDataWithBaseURL(null,
                "<html><body><div id='whole'></div></body></html>", "text/html", "UTF-8", null);
    }

    /** 绑定文章 */
    private void bindArticle(ArticleBean bean){
        // Set first so that the onClick and load-more gates open as soon as binding starts.
        article = bean;
        tv_toolbar_title.setText(bean.getTitle());
        headerHolder.headerArticleTitle.setText(bean.getTitle());
        headerHolder.headerArticleSource.setText(bean.getSource());
        headerHolder.headerArticleTime.setText(bean.getCreated_at());
        headerHolder.headerArticleLook.setText(bean.getBrowse()+"浏览");
        initWebView();
        // Wraps the server's HTML body with a device-width viewport and a style that scales images
        // to the full width and removes default margins; the base URL is null.
        String content = "<html>\n" +
                "    <head>\n" +
                "        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" +
                "        <style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style>\n" +
                "    </head>\n" +
                "    <body>\n"+bean.getContent()+
                "    </body>\n" +
                "</html>";
        headerHolder.headerArticleContent.loadDataWithBaseURL(null,content, "text/html", "utf-8",null);

        // Recommendations bind before the first comment page is requested, and each successful
        // article reload repeats both.
        bindRecommend(bean.getColumn());

        loadComments(true);
    }

    // 绑定推荐
    private void bindRecommend(List<RecommendBean> infos) {
        // A null or empty list hides the whole recommendation section.
        if (infos != null && infos.size() > 0) {
            headerHolder.headerLlHot.setVisibility(View.VISIBLE);
            headerHolder.headerRecycleHot.setLayoutManager(new LinearLayoutManager(this));
            recommendAdapter = new RecommendAdapter();
            recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    RecommendBean bean = (RecommendBean) adapter.getData().get(i);
                    if(bean != null){
                        // Type "1" opens VideoPlayActivity with video_id, type "2" opens another
                        // ArticleActivity with articleId, and any other type opens
                        // ScCourseDetailActivity with id; all three pass the item's res_id.
                        if("1".equals(bean.getType())){
                            Intent intent = new Intent(ArticleActivity.this, VideoPlayActivity.class);
                            intent.putExtra("video_id", bean.getRes_id());
                            startActivity(intent);
                        }else if("2".equals(bean.getType())){
                            Intent intent = new Intent(ArticleActivity.this, ArticleActivity.class);
                            intent.putExtra("articleId", bean.getRes_id());
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(ArticleActivity.this, ScCourseDetailActivity.class);
                            intent.putExtra("id", bean.getRes_id());
                            startActivity(intent);
                        }
                    }
                }
            });
            headerHolder.headerRecycleHot.setAdapter(recommendAdapter);
            recommendAdapter.setNewData(infos);
        } else {
            headerHolder.headerLlHot.setVisibility(View.GONE);
        }
    }

    //评论显示
    private void fillComments(boolean add, List<CommentBean> infos){

        // Flattens each comment into rows: a type 1 row, then a type 4 row, up to three type 2
        // rows and a type 3 row if it has replies, then a type 5 row. Every row carries the
        // comment id as its top id. Example: a comment with five replies gives 1, 4, 2, 2, 2, 3,
        // 5, which is seven rows; one with no replies gives 1, 5.
        List<UserComment> feedsList = new ArrayList<>();
        for(CommentBean item : infos){
            UserComment feedItemV5 = new UserComment(1);
            feedItemV5.setCommentBean(item);
            feedItemV5.setTopId(item.getId());
            feedsList.add(feedItemV5);

            if(item.getInfo() !=null && item.getInfo().size() >0){
                UserComment reply = new UserComment(4);
                reply.setTopId(item.getId());
                feedsList.add(reply);

                //最多显示三个
                int flag = 0;
                for(CommentBean replyBean : item.getInfo()){
                    // The loop stops at the fourth reply after adding a single type 3 row, so no
                    // more than three replies are ever shown inline.
                    if(flag < 3){
                        UserComment f =  new UserComment(2);
                        f.setTopId(item.getId());
                        f.setReplyBean(replyBean);
                        feedsList.add(f);
                        flag ++;
                    }else {
                        UserComment more =  new UserComment(3);
                        more.setTopId(item.getId());
                        feedsList.add(more);
                        break;
                    }
                }
            }

            UserComment feedItemV6 = new UserComment(5);
            feedItemV6.setTopId(item.getId());
            feedItemV6.setCommentBean(item);
            feedsList.add(feedItemV6);
        }
        // Load-more appends to the current rows; a refresh replaces them.
        if(add){
            commentAdapter.addData(feedsList);
        }else{
            commentAdapter.setNewData(feedsList);
        }
    }

    //选择的图片路径
    private String imagePath = "";

    //上传图片
    private void uploadImage(){
        // Uploads the single chosen path to the base URL plus the configured upload path, showing
        // a loading dialog for the duration of the upload.
        List<String> images = new ArrayList<>();
        images.add(imagePath);

        new UpLoadFilesManager(this, UrlHelp.getBaseUrl() + ApiConfig.getInstance().getUploadPath())
                .uploadFiles(images, new UpLoadFilesManager.UploadFilesListener() {
                    @Override
                    public void onError(String error) {
                        DialogManager.getInstance().dismissShowing(ArticleActivity.this);
                        // Clearing the path on failure keeps the next comment from sending the
                        // local file path as its image.
                        imagePath = "";
                        showToast(error);
                    }

                    @Override
                    public void onSuccess(List<String> list) {
                        //更新提交
                        DialogManager.getInstance().dismissShowing(ArticleActivity.this);
                        // The first returned entry replaces the local path, so sendComment posts
                        // the uploaded value along with any text in the box, always as a new
                        // top-level comment.
                        imagePath = list.get(0);
                        replying = false;
                        replyTopId = "0";
                        replyToReviewerId = "0";
                        replyToReviewerType = "";
                        sendComment();
                    }

                    @Override
                    public void onStart() {
                        DialogManager.getInstance().showLoadingDialog(ArticleActivity.this, "图片上传中,请稍候 ...", false);
                    }
                });
    }
    //评论 回复
    private void sendComment(){
        // Builds the request from the user session and the shared reply fields, so callers must
        // set replyTopId, replyToReviewerId and replyToReviewerType before calling.
        Map<String, String> params = new HashMap<>();
        params.put("reviewer_id", UserSession.getInstance().getUserId());
        params.put("reviewer_type",UserSession.getInstance().getType());
        params.put("top_id",replyTopId);
        params.put("to_reviewer_id",replyToReviewerId);
        params.put("to_reviewer_type",replyToReviewerType);
        params.put("resource_id", articleId);
        params.put("type", "1");
        // Content and image are both optional here, which lets an image-only comment go through
        // after an upload.
        if(!TextUtils.isEmpty(articleEdit.getText().toString())){
            params.put("content", articleEdit.getText().toString());
        }
        if(!TextUtils.isEmpty(imagePath)){
            params.put("image", imagePath);
        }
        // The request is bound with bindLifecycle, so results arriving after that lifecycle ends
        // are not delivered.
        RetrofitRxUtil.getObservable(netApiService.commentReply(params), bindLifecycle())
                .subscribe(new RetrofitRxObserver<CommentBean>() {
                    @Override
                    protected void onStart(Disposable d) {
                        DialogManager.getInstance().showLoadingDialog(ArticleActivity.this,"加载中，请稍候...",false);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisPlayMessage());
                        DialogManager.getInstance().dismissShowing(ArticleActivity.this);
                    }

                    @Override
                    protected void onSuccess(BaseModel<CommentBean> response) {
                        DialogManager.getInstance().dismissShowing(ArticleActivity.this);
                        // Cleared after success so the next comment does not repeat the image.
                        imagePath = "";
                        if(replying){
                            //回复
                            showToast("回复成功！");
                            // The list is updated only when the reply callback supplied a position
                            // and the server returned the new comment.
                            if(replyPosition != -1 && response.getValues() != null){
                                // 回复 本身+1
                                for(int i = 0 ; i < commentAdapter.getData().size() ;i++){
                                    UserComment bean = commentAdapter.getData().get(i);
                                    // Finds the type 1 row of the replied comment and increments
                                    // its num count string, for example "4" becomes "5".
                                    if(bean.getItemType() ==1 && bean.getCommentBean().getId().equals(replyTopId)){
                                        int topNum = Integer.parseInt(bean.getCommentBean().getNum());
                                        topNum ++;
                                        bean.getCommentBean().setNum(""+topNum);
                                        commentAdapter.notifyDataSetChanged();
                                    }
                                }

                                //回复
                                CommentBean comment = response.getValues();
                                UserComment feedItemV4 = new UserComment(2);
                                feedItemV4.setTopId(replyTopId);
                                feedItemV4.setReplyBean(comment);
                                // Inserts the new reply row at the position reported by the reply
                                // callback, pushing the row that was there down by one.
                                commentAdapter.addData(replyPosition,feedItemV4);

                                articleEdit.setText("");
                                articleEdit.clearFocus();
                                articleEdit.setHint("我要评论...");
                                replying = false;

                            }
                        }else{
                            //评论
                            showToast("评论成功！");
                            // A new comment is inserted at the top of the data (below the header)
                            // as a type 1 row and a type 5 row, with no reply rows.
                            if(response.getValues() != null){
                                CommentBean comment = response.getValues();
                                List<UserComment> feedList = new ArrayList<>();
                                UserComment feedItemV3 = new UserComment(1);
                                feedItemV3.setCommentBean(comment);
                                feedList.add(feedItemV3);

                                UserComment feedItemV6 = new UserComment(5);
                                feedItemV6.setCommentBean(comment);
                                feedList.add(feedItemV6);
                                commentAdapter.addData(0,feedList);

                                articleEdit.setText("");
                                articleEdit.clearFocus();
                                articleEdit.setHint("我要评论...");
                                replying = false;
                            }
                        }

                    }
                });
    }
    //加载文章
    private void loadArticle(){
        // Fetches the detail by the intent's article id; both refresh and the first load go
        // through here.
        Map<String, String> params = new HashMap<>();
        params.put("article_id", articleId);
        RetrofitRxUtil.getObservable(netApiService.getArticleDetail(params), bindLifecycle())
                .subscribe(new RetrofitRxObserver<ArticleBean>() {
                    @Override
                    public void cancle() {
                        // A cancelled request still ends the pull-to-refresh animation, marked as
                        // failed.
                        super.cancle();
                        refreshLayout.finishRefresh(false);
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisPlayMessage());
                        refreshLayout.finishRefresh(false);
                    }

                    @Override
                    protected void onSuccess(BaseModel<ArticleBean> response) {
                        // The refresh indicator ends as successful even when values is null; then
                        // nothing is rebound and comments are not reloaded.
                        refreshLayout.finishRefresh(true);
                        if(response.getValues() != null){
                            ArticleActivity.this.bindArticle(response.getValues());
                        }
                    }
                });
    }
    @Override
    public void onLoadMoreRequested() {
        // Load-more is ignored until an article has bound.
        if(article == null){
            return;
        }
        // Skipped while a pull-to-refresh runs, because that refresh resets page and replaces the
        // list.
        if(refreshLayout.getState() != RefreshState.Refreshing){
            loadComments(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before loadArticle, since bindArticle and loadComments use
        // headerHolder and commentAdapter.
        initViews();
        loadArticle();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are handled; cancelling leaves the current state
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://相册
                    imagePath = "";
                    // Only the first selected item is used, matching the picker's one-image limit.
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    LocalMedia media = selectList.get(0);
                    if (media != null) {
                        imagePath = media.getAvailablePath();
                    }
                    // An empty path shows an error instead of starting an upload.
                    if (!TextUtils.isEmpty(imagePath)) {
                        uploadImage();
                    } else {
                        showToast("图片获取失败！");
                    }
                    break;

            }
        }
    }

    /**
     * Delivered on the main thread; an event with code 17 reloads comments from page 1, and other
     * codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.getCode()) {
            case 17:
                loadComments(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
    protected boolean isReceiveEvent() {
        return true;
    }
}
