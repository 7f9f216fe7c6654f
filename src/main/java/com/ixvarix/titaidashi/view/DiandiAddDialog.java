/*
 * A full-width dialog pinned to the bottom of the screen that shows DiandiBean items in a
 * four-column grid. Tapping an item opens DiandiDetailActivity with that bean under the extra
 * "diandi" and closes the dialog. The adapter is created in onCreate, which runs when the dialog
 * is first shown, so setDialogValue must come after show(). Back and outside touches do not close
 * the dialog; only a tap on the header layout, an item tap or onDestroy do.
 */
package com.ixvarix.titaidashi.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.model.DiandiBean;
import com.ixvarix.titaidashi.module.diandi.DiandiDetailActivity;
import com.ixvarix.titaidashi.module.diandi.adapter.DiandiAdapter;

import java.util.List;

public class DiandiAddDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.dialog_detail_title)
    TextView dialogDetailTitle;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.dialog_detail_ll)
    LinearLayout dialogDetailLl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Unbinder mUnbinder;
    /**
     * Null until onCreate runs; setDialogValue dereferences it without a check.
     */
    DiandiAdapter adapter;
    /**
     * Holds the last non-null list passed to setDialogValue.
     */
    List<DiandiBean> list;

    public DiandiAddDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // The only view this listener is attached to is dialogDetailLl, so any click on the header
        // closes the dialog.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binding looks its views up
        // in the window's decor view.
        setContentView(R.layout.layout_diandi_add_dialog);
        //设置弹出框的大小
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //设置弹出框的对齐方式
        this.getWindow().setGravity(Gravity.BOTTOM);
        //设置弹出框的背景色
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置进出栈动画
        this.getWindow().setWindowAnimations(R.style.ImagePopDialog);
        //设置点击区域外不可取消
        this.setCanceledOnTouchOutside(false);
        //设置按后退键不可取消
        this.setCancelable(false);
        /*
         *  绑定控件
         * */
        mUnbinder = ButterKnife.bind(this);

        /**
         * 返回键的监听
         */
        dialogDetailLl.setOnClickListener(this);

        adapter = new DiandiAdapter();
        // Four items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which is the list most recently
                // given to setDialogValue.
                DiandiBean bean = (DiandiBean) adapter.getData()
                        .get(position);
                // Passing the bean as an extra requires DiandiBean to be Parcelable or
                // Serializable; the detail screen reads it back under the key "diandi".
                getContext().startActivity(new Intent(getContext(),DiandiDetailActivity.class)
                .putExtra("diandi",bean));
                dismiss();
            }
        });
    }

    public void onDestroy() {
        // Nulling the field afterwards keeps a second call from unbinding again, which the binding
        // class rejects with an IllegalStateException.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        this.mUnbinder = null;
        dismiss();
    }

    /**
     * A null list is ignored and the grid keeps its current data.
     */
    public void setDialogValue(List<DiandiBean> list) {
        if (list != null) {
            this.list = list;
            adapter.setNewData(list);
        }
    }
}
