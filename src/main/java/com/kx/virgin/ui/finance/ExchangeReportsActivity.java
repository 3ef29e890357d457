/*
 * Lists the account's exchange and withdraw records in a vertical RecyclerView that uses a shared
 * two-line item layout, filled from FinanceViewModel. onCreate wires the adapter and its binder
 * first, then observes the report LiveData, and finally calls exchangeReport to start loading.
 * Each non-null list replaces the adapter's data.
 */
package com.kx.virgin.ui.finance;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.kx.common.tool.StatusBarUtil;
import com.kx.database.models.ExchangeReportModel;
import com.kx.network.viewmodels.FinanceViewModel;
import com.kx.virgin.BaseActivity;
import com.kx.virgin.R;
import com.kx.virgin.databinding.ActivityExchangeReportsBinding;
import com.kx.virgin.ui.adapter.SimpleRecycleAdapter;

import java.util.List;

/**
 * The account's exchange and withdraw history, newest first as the server sends it.
 */
public class ExchangeReportsActivity extends BaseActivity {
    public ActivityExchangeReportsBinding mBind;
    public SimpleRecycleAdapter<ExchangeReportModel> mAdapter;
    public FinanceViewModel mFinanceViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarLightMode(this);
        mBind = ActivityExchangeReportsBinding.inflate(getLayoutInflater());
        setContentView(mBind.getRoot());
        toolbar("");

        mBind.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBind.recycler.setAdapter(mAdapter = new SimpleRecycleAdapter<>(this, R.layout.layout_text_list_item));
        mAdapter.setRecycleItemListener(new SimpleRecycleAdapter.RecycleItemListener() {
            // Rows are not clickable, so the click hook is left empty.
            @Override
            public void onItemClick(View v, int position) {
            }

            @Override
            public void onBindViewHolder(@NonNull SimpleRecycleAdapter.SimpleViewHolder holder, int position) {
                ExchangeReportModel item = mAdapter.getItem(position);
                TextView title = holder.getView().findViewById(R.id.title);
                TextView text = holder.getView().findViewById(R.id.text);
                // Putting the constant first in equals keeps a null action from throwing, and such
                // an action counts as an exchange. The date is rendered by Android's DateFormat
                // with the yyyy-MM-dd HH:mm pattern.
                title.setText(("withdraw".equals(item.action) ? "提现" : "兑换") + "  " + DateFormat.format("yyyy-MM-dd HH:mm", item.created));
                // Withdrawals show only the points spent, while exchanges also show the coins
                // gained. 100 points for 10 coins reads "-100  +10", and a 100-point withdrawal
                // reads "-100".
                text.setText("-" + item.points + ("withdraw".equals(item.action) ? "" : "  +" + item.coins));
            }
        });

        mFinanceViewModel = new ViewModelProvider(this).get(FinanceViewModel.class);
        mFinanceViewModel.getExchangeReportResult().observe(this, new Observer<List<ExchangeReportModel>>() {
            @Override
            public void onChanged(List<ExchangeReportModel> list) {
                // The server may send no list at all; that shows as empty.
                if (list != null) {
                    mAdapter.setData(list);
                }
            }
        });
        // Starts the fetch; the answer arrives through the observer above.
        mFinanceViewModel.exchangeReport();
    }
}
