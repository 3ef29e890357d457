/*
 * Shows the account's security settings as a tappable list. Each onResume asks AccountViewModel
 * for fresh security data, and the observer turns the returned JSON into five AppMeta rows for a
 * SimpleRecycleAdapter. Taps on editable rows are routed by each row's "action" string. mPhone is
 * written by the observer and read by the click handler, so the phone and password actions always
 * act on the latest result. The observer reads mAdapter, which is assigned later in onCreate;
 * LiveData only delivers once the activity is started, so the adapter exists by then.
 */
package com.kx.virgin.ui.account;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.kx.common.AppMeta;
import com.kx.common.cache.Cache;
import com.kx.common.tool.StatusBarUtil;
import com.kx.common.tool.ToolsHelper;
import com.kx.network.viewmodels.AccountViewModel;
import com.kx.virgin.BaseActivity;
import com.kx.virgin.R;
import com.kx.virgin.ui.adapter.SimpleRecycleAdapter;
import com.kx.virgin.ui.sheet.BindMobileSheet;
import com.kx.virgin.ui.sheet.PassWordSheet;

import java.util.ArrayList;

public class SecurityActivity extends BaseActivity  {

    public RecyclerView mRecyclerView;
    public SimpleRecycleAdapter<AppMeta> mAdapter;
    public AccountViewModel mAccountViewModel;
    /**
     * Raw, unmasked mobile number from the last result. It is masked only for display, and this
     * original value is what BindMobileSheet receives.
     */
    public String mPhone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarLightMode(this);
        setContentView(R.layout.activity_security);
        toolbar("");

        mAccountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        // Every result rebuilds the whole row list, and setData replaces the previous rows rather
        // than adding to them.
        mAccountViewModel.getSecurityResult().observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject jsonObject) {
                ArrayList<AppMeta> metas = new ArrayList<>();
                mPhone = jsonObject.get("mobile").getAsString();
                // Row keys: "title" and "value" are displayed, "editable" controls the chevron and
                // whether taps are handled, and "action" picks the branch in onItemClick. The
                // account ID row is read-only and has no action.
                metas.add(new AppMeta().put("title", "账号ID").put("value", Cache.account()).put("editable", false));
                metas.add(new AppMeta().put("title", "手机号码").put("value", ToolsHelper.maskMobile(mPhone)).put("editable", true).put("action", "mobile"));
                metas.add(new AppMeta().put("title", "登录密码").put("value", jsonObject.get("passwd").getAsString()).put("editable", true).put("action", "passwd"));
                metas.add(new AppMeta().put("title", "微信").put("value", jsonObject.get("wechat").getAsString()).put("editable", true).put("action", "wechat"));
                metas.add(new AppMeta().put("title", "注销号码").put("value", "").put("editable", true).put("action", "unregister"));

                mAdapter.setData(metas);
            }
        });
        mRecyclerView = findViewById(R.id.recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter inflates layout_text_list_item for every row, and this one listener does
        // both the binding and the tap handling.
        mRecyclerView.setAdapter(mAdapter = new SimpleRecycleAdapter<>(this, R.layout.layout_text_list_item).setRecycleItemListener(new SimpleRecycleAdapter.RecycleItemListener() {
            @Override
            public void onItemClick(View v, int p) {
                AppMeta item = mAdapter.getItem(p);
                // Non-editable rows, such as the account ID, ignore taps.
                if(item.getBoolean("editable")){
                    switch (item.getString("action")){
                        case "mobile":
                            BindMobileSheet.newInstance().setOriginal(mPhone).show(SecurityActivity.this.getSupportFragmentManager(), "BindMobileSheet");
                            break;
                        case "passwd":
                            // Changing the password needs a bound phone. TextUtils.isEmpty treats
                            // both null and "" as unbound, and in that case a dialog offers to
                            // open the bind sheet first.
                            if(!TextUtils.isEmpty(mPhone)){
                                PassWordSheet.newInstance().show(SecurityActivity.this.getSupportFragmentManager(), "PassWordSheet");
                            }else{
                                new AlertDialog.Builder(SecurityActivity.this)
                                        .setTitle("")
                                        .setMessage("未绑定手机")
                                        .setPositiveButton("前往绑定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                BindMobileSheet.newInstance().setOriginal(mPhone).show(SecurityActivity.this.getSupportFragmentManager(), "BindMobileSheet");
                                            }
                                        })
                                        .setNegativeButton("返回", null)
                                        .create().show();
                            }
                            break;
                    }
                }
            }

            @Override
            public void onBindViewHolder(SimpleRecycleAdapter.SimpleViewHolder holder, int position) {
                // Padding values are raw pixels: 32 above and 32 below each row.
                holder.getView().setPadding(0, 32, 0, 32);

                TextView title = holder.getView().findViewById(R.id.title);
                TextView text = holder.getView().findViewById(R.id.text);

                AppMeta item = mAdapter.getItem(position);

                title.setText(item.getString("title"));
                text.setText(item.getString("value"));
                // Editable rows get a trailing chevron, and the others get the blank placeholder
                // drawable in that slot.
                text.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, item.getBoolean("editable")?R.drawable.ic_outline_chevron_right_24:R.drawable.ic_blank_placeholder_24, 0);
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting in onResume, not onCreate, refreshes the list whenever the screen returns to
        // the foreground, for example after a sheet has changed the phone or password.
        mAccountViewModel.security();
    }
}
