/*
 * Shows the user's body-posture gene report and chooses the next screen when the user taps the
 * bottom button. onCreate wires a horizontal card list and a four-column grid, then loads the
 * report with a loading dialog. onResume reloads it without a dialog. Each successful load
 * replaces report and refills the lists, image, rating, texts and rich-text section through
 * updateViews. The button reads status flags saved in shared preferences and opens one of three
 * follow-up screens, or shows a toast when none applies.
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

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.ixvarix.titaidashi.model.DiandiBean;
import com.ixvarix.titaidashi.model.JybgBean;
import com.ixvarix.titaidashi.module.diandi.DiandiDetailActivity;
import com.ixvarix.titaidashi.module.newtrain.BuyTrainReportActivity;
import com.ixvarix.titaidashi.module.newtrain.InfoStartUploadActivity;
import com.ixvarix.titaidashi.module.newtrain.TrainReportActivity;
import com.ixvarix.titaidashi.module.personaltest.adapter.DiandiJyAdapter;
import com.ixvarix.titaidashi.module.personaltest.adapter.JyCardAdapter;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.util.sharedpreferences.SharedPreferencesUtil;
import com.ixvarix.titaidashi.view.MyHorizontalRecyclerView;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.zzhoujay.richtext.callback.SimpleImageFixCallback;

public class PerfectReportActivity extends BaseActivity {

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
  @BindView(R.id.button)
  Button button;
  @BindView(R.id.iv_jy)
  ImageView ivJy;
  @BindView(R.id.tv_jy_pf)
  TextView tvJyPf;
  @BindView(R.id.tv_jy_yy)
  TextView tvJyYy;
  @BindView(R.id.tv_jy_name)
  TextView tvJyName;
  @BindView(R.id.recyclerView_crad)
  MyHorizontalRecyclerView recyclerViewCrad;
  @BindView(R.id.tv_ttqs)
  TextView tvTtqs;
  @BindView(R.id.recyclerView_diandi)
  RecyclerView recyclerViewDiandi;
  @BindView(R.id.ratingbar)
  AppCompatRatingBar ratingbar;

  /**
   * Adapters created in onCreate. updateViews replaces their data after each load, so they must
   * exist before any load returns.
   */
  JyCardAdapter cardAdapter;
  DiandiJyAdapter diandiAdapter;
  /**
   * Latest report from the server. It stays null until a load succeeds with non-null values.
   */
  JybgBean report;

  @Override
  protected boolean isHasToolbar() {
    return true;
  }

  @Override
  protected boolean isOrientation() {
    return false;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The adapters are set up before the first loadReport call, because its callback writes into
    // them.
    cardAdapter = new JyCardAdapter();
    recyclerViewCrad.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    recyclerViewCrad.setAdapter(cardAdapter);
    cardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the ids of all cards plus the tapped position, so the share screen can move
        // through the whole set. For example, cards with ids 7 and 9 give ["7","9"], and a tap on
        // the second card sends index 1.
        List<JybgBean.GentestCardBean> bs = adapter.getData();
        List<String> ids = new ArrayList<>();
        for (JybgBean.GentestCardBean b : bs) {
          ids.add(b.getId() + "");
        }
        Intent intent = new Intent(PerfectReportActivity.this, JyShareActivity.class);
        intent.putExtra("index", position);
        intent.putStringArrayListExtra("ids", (ArrayList<String>) ids);
        startActivity(intent);
      }
    });
    diandiAdapter = new DiandiJyAdapter();
    // Four columns: eight items fill two rows, and a ninth item starts a third row.
    recyclerViewDiandi.setLayoutManager(new GridLayoutManager(this, 4));
    recyclerViewDiandi.setAdapter(diandiAdapter);
    diandiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Sends the tapped item to the detail screen under the key "diandi". This needs DiandiBean
        // to be parcelable or serializable for putExtra.
        DiandiBean bean = (DiandiBean) adapter.getData().get(position);
        startActivity(
                new Intent(PerfectReportActivity.this, DiandiDetailActivity.class).putExtra("diandi", bean));
      }
    });
    // On the first start onResume follows right after this, so a second, silent load also runs.
    loadReport(true);

  }




  @Override
  protected void onResume() {
    super.onResume();
    // Reloads without a dialog each time the screen comes back, so changes made on screens opened
    // from here show up.
    loadReport(false);
  }
  @OnClick(R.id.button)
  public void onViewClicked() {
    // 根据本地保存的状态标记决定跳转页面
    int pgwt = SharedPreferencesUtil.getInt("pgwt");
    int wjdc = SharedPreferencesUtil.getInt("wjdc");
    int is_courses = SharedPreferencesUtil.getInt("is_courses");
    int is_pg = SharedPreferencesUtil.getInt("is_pg");
    int bg_status = SharedPreferencesUtil.getInt("bg_status");
    // A bg_status of 1 wins over all other flags and opens the training report.
    if (bg_status == 1) {
      startActivity(new Intent(this, TrainReportActivity.class));
      finish();
    } else if (is_pg == 1 || is_courses == 1) {
      // If both pgwt and wjdc are 1, only bg_status 2 proceeds to the upload screen. For example,
      // is_pg=1, pgwt=1, wjdc=1 and bg_status=0 show the toast. If either flag is not 1, the
      // upload screen opens straight away.
      if (pgwt == 1 && wjdc == 1) {
        if (bg_status == 2) {
          startActivity(new Intent(PerfectReportActivity.this, InfoStartUploadActivity.class));
          finish();
        } else {
          // Only this branch keeps the activity open. Every branch that navigates also calls
          // finish.
          showToast("资料审核中");
        }
      } else {
        startActivity(new Intent(PerfectReportActivity.this, InfoStartUploadActivity.class));
        finish();
      }
    } else {
      startActivity(new Intent(PerfectReportActivity.this, BuyTrainReportActivity.class));
      finish();

    }
  }

  /**
   * isShowDialog only decides whether onStart shows the loading dialog. Both outcomes call
   * dismissShowing, so a dialog shown here is always closed.
   */
  private void loadReport(boolean isShowDialog) {
    Map<String, String> map = new HashMap<>();
    // The report is requested for the user in the current session.
    map.put("customers_id", UserSession.getInstance().getUserId());
    // Bound to the activity lifecycle through bindLifecycle, so the callbacks below refer to this
    // activity.
    RetrofitRxUtil.getObservable(netApiService.getJiYingBg(map), bindLifecycle())
            .subscribe(new RetrofitRxObserver<JybgBean>() {
              @Override
              protected void onError(ApiException e) {
                showToast(e.getDisPlayMessage());
                DialogManager.getInstance().dismissShowing(PerfectReportActivity.this);
              }

              @Override
              protected void onStart(Disposable d) {
                if (isShowDialog)
                DialogManager.getInstance()
                        .showLoadingDialog(PerfectReportActivity.this, "加载中,请稍候 ...", false);
              }

              @Override
              protected void onSuccess(BaseModel<JybgBean> t) {
                DialogManager.getInstance().dismissShowing(PerfectReportActivity.this);
                // A success with null values keeps the previous report and views unchanged.
                if (t.getValues() != null) {
                  report = t.getValues();
                  updateViews();
                }
              }
            });
  }

  /**
   * Does nothing until a report has loaded. Each call overwrites every widget from report.
   */
  private void updateViews() {
    if (report != null) {
      cardAdapter.setNewData(report.getGentest_card());
      diandiAdapter.setNewData(report.getGentest_diandi());
      RequestOptions options = new RequestOptions();
      // Caches both the source and the transformed image on disk, and centre-crops to fill ivJy.
      options.diskCacheStrategy(DiskCacheStrategy.ALL);
      options.centerCrop();
      Glide.with(this)
              .asBitmap()
              .load(ApiConfig.getInstance().toFullUrl(report.getImage()))
              .apply(options)
              .into(ivJy);
      // The same fs value drives both the star rating and the score text.
      ratingbar.setRating(report.getFs());
      tvJyName.setText("基因:" + report.getName());
      tvJyPf.setText(report.getFs() + "");
      tvJyYy.setText(report.getBfb());

      // An empty ttqs skips the rendering, so tvTtqs keeps whatever it showed before.
      if (!TextUtils.isEmpty(report.getTtqs())) {
        RichText.fromHtml(report.getTtqs())
                .autoPlay(true)
                .singleLoad(false)
                .fix(new SimpleImageFixCallback() {
                  @Override
                  public void onInit(ImageHolder holder) {
                    // GIFs have automatic size fixing turned off, while other images keep the
                    // default from SimpleImageFixCallback.
                    if (holder.isGif()) {
                      holder.setAutoFix(false);
                    }
                  }
                })
                .into(tvTtqs);
      }
    }
  }

  @Override
  protected boolean isReceiveEvent() {
    return false;
  }
  /**
   * Shows the back control and sets the title after the base toolbar setup.
   */
  @Override
  protected void setToolbar() {
    super.setToolbar();
    linear_toolbar_back.setVisibility(View.VISIBLE);
    tv_toolbar_title.setText("体态基因报告");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_perfect_report;
  }
}
