/*
 * Runs a one-question-at-a-time test. onCreate sets up the option list and calls loadQuestions,
 * which fetches the user's questions, keeps only those whose getIs_sc() is 0, and shows the first.
 * Previous redraws the earlier question; Next sends the picked option through submitAnswer. On
 * success, submitAnswer shows the next question, or after the last one opens EndPerfectActivity,
 * posts event code 20 and closes. currentIndex is 1-based and shared by all these paths. The
 * chosen option is held both in selectedOptionId/selectedOptionNum and in each option's select
 * flag, which showQuestion reads back when a question is shown again.
 */
package com.ixvarix.titaidashi.module.personaltest;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.JiyingBean;
import com.ixvarix.titaidashi.module.personaltest.adapter.JiYingQuestionAdapter;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PrefectTestActivity extends BaseActivity {

    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.linear_toolbar_back)
    LinearLayout linearToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.relative_toolbar_right)
    RelativeLayout relativeToolbarRight;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.question_num)
    TextView questionNum;
    @BindView(R.id.question_total)
    TextView questionTotal;
    @BindView(R.id.question_name)
    TextView questionName;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.button1)
    Button button1;

    private JiYingQuestionAdapter questionAdapter;
    /**
     * Questions left after loadQuestions filters the server list; position i holds question number
     * i + 1.
     */
    private List<JiyingBean> questionList = new ArrayList<>();
    /**
     * Question on screen; it is null until the first showQuestion and while Previous redraws, and
     * button1 does nothing while it is null.
     */
    private JiyingBean currentQuestion;
    /**
     * Size of the filtered list; submitAnswer compares currentIndex with it to choose between
     * advancing and finishing.
     */
    private int totalCount = 0;
    /**
     * 1-based number of the question on screen; it stays 0 until a non-empty list loads, and
     * showQuestion ignores 0.
     */
    private int currentIndex = 0;
    /**
     * -1 means no option is picked; submitAnswer runs only when this is set and selectedOptionNum
     * is non-empty.
     */
    private int selectedOptionId = -1;
    private String selectedOptionNum = "";

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prefect_test;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        questionAdapter = new JiYingQuestionAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(questionAdapter);
        // Sets the select flag on the tapped option and clears it on the rest, so at most one
        // option per question is flagged. The full redraw is needed because the flags change in
        // place.
        questionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    JiyingBean.OptionBean optionBean = (JiyingBean.OptionBean) adapter.getData().get(i);
                    if (i == position) {
                        optionBean.setSelect(true);
                        selectedOptionId = optionBean.getId();
                        selectedOptionNum = optionBean.getNum();
                    } else {
                        optionBean.setSelect(false);
                    }
                }
                questionAdapter.notifyDataSetChanged();
            }
        });
        // Fetching starts only after the adapter exists, because onSuccess ends in showQuestion,
        // which hands options to it.
        loadQuestions();
    }

    private void loadQuestions() {
        Map<String, String> params = new HashMap<>();
        params.put("customers_id", UserSession.getInstance().getUserId());
        RetrofitRxUtil.getObservable(netApiService.getJiYing(params), bindLifecycle()).subscribe(new RetrofitRxObserver<List<JiyingBean>>() {
            @Override
            protected void onStart(Disposable d) {
                // Both onSuccess and onError dismiss this dialog.
                DialogManager.getInstance().showLoadingDialog(PrefectTestActivity.this, "加载中,请稍候 ...", false);
            }

            @Override
            protected void onSuccess(BaseModel<List<JiyingBean>> value) {
                DialogManager.getInstance().dismissShowing(PrefectTestActivity.this);
                if (value.getValues() != null) {
                    List<JiyingBean> tempList = value.getValues();
                    // A null or empty result leaves the screen and any earlier list untouched.
                    if (tempList.size() > 0) {
                        questionList.clear();
                        for (JiyingBean item : tempList) {
                            // Only items with getIs_sc() equal to 0 are kept. For example, 10
                            // returned items with 3 marked otherwise give totalCount 7, and the
                            // screen reads 1 of 7.
                            if (item.getIs_sc() == 0) {
                                questionList.add(item);
                            }
                        }
                        if (questionList.size() > 0) {
                            button.setVisibility(View.GONE);
                            currentIndex = 1;
                            totalCount = questionList.size();
                            showQuestion(currentIndex);
                        }
                    }
                }
            }

            @Override
            protected void onError(ApiException e) {
                showToast(e.getDisPlayMessage());
                DialogManager.getInstance().dismissShowing(PrefectTestActivity.this);
            }
        });
    }

    @OnClick({R.id.button, R.id.button1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button:
                // The index never goes below 1, so Previous on question 1 just redraws it.
                if (currentIndex > 1) {
                    currentIndex = currentIndex - 1;
                }
                // The selection is cleared and then rebuilt by showQuestion from the flags left on
                // that question's options. Going from 3 back to 2 re-selects the option picked on
                // 2, so Next can resubmit it without a new tap.
                currentQuestion = null;
                selectedOptionId = -1;
                selectedOptionNum = "";
                showQuestion(currentIndex);
                break;
            case R.id.button1:
                // This happens when nothing has loaded yet or the filtered list was empty.
                if (currentQuestion == null) {
                    return;
                }
                if (selectedOptionId != -1 && !TextUtils.isEmpty(selectedOptionNum)) {
                    submitAnswer();
                } else {
                    showToast("请选择选项！");
                }
                break;
        }
    }

    /**
     * Sends the choice for currentQuestion. The next question appears only after the server
     * accepts it, so a failed call leaves the user on the same question with the selection intact.
     */
    private void submitAnswer() {
        Map<String, String> params = new HashMap<>();
        params.put("customers_id", UserSession.getInstance().getUserId());
        params.put("gentest_id", currentQuestion.getId() + "");//题目id
        params.put("gentest_num", selectedOptionId + "");//选项id
        params.put("num", selectedOptionNum);//选项
        RetrofitRxUtil.getObservable(netApiService.putJiYing(params), bindLifecycle()).subscribe(new RetrofitRxObserver() {
            @Override
            protected void onStart(Disposable d) {
                DialogManager.getInstance().showLoadingDialog(PrefectTestActivity.this, "提交中,请稍候 ...", false);
            }

            @Override
            protected void onSuccess(BaseModel value) {
                DialogManager.getInstance().dismissShowing(PrefectTestActivity.this);
                // Equality means the last question was just answered. With 7 questions, success on
                // number 7 finishes the test; success on number 6 moves to 7.
                if (currentIndex == totalCount) {
                    startActivity(new Intent(PrefectTestActivity.this, EndPerfectActivity.class));
                    EventBus.getDefault().post(new MessageEvent<Object>(20));
                    finish();
                } else {
                    currentIndex++;
                    // The selection is reset before showQuestion, which refills it only if the
                    // next question already has a flagged option.
                    selectedOptionId = -1;
                    selectedOptionNum = "";
                    showQuestion(currentIndex);
                }
            }

            @Override
            protected void onError(ApiException e) {
                DialogManager.getInstance().dismissShowing(PrefectTestActivity.this);
                showToast(e.getDisPlayMessage());
            }
        });
    }

    private void showQuestion(int current) {
        // Indexes outside 1..size are ignored, which covers 0 before loading.
        if (current <= questionList.size() && current != 0) {
            // The last question gets its own button1 label, matching the finishing branch in
            // submitAnswer.
            if (current == totalCount) {
                button1.setText("完成测试");
            } else {
                button1.setText("下一步");
            }
            if (current > 1) {
                // Previous is shown from question 2 on and hidden on question 1.
                button.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
            }
            // current is 1-based, hence current - 1.
            currentQuestion = questionList.get(current - 1);
            questionNum.setText(current + "");
            questionTotal.setText(questionList.size() + "");
            questionName.setText(currentQuestion.getName());

            RequestOptions requestOptions = new RequestOptions();
            requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
            requestOptions.centerCrop();
            // The image value is cast to String and expanded to a full URL by ApiConfig. Glide
            // caches it on disk and center-crops it into ivQuestion.
            Glide.with(this).asBitmap().load(ApiConfig.getInstance().toFullUrl((String) currentQuestion.getImage())).apply(requestOptions).into(ivQuestion);//加载图片
            // Reads back the flags set by the option click listener, so a revisited question
            // arrives with its earlier choice. If no option is flagged, the fields keep whatever
            // they held before this call.
            for (int i = 0; i < currentQuestion.getOption().size(); i++) {
                JiyingBean.OptionBean optionBean = (JiyingBean.OptionBean) currentQuestion.getOption().get(i);
                if (optionBean.isSelect()) {
                    this.selectedOptionId = optionBean.getId();
                    this.selectedOptionNum = optionBean.getNum();
                }
            }
            // The flags are read above, before the options are given to the adapter, whose click
            // listener sets them.
            questionAdapter.setNewData(currentQuestion.getOption());
        }
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        // Runs after the base toolbar setup; it shows the back area and sets this screen's title.
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("体态基因");
    }

    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }
}
