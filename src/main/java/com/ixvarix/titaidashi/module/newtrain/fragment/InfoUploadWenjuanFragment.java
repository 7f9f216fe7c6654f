/*
 * Shows one questionnaire question as selectable labels, with an optional second row of labels for
 * the chosen option, and submits the answers. Selections are written straight into the WenjuanBean
 * from the arguments. Top-level choices go into its select list, and second-level choices go into
 * the select list of the matching OptionLevelBean. submit() joins these into comma-led strings and
 * sends them. On success it posts a MessageEvent with code 28 carrying index, and later calls only
 * repost that event.
 */
package com.ixvarix.titaidashi.module.newtrain.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseFragment;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.WenjuanBean;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.donkingliang.labels.LabelsView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class InfoUploadWenjuanFragment extends BaseFragment {
    @BindView(R.id.labels_level)
    LabelsView labels_level;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.tv_question_title)
    TextView tvQuestionTitle;
    /**
     * Mutable: the selection listeners write the user's choices into this object, and submit()
     * reads them back.
     */
    private WenjuanBean questionData;
    int index;
    /**
     * Set after a successful upload; from then on submit() skips validation and the request.
     */
    boolean submitted=false;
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        questionData = (WenjuanBean) bundle.getSerializable("data");
        index = bundle.getInt("index");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Listeners are cleared so that configuring and filling the views does not run the
        // selection logic; the real listener is attached only after setLabels.
        labels.setOnLabelSelectChangeListener(null);
        labels_level.setOnLabelSelectChangeListener(null);
        tvQuestionTitle.setText(questionData.getTitle()+":"+questionData.getDescribe());
        // An is_dx of 2 gives multi-select capped at num; any other value gives single-select.
        if(questionData.getIs_dx()==2){
            labels.setSelectType(LabelsView.SelectType.MULTI);
            labels.setMaxSelect(questionData.getNum());
        }else{
            labels.setSelectType(LabelsView.SelectType.SINGLE);
        }
        labels.setLabels(questionData.getOption());

        // Keeps questionData.select in step with the top-level labels, and switches the second row
        // to the options of the label just chosen.
        labels.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if(isSelect){
                    if(questionData.getSelect()==null){
                        questionData.setSelect(new ArrayList<>());
                    }
                    // Items are appended in click order, which is also the order in which they are
                    // sent.
                    questionData.getSelect().add((String) data);
                    if(questionData.getOption_level()==null){
                        labels_level.setLabels(null);
                        labels_level.setVisibility(View.GONE);
                    }else{
                        // Takes the first level bean whose option_name equals the label text,
                        // loads its options into labels_level, and stops. If none matches,
                        // labels_level keeps whatever it showed before.
                        for(WenjuanBean.OptionLevelBean optionLevelBean :questionData.getOption_level()){
                            if(optionLevelBean.getOption_name().equals(data)){
                                labels_level.setVisibility(View.VISIBLE);
                                if (optionLevelBean.getIs_dx() == 2) {
                                    labels_level.setSelectType(LabelsView.SelectType.MULTI);
                                    labels_level.setMaxSelect(optionLevelBean.getNum());
                                } else {
                                    labels_level.setSelectType(LabelsView.SelectType.SINGLE);
                                }
                                labels_level.setLabels(optionLevelBean.getOptions());

                                // The inner listener captures this level bean, so second-level
                                // picks always go to the option that opened the row; it is
                                // replaced when another top-level option opens the row.
                                labels_level.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
                                    @Override
                                    public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                                        if(optionLevelBean.getSelect()==null){
                                            optionLevelBean.setSelect(new ArrayList<>());
                                        }
                                        if(isSelect){
                                            optionLevelBean.getSelect().add((String) data);
                                        }else{
                                            optionLevelBean.getSelect().remove(data);
                                        }

                                    }
                                });
                                break;
                            }
                        }
                    }
                }else{
                    if(questionData.getOption_level()==null){
                        labels_level.setVisibility(View.GONE);
                    }else{
                        // On deselect, every level bean for that option loses its selections and
                        // the row is hidden, so those sub-answers are not submitted.
                        for(WenjuanBean.OptionLevelBean optionLevelBean :questionData.getOption_level()){
                            if(optionLevelBean.getOption_name().equals(data)){
                                optionLevelBean.setSelect(null);
                                labels_level.setVisibility(View.GONE);
                            }
                        }
                    }
                    if(questionData.getSelect()!=null){
                        questionData.getSelect().remove(data);
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_upload_info_wenjuan;
    }

    public String getTabTitle() {
        return "问卷调查";
    }


    public void submit() {
        if(submitted){
            DialogManager.getInstance().dismissShowing(getHostActivity());
            MessageEvent messageEvent = new MessageEvent(28);
            messageEvent.setMessage(index);
            EventBus.getDefault().post(messageEvent);
            return;
        }
        if(questionData==null){
            showToast("数据异常");
            return;
        }
        if(questionData.getSelect()==null||questionData.getSelect().size()==0){
            showToast("请选择后提交");
            return;
        }
        // Each item gets a leading comma, so [A, B] becomes ",A,B", and that leading comma is sent
        // as part of the value.
        String select = "";
        for (String p:
             questionData.getSelect()) {
            select+=","+p;
        }
        String select2name = "";
        String select2value = "";
        // 只提交第一个有选择的二级选项
        if(questionData.getOption_level()!=null){
            for (WenjuanBean.OptionLevelBean p:
                    questionData.getOption_level()) {
                if(p.getSelect()!=null&&p.getSelect().size()>0){
                    select2name = p.getOption_name();
                    for (String s:
                         p.getSelect()) {
                        select2value+=","+s;
                    }
                    break;
                }
            }
        }
        uploadAnswers(select,select2name,select2value);
    }

    /**
     * Sends the user id, question id and title, and the joined values. name2 and value2 are added
     * only when both are non-empty, so they are absent when no sub-option was picked.
     */
    private void uploadAnswers(String select, String select2name, String select2value) {
        Map<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("customers_id", UserSession.getInstance().getUserId());
        stringHashMap.put("questions_id", questionData.getId() + "");
        stringHashMap.put("name", questionData.getTitle());
        stringHashMap.put("value", select);
        if(!TextUtils.isEmpty(select2name)&&!TextUtils.isEmpty(select2value)){
            stringHashMap.put("name2", select2name);
            stringHashMap.put("value2", select2value);
        }
        RetrofitRxUtil.getObservable(netApiService.uploadwenjuanDatas(stringHashMap), bindLifecycle()).subscribe(new RetrofitRxObserver<Object>() {
            @Override
            protected void onError(ApiException ex) {
                DialogManager.getInstance().dismissShowing(getHostActivity());
                showToast(ex.getDisPlayMessage());
            }

            @Override
            protected void onStart(Disposable d) {
                DialogManager.getInstance().showLoadingDialog(getHostActivity(),  "上传中,请稍候 ...", false);
            }

            @Override
            protected void onSuccess(BaseModel model) {
                DialogManager.getInstance().dismissShowing(getHostActivity());
                showToast("提交成功");
                DialogManager.getInstance().dismissShowing(getHostActivity());
                MessageEvent messageEvent = new MessageEvent(28);
                messageEvent.setMessage(index);
                EventBus.getDefault().post(messageEvent);
                submitted=true;
            }

        });
    }

}
