/*
 * Binds the views of an inflated layout to the fields of a MineFragment and sends clicks from
 * fifteen views to its one onViewClicked handler, then undoes all of it on request. The
 * constructor walks the layout once: it looks up each id, casts where a field type is needed, and
 * also stores every clickable view in a private field. unbind reverses this by clearing the
 * fragment's view fields, detaching every listener and dropping its own references. Calls must
 * come in order, one constructor and then one unbind, because the binding keeps the target only
 * until unbind and a second unbind throws.
 */
package com.ixvarix.titaidashi.module.main.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Implementing Unbinder lets the owner release the binding through that interface without knowing
 * this class.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. It is non-null from construction until unbind, and
     * unbind uses its null state to detect a repeated call.
     */
    private MineFragment target;

    /**
     * Each of these holds a view that was given a click listener, kept only so unbind can remove
     * that listener later. Views bound without a listener are not kept here, because unbind can
     * clear them through the fragment's fields alone.
     */
    private View headView;
    private View yigouView;
    private View pingguView;
    private View duibiView;
    private View lianxiView;
    private View pingfenView;
    private View loginOutView;
    private View memberView;
    private View collectView;
    private View passwordView;
    private View unregisterView;
    private View inviteView;
    private View titaiRecordView;
    private View titaiBodyDataView;
    /**
     * Unlike the others, this view has no matching field on the fragment, so this reference is the
     * only way unbind can reach it.
     */
    private View userInfoView;

    /**
     * Runs on the main thread, as annotated, because it reads and changes views. Every lookup is
     * required, so if an id is absent from source the library throws and construction stops
     * partway, leaving only the fields assigned before the failing id.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view, so the same object can be cast for the
        // field, stored for unbind and given a listener.
        View view;
        // The description string names both the field and the method so that the library's error
        // for a missing id says what the view was needed for.
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
        // castView checks the found view against ImageView and throws with the given description
        // if the layout declares another type. Changing the widget in the layout therefore means
        // changing the field type as well.
        target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
        headView = view;
        // The anonymous listener captures target, which is why unbind must detach it; otherwise
        // the view would keep the fragment reachable. The debouncing base class ignores clicks on
        // all such listeners until its posted re-enable runs on the main thread. For example, a
        // tap on the head image and a tap on the logout button in the same pass deliver only the
        // first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that are only displayed use findRequiredViewAsType, which does the lookup and the
        // type check in one call and needs no listener or extra reference.
        target.tvXuehao = Utils.findRequiredViewAsType(source, R.id.tv_xuehao, "field 'tvXuehao'", TextView.class);
        target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'tvTerm'", TextView.class);
        target.tvTitaiMarkTitle = Utils.findRequiredViewAsType(source, R.id.tv_titai_mark_title, "field 'tvTitaiMarkTitle'", TextView.class);
        target.tvTitaiMark = Utils.findRequiredViewAsType(source, R.id.tv_titai_mark, "field 'tvTitaiMark'", TextView.class);
        target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
        // Every clickable row calls the same onViewClicked, so the view passed in is the only
        // thing that tells rows apart. For example, a tap here arrives with v.getId() equal to
        // R.id.linear_yigou.
        view = Utils.findRequiredView(source, R.id.linear_yigou, "field 'linearYigou' and method 'onViewClicked'");
        target.linearYigou = Utils.castView(view, R.id.linear_yigou, "field 'linearYigou'", LinearLayout.class);
        yigouView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvEvaluateNum = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_num, "field 'tvEvaluateNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_pinggu, "field 'linearPinggu' and method 'onViewClicked'");
        target.linearPinggu = Utils.castView(view, R.id.linear_pinggu, "field 'linearPinggu'", LinearLayout.class);
        pingguView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCompareNum = Utils.findRequiredViewAsType(source, R.id.tv_compare_num, "field 'tvCompareNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_duibi, "field 'linearDuibi' and method 'onViewClicked'");
        target.linearDuibi = Utils.castView(view, R.id.linear_duibi, "field 'linearDuibi'", LinearLayout.class);
        duibiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_lianxi, "field 'linearLianxi' and method 'onViewClicked'");
        target.linearLianxi = Utils.castView(view, R.id.linear_lianxi, "field 'linearLianxi'", LinearLayout.class);
        lianxiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_pingfen, "field 'linearPingfen' and method 'onViewClicked'");
        target.linearPingfen = Utils.castView(view, R.id.linear_pingfen, "field 'linearPingfen'", LinearLayout.class);
        pingfenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The logout view is checked as a Button rather than a LinearLayout, but its click still
        // goes to the shared handler.
        view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'btnLoginOut' and method 'onViewClicked'");
        target.btnLoginOut = Utils.castView(view, R.id.btn_login_out, "field 'btnLoginOut'", Button.class);
        loginOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The view under this id must be a SmartRefreshLayout, or the type check throws.
        target.rfParent = Utils.findRequiredViewAsType(source, R.id.rf_parent, "field 'rfParent'", SmartRefreshLayout.class);
        target.myMemberDate = Utils.findRequiredViewAsType(source, R.id.my_member_date, "field 'myMemberDate'", TextView.class);
        target.myMemberIv = Utils.findRequiredViewAsType(source, R.id.my_member_iv, "field 'myMemberIv'", ImageView.class);
        target.myUserName = Utils.findRequiredViewAsType(source, R.id.my_user_name, "field 'myUserName'", TextView.class);
        target.myNumberLl = Utils.findRequiredViewAsType(source, R.id.my_number_ll, "field 'myNumberLl'", LinearLayout.class);
        target.myTitaiLl = Utils.findRequiredViewAsType(source, R.id.my_titai_ll, "field 'myTitaiLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.linear_member, "field 'linearMember' and method 'onViewClicked'");
        target.linearMember = Utils.castView(view, R.id.linear_member, "field 'linearMember'", LinearLayout.class);
        memberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_collect, "field 'linearCollect' and method 'onViewClicked'");
        target.linearCollect = Utils.castView(view, R.id.linear_collect, "field 'linearCollect'", LinearLayout.class);
        collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_password, "field 'linearPassword' and method 'onViewClicked'");
        target.linearPassword = Utils.castView(view, R.id.linear_password, "field 'linearPassword'", LinearLayout.class);
        passwordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_unregister, "field 'linearUnregister' and method 'onViewClicked'");
        target.linearUnregister = Utils.castView(view, R.id.linear_unregister, "field 'linearUnregister'", LinearLayout.class);
        unregisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_invite, "field 'linearInvite' and method 'onViewClicked'");
        target.linearInvite = Utils.castView(view, R.id.linear_invite, "field 'linearInvite'", LinearLayout.class);
        inviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_mine_invite = Utils.findRequiredViewAsType(source, R.id.tv_mine_invite, "field 'tv_mine_invite'", TextView.class);
        // The toolbar views below get no listener here, so no click on them reaches onViewClicked
        // through this binding.
        target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
        target.linearToolbarBack = Utils.findRequiredViewAsType(source, R.id.linear_toolbar_back, "field 'linearToolbarBack'", LinearLayout.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.ivToolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
        target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
        target.relativeToolbarRight = Utils.findRequiredViewAsType(source, R.id.relative_toolbar_right, "field 'relativeToolbarRight'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mineRecordImg = Utils.findRequiredViewAsType(source, R.id.mine_record_img, "field 'mineRecordImg'", ImageView.class);
        // This view is cast to RelativeLayout, so the layout must declare the id as a
        // RelativeLayout or a subclass of it. The whole container is clickable and routes to the
        // shared handler.
        view = Utils.findRequiredView(source, R.id.recyclerView_titai_record, "field 'recyclerViewTitaiRecord' and method 'onViewClicked'");
        target.recyclerViewTitaiRecord = Utils.castView(view, R.id.recyclerView_titai_record, "field 'recyclerViewTitaiRecord'", RelativeLayout.class);
        titaiRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mineRecordText2 = Utils.findRequiredViewAsType(source, R.id.mine_record_text2, "field 'mineRecordText2'", TextView.class);
        target.mineRecordTime = Utils.findRequiredViewAsType(source, R.id.mine_record_time, "field 'mineRecordTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.recyclerView_titai_body_data, "field 'recyclerViewTitaiBodyData' and method 'onViewClicked'");
        target.recyclerViewTitaiBodyData = Utils.castView(view, R.id.recyclerView_titai_body_data, "field 'recyclerViewTitaiBodyData'", RelativeLayout.class);
        titaiBodyDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mineRecordTitle = Utils.findRequiredViewAsType(source, R.id.mine_record_title, "field 'mineRecordTitle'", TextView.class);
        target.mineBodyName = Utils.findRequiredViewAsType(source, R.id.mine_body_name, "field 'mineBodyName'", TextView.class);
        target.mineBodyNum = Utils.findRequiredViewAsType(source, R.id.mine_body_num, "field 'mineBodyNum'", TextView.class);
        target.mineBodyUnit = Utils.findRequiredViewAsType(source, R.id.mine_body_unit, "field 'mineBodyUnit'", TextView.class);
        target.mineBodyTitle = Utils.findRequiredViewAsType(source, R.id.mine_body_title, "field 'mineBodyTitle'", TextView.class);
        target.mineBodyTime = Utils.findRequiredViewAsType(source, R.id.mine_body_time, "field 'mineBodyTime'", TextView.class);
        // Only the method appears in the description because the fragment has no field for this
        // id. The view is neither cast nor assigned to target.
        view = Utils.findRequiredView(source, R.id.rl_mine_userinfo, "method 'onViewClicked'");
        userInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * CallSuper requires any overriding subclass to call this method, since only it clears the
     * fields and listeners the constructor set.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local lets the field be nulled at once while the rest of the method still
        // writes to the fragment.
        MineFragment target = this.target;
        // A second call finds the field already null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the views are touched, so the binding stops pointing at the fragment even
        // if a later step throws.
        this.target = null;

        // Nulling each field drops the fragment's references to the old view tree, so later use of
        // these fields in the fragment gets null rather than a stale view. Every field set in the
        // constructor is cleared here, so any new binding added above needs a matching line.
        target.ivHead = null;
        target.tvXuehao = null;
        target.tvTerm = null;
        target.tvTitaiMarkTitle = null;
        target.tvTitaiMark = null;
        target.tvCourseNum = null;
        target.linearYigou = null;
        target.tvEvaluateNum = null;
        target.linearPinggu = null;
        target.tvCompareNum = null;
        target.linearDuibi = null;
        target.linearLianxi = null;
        target.linearPingfen = null;
        target.btnLoginOut = null;
        target.rfParent = null;
        target.myMemberDate = null;
        target.myMemberIv = null;
        target.myUserName = null;
        target.myNumberLl = null;
        target.myTitaiLl = null;
        target.linearMember = null;
        target.linearCollect = null;
        target.linearPassword = null;
        target.linearUnregister = null;
        target.linearInvite = null;
        target.tv_mine_invite = null;
        target.ivToolbarBack = null;
        target.linearToolbarBack = null;
        target.tvToolbarTitle = null;
        target.ivToolbarRight = null;
        target.tvToolbarRight = null;
        target.relativeToolbarRight = null;
        target.toolbar = null;
        target.mineRecordImg = null;
        target.recyclerViewTitaiRecord = null;
        target.mineRecordText2 = null;
        target.mineRecordTime = null;
        target.recyclerViewTitaiBodyData = null;
        target.mineRecordTitle = null;
        target.mineBodyName = null;
        target.mineBodyNum = null;
        target.mineBodyUnit = null;
        target.mineBodyTitle = null;
        target.mineBodyTime = null;

        // Removing each listener breaks the view-to-fragment link held by the anonymous listener,
        // and then the view reference is dropped. Every clickable view stored in the constructor
        // must appear here, or its listener keeps the fragment reachable.
        headView.setOnClickListener(null);
        headView = null;
        yigouView.setOnClickListener(null);
        yigouView = null;
        pingguView.setOnClickListener(null);
        pingguView = null;
        duibiView.setOnClickListener(null);
        duibiView = null;
        lianxiView.setOnClickListener(null);
        lianxiView = null;
        pingfenView.setOnClickListener(null);
        pingfenView = null;
        loginOutView.setOnClickListener(null);
        loginOutView = null;
        memberView.setOnClickListener(null);
        memberView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        passwordView.setOnClickListener(null);
        passwordView = null;
        unregisterView.setOnClickListener(null);
        unregisterView = null;
        inviteView.setOnClickListener(null);
        inviteView = null;
        titaiRecordView.setOnClickListener(null);
        titaiRecordView = null;
        titaiBodyDataView.setOnClickListener(null);
        titaiBodyDataView = null;
        // Because the fragment has no field for this view, this is the only place its listener is
        // removed.
        userInfoView.setOnClickListener(null);
        userInfoView = null;
    }
}
