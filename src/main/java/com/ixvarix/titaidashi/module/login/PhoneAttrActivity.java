/*
 * Shows a letter-indexed list of countries and regions read from the bundled asset
 * phone_attr.json, and returns the tapped entry's code to the caller. onCreate runs in a fixed
 * order: it attaches a layout manager and adapter to the bound layout, fills the adapter from the
 * asset, then registers the item-click listener. A tap sets RESULT_OK with the entry's code under
 * the extra "code" and closes the screen. PhoneLoginActivity opens this screen with request code 1
 * and adds the leading "+" itself.
 */
package com.ixvarix.titaidashi.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.model.PhoneAttrBean;
import com.ixvarix.titaidashi.module.login.adapter.PhoneAttrAdapter;
import com.ixvarix.titaidashi.util.GsonUtil;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import java.io.IOException;
import java.util.Scanner;

/**
 * 选择手机号归属地，返回区号（不带+）
 */
public class PhoneAttrActivity extends BaseActivity {

    @BindView(R.id.indexable_layout)
    IndexableLayout indexableLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_attr;
    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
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
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("选择国家和地区");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhoneAttrAdapter adapter = new PhoneAttrAdapter(this);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setAdapter(adapter);
        // The "\\A" delimiter matches only the start of input, so next() returns the whole file as
        // one token for Gson. The try-with-resources closes the scanner and with it the asset
        // stream.
        try (Scanner scanner = new Scanner(getAssets().open("phone_attr.json"), "UTF-8")) {
            adapter.setDatas(GsonUtil.jsonToList(scanner.useDelimiter("\\A").next(), PhoneAttrBean.CountryBean.class));
        } catch (IOException e) {
            // Only an IOException is handled here; the adapter then stays without data and the
            // user sees a toast.
            showToast("地区列表读取失败");
        }
        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<PhoneAttrBean.CountryBean>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, PhoneAttrBean.CountryBean entity) {
                // The code is passed through as stored in the JSON. Leaving with Back instead
                // gives the caller RESULT_CANCELED, which the caller ignores.
                setResult(RESULT_OK, new Intent().putExtra("code", entity.getCode()));
                finish();
            }
        });
    }
}
