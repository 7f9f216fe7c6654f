/*
 * Loads a list of questions from the server into a RecyclerView, lets the user pick answers, then
 * turns each answered question into an UploadQuestionSubmit record and uploads the whole batch as
 * JSON. The list is fetched on lazy load and again on every pull-to-refresh, and each model's
 * selection state is reset to empty before it is shown. A click on the next button checks that
 * every question has at least one selected option, builds the records in display order and calls
 * the upload. A successful upload posts MessageEvent code 1 carrying the index read from the
 * arguments in onCreate, so a listener can move on.
 */
package com.ixvarix.titaidashi.module.uploadatas.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseFragment;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.QuestionLevelModel;
import com.ixvarix.titaidashi.model.UploadQuestionModel;
import com.ixvarix.titaidashi.model.UploadQuestionSubmit;
import com.ixvarix.titaidashi.module.uploadatas.adapter.QuestionAdapter;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.util.AppUtil;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ruffian.library.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.yinglan.keyboard.HideUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 上传题目fragment
 *
 */
public class UploadQuestionFragment extends BaseFragment {

    @BindView(R.id.lv_question)
    RecyclerView lvQuestion;
    @BindView(R.id.btn_next)
    RTextView btnNext;
    @BindView(R.id.rf_parent)
    SmartRefreshLayout rfParent;

    /**
     * Position given by the host through the "index" argument and sent back unchanged in the event
     * posted after a successful upload.
     */
    private int index;

    private QuestionAdapter adapter;

    /**
     * Reused buffer of submit records; it is cleared at the start of each click, so an aborted
     * validation or a repeat tap never carries old entries into the next upload.
     */
    private List<UploadQuestionSubmit> submitList;

    @Override
    protected void initViews() {
        super.initViews();
        submitList = new ArrayList<>();

        adapter = new QuestionAdapter();
        lvQuestion.setLayoutManager(new LinearLayoutManager(getActivity()));
        lvQuestion.setAdapter(adapter);

        // A pull-to-refresh reloads the whole list and replaces the adapter data, which drops any
        // answers already picked.
        rfParent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadQuestions();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadQuestions();
    }

    /**
     * The request uses an empty parameter map and is bound to DESTROY_VIEW, so callbacks stop once
     * the view is torn down. Every outcome ends the refresh indicator: false on cancel or error,
     * true on success.
     */
    private void loadQuestions() {
        Map<String, String> map = new HashMap<>();
        RetrofitRxUtil.getObservable(netApiService.getQuestions(map), bindLifecycle(FragmentEvent.DESTROY_VIEW)).subscribe(new RetrofitRxObserver<List<UploadQuestionModel>>() {
            @Override
            protected void onStart(Disposable disposable) {

            }

            @Override
            public void cancle() {
                super.cancle();

                rfParent.finishRefresh(false);
            }

            @Override
            protected void onError(ApiException e) {

                showToast(e.getDisPlayMessage());
                rfParent.finishRefresh(false);
            }

            @Override
            protected void onSuccess(BaseModel<List<UploadQuestionModel>> t) {
                rfParent.finishRefresh(true);
                // A null payload leaves the current adapter data as it was, though the refresh
                // still finishes as successful.
                if (t.getValues() != null) {
                    List<UploadQuestionModel> questionModelList = t.getValues();
                    for (UploadQuestionModel uploadQuestionModel : questionModelList) {
                        // Note, selection and level visibility are reset here. The selection
                        // becomes an empty list rather than null, and the click handler rejects a
                        // question while that list is still empty.
                        uploadQuestionModel.setNote("");
                        uploadQuestionModel.setSelect(new ArrayList<Integer>());
                        uploadQuestionModel.setShowLevel(false);

                        if (uploadQuestionModel.getOption_level() != null) {
                            for (QuestionLevelModel questionLevelModel : uploadQuestionModel.getOption_level()) {
                                // Only levels that have an option name get a fresh selection list.
                                // The submit step treats a null or empty level selection as an
                                // empty entry.
                                if (questionLevelModel.getOption_name() != null) {
                                    questionLevelModel.setSelect(new ArrayList<Integer>());
                                }
                            }
                        }
                    }

                    // setNewData replaces the list, so each load starts every answer from scratch.
                    adapter.setNewData(questionModelList);
                }
            }
        });
    }

    /**
     * Sends the user id and the list, which Gson serializes into one JSON string under
     * "questions". A loading dialog that the user cannot cancel stays up from onStart until either
     * error or success dismisses it.
     */
    private void submitQuestions(List<UploadQuestionSubmit> list) {
        Map<String, String> map = new HashMap<>();
        map.put("id", UserSession.getInstance().getUserId());
        Gson gson = new Gson();
        map.put("questions", gson.toJson(list));

        RetrofitRxUtil.getObservable(netApiService.uploadQuestions(map), bindLifecycle(FragmentEvent.DESTROY_VIEW)).subscribe(new RetrofitRxObserver<Object>() {
            @Override
            protected void onStart(Disposable disposable) {

                DialogManager.getInstance().showLoadingDialog(getHostActivity(), "上传中,请稍候 ...", false);
            }

            @Override
            protected void onError(ApiException e) {

                showToast(e.getDisPlayMessage());
                DialogManager.getInstance().dismissShowing(getHostActivity());
            }

            @Override
            protected void onSuccess(BaseModel t) {

                showToast("提交成功");
                DialogManager.getInstance().dismissShowing(getHostActivity());

                // Same event shape as the start page's next button: code 1 with this page's index
                // as the message.
                MessageEvent<Integer> messageEvent = new MessageEvent<>(1);
                messageEvent.setMessage(index);
                EventBus.getDefault().post(messageEvent);
            }
        });
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked(View v) {
        // A second tap that AppUtil reports as too fast is ignored, so one click cannot start two
        // uploads.
        if (AppUtil.isFastDoubleClick(v)) {
            return;
        }

        if (adapter != null) {
            HideUtil.init(getHostActivity());

            submitList.clear();

            // Validation and conversion happen in one pass. The first question with a null or
            // empty selection shows a toast with its 1-based number and title and returns before
            // anything is uploaded. For example, an unanswered third question stops the loop at i
            // = 2 and the toast shows "3、" followed by its title.
            for (int i = 0; i < adapter.getData().size(); i++) {
                UploadQuestionModel questionModel = adapter.getData().get(i);
                List<Integer> ansList = questionModel.getSelect();
                if (ansList == null) {
                    showToast("请选择 " + (i + 1) + "、" + questionModel.getTitle() + "的答案");
                    return;
                } else if (ansList.size() == 0) {
                    showToast("请选择 " + (i + 1) + "、" + questionModel.getTitle() + "的答案");
                    return;
                }

                UploadQuestionSubmit questionSubmit = new UploadQuestionSubmit();
                questionSubmit.setTitle(questionModel.getTitle());
                questionSubmit.setDescribe(questionModel.getDescribe());
                questionSubmit.setNote(questionModel.getNote());
                questionSubmit.setAnswer("option_b");

                // option_a joins every option text with commas, with no trailing comma. For
                // example, options [A, B, C] give "A,B,C".
                StringBuffer stringBuffer = new StringBuffer();
                for (int j = 0; j < questionModel.getOption().size(); j++) {
                    stringBuffer.append(questionModel.getOption().get(j));
                    if (j != questionModel.getOption().size() - 1) {
                        stringBuffer.append(",");
                    }
                }
                questionSubmit.setOption_a(stringBuffer.toString());

                StringBuffer option_b_stringBuffer = new StringBuffer();

                List<String> option_c_list = new ArrayList<>();

                // option_b joins the chosen option texts in selection order. For example, options
                // [A, B, C] with selection [2, 0] give "C,A".
                for (int j = 0; j < ansList.size(); j++) {
                    option_b_stringBuffer.append(questionModel.getOption().get(ansList.get(j)));
                    if (j != ansList.size() - 1) {
                        option_b_stringBuffer.append(",");
                    }

                    // questions without option levels contribute no level entry
                    QuestionLevelModel levelModel = questionModel.getOption_level() != null
                            ? questionModel.getOption_level().get(ansList.get(j)) : null;
                    // Each chosen option that has a level model adds exactly one entry to
                    // option_c. The list therefore lines up with the chosen options that have
                    // levels, not with all the options.
                    if (levelModel != null) {

                        // A level with no selection still adds "" so that later entries keep their
                        // positions.
                        if (levelModel.getSelect() != null && levelModel.getSelect().size() > 0) {

                            StringBuffer level_stringBuffer = new StringBuffer();
                            // Level picks are joined the same way as option_b, indexing into that
                            // level's own options.
                            for (int k = 0; k < levelModel.getSelect().size(); k++) {
                                level_stringBuffer.append(levelModel.getOptions().get(levelModel.getSelect().get(k)));
                                if (k != levelModel.getSelect().size() - 1) {
                                    level_stringBuffer.append(",");
                                }
                            }
                            option_c_list.add(level_stringBuffer.toString());
                        } else {
                            option_c_list.add("");
                        }
                    }
                }

                questionSubmit.setOption_b(option_b_stringBuffer.toString());
                questionSubmit.setOption_c(option_c_list);
                submitList.add(questionSubmit);
            }
            // Reached only when every question passed validation. An empty adapter uploads an
            // empty list.
            submitQuestions(submitList);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        index = getArguments().getInt("index");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_upload_question;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void setToolbar() {

    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }
}
