/*
 * Shows two contact cards, one filled from advisor.getCoach() and one from advisor.getKefu(),
 * using the AdvisorBean passed in the launching intent. getIntentExtras stores that bean in the
 * advisor field, and onCreate then calls bindAdvisorInfo to fill or hide each card. Taps on the
 * phone and weixin text views come back through onViewClicked, which dials the number or copies
 * the weixin id. The advisor field is the one piece of state every method reads, so it must be set
 * before onCreate reaches bindAdvisorInfo and before any tap.
 */
package com.ixvarix.titaidashi.module.myteacher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.model.TrainContentModel;
import com.ixvarix.titaidashi.util.callphone.CallPhoneUtil;
import com.ixvarix.titaidashi.util.clip.ClipUtil;
import com.ixvarix.titaidashi.util.glide.GlideCircleTransform;

/*
 *Class Funion :   我的督导
 */
public class TeacherActivity extends BaseActivity {


    /**
     * Views of the card filled from getCoach(); tvJiaolianPhone and tvJiaolianWeixin also act as
     * click targets for onViewClicked.
     */
    @BindView(R.id.iv_jiaolian_head)
    ImageView ivJiaolianHead;
    @BindView(R.id.tv_jiaolian_name)
    TextView tvJiaolianName;
    @BindView(R.id.tv_jiaolian_phone)
    TextView tvJiaolianPhone;
    @BindView(R.id.tv_jiaolian_weixin)
    TextView tvJiaolianWeixin;
    @BindView(R.id.linear_jiaolian)
    LinearLayout linearJiaolian;
    /**
     * Same layout again for the card filled from getKefu(), with the same two click targets.
     */
    @BindView(R.id.iv_kefu_head)
    ImageView ivKefuHead;
    @BindView(R.id.tv_kefu_name)
    TextView tvKefuName;
    @BindView(R.id.tv_kefu_phone)
    TextView tvKefuPhone;
    @BindView(R.id.tv_kefu_weixin)
    TextView tvKefuWeixin;
    @BindView(R.id.linear_kefu)
    LinearLayout linearKefu;


    /**
     * Read from the "advisor" extra in getIntentExtras; bindAdvisorInfo and every click branch
     * read it without a null check.
     */
    private TrainContentModel.AdvisorBean advisor;


    /**
     * A card is filled only when its getIs_have() equals exactly "1". Any other string, such as
     * "0" or "", sets the whole LinearLayout to GONE, so none of its labels or avatar are shown.
     */
    private void bindAdvisorInfo() {

        if (advisor.getCoach().getIs_have().equals("1")) {
            linearJiaolian.setVisibility(View.VISIBLE);
            tvJiaolianName.setText(advisor.getCoach().getName());
            tvJiaolianPhone.setText("Tel：" + advisor.getCoach().getTel());
            tvJiaolianWeixin.setText("微信：" + advisor.getCoach().getWx());

            // Each avatar gets its own options: cache everything on disk, centre-crop, show the
            // placeholder while loading, then clip the image to a circle with
            // GlideCircleTransform.
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.centerCrop();
            options.placeholder(R.mipmap.white_imageplaceholder);
            options.transform(new GlideCircleTransform(this));

            // The image value is passed through ApiConfig.toFullUrl before loading, and asBitmap
            // decodes it straight to a bitmap for ivJiaolianHead.
            Glide.with(this).asBitmap().load(ApiConfig.getInstance().toFullUrl(advisor.getCoach().getImage())).apply(options).into(ivJiaolianHead);


        } else {
            linearJiaolian.setVisibility(View.GONE);
        }


        if (advisor.getKefu().getIs_have().equals("1")) {
            linearKefu.setVisibility(View.VISIBLE);
            tvKefuName.setText(advisor.getKefu().getName());
            tvKefuPhone.setText("Tel：" + advisor.getKefu().getTel());
            tvKefuWeixin.setText("微信：" + advisor.getKefu().getWx());


            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.centerCrop();
            options.placeholder(R.mipmap.white_imageplaceholder);
            options.transform(new GlideCircleTransform(this));

            Glide.with(this).asBitmap().load(ApiConfig.getInstance().toFullUrl(advisor.getKefu().getImage())).apply(options).into(ivKefuHead);

        } else {

            linearKefu.setVisibility(View.GONE);

        }

    }


    @Override
    protected void getIntentExtras() {
        super.getIntentExtras();

        // The cast throws ClassCastException if the caller put something other than an AdvisorBean
        // under "advisor".
        advisor = (TrainContentModel.AdvisorBean) getIntent().getSerializableExtra("advisor");

    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher;
    }

    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called only after super.onCreate has finished, because it reads both advisor and the
        // bound card views.
        bindAdvisorInfo();
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("我的督导");
    }


    /**
     * One handler serves all four text views, and the switch tells them apart by view id.
     */
    @OnClick({R.id.tv_jiaolian_phone, R.id.tv_jiaolian_weixin, R.id.tv_kefu_phone, R.id.tv_kefu_weixin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jiaolian_phone:
                // An empty or null tel skips the call, so tapping the phone line of a shown card
                // with no number does nothing. The weixin branches copy the value without this
                // check.
                if(!TextUtils.isEmpty(advisor.getCoach().getTel())){

                    // The second argument is the label CallPhoneUtil is given for this number; the
                    // kefu branch passes its own label.
                    CallPhoneUtil.callPhone(TeacherActivity.this, "教练电话", advisor.getCoach().getTel());

                }

                break;
            case R.id.tv_jiaolian_weixin:

                ClipUtil.clipMessage(advisor.getCoach().getWx());

                break;
            case R.id.tv_kefu_phone:

                if(!TextUtils.isEmpty(advisor.getKefu().getTel())){
                    CallPhoneUtil.callPhone(TeacherActivity.this, "客服电话", advisor.getKefu().getTel());
                }

                break;
            case R.id.tv_kefu_weixin:
                ClipUtil.clipMessage(advisor.getKefu().getWx());
                break;
        }
    }
}
