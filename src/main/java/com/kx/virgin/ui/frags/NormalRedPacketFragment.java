/*
 * Collects an amount, a count and a split pattern for a red packet and, once they pass the checks,
 * hands them to a RedPacketViewModel shared through the parent fragment. mSerial selects the
 * packet type that the form sends and survives recreation through the arguments. Send checks the
 * inputs in a fixed order and shows the first failing message in a centered toast instead of
 * sending.
 */
package com.kx.virgin.ui.frags;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.kx.common.tool.ToastHelper;
import com.kx.network.viewmodels.RedPacketViewModel;
import com.kx.virgin.R;

public class NormalRedPacketFragment extends Fragment {

    public RadioGroup mPatternView;
    public EditText mAmount, mCount;
    public int mPattern = 0; //0随机  1均分
    public int mSerial = 0; //当前红包的类型
    public RedPacketViewModel mViewModel;

    /**
     * The framework recreates the fragment through the constructor without arguments; the serial
     * is kept in the arguments, so it comes back in onCreate.
     */
    public NormalRedPacketFragment() {
    }

    public NormalRedPacketFragment(int serial) {
        mSerial = serial;
        Bundle args = new Bundle();
        args.putInt("serial", serial);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) mSerial = getArguments().getInt("serial");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_normal_red_packet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The model is taken from the parent fragment, so this fragment must be nested in one, and
        // it shares the model with that parent and its other children.
        mViewModel = new ViewModelProvider(requireParentFragment()).get(RedPacketViewModel.class);
        mAmount = view.findViewById(R.id.amount);
        mAmount.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        // Up to 12 digits are allowed; send turns down an amount beyond 2147483647, which
        // Integer.parseInt cannot read.
        mAmount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});

        mCount = view.findViewById(R.id.count);
        mCount.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        // Three digits cap the count at 999, the upper end of the range that send accepts.
        mCount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

        mPatternView = view.findViewById(R.id.pattern);
        mPatternView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the two buttons leaves mPattern as it was.
                switch (checkedId) {
                    case R.id.random:
                        mPattern = 0;
                        break;
                    case R.id.average:
                        mPattern = 1;
                        break;
                }
            }
        });


        view.findViewById(R.id.send).setOnClickListener(v -> {
            String message;
            // Order matters here. Both fields are checked for empty text before any parsing, and
            // the Long check runs before Integer.parseInt, so "5000000000" yields the maximum
            // message instead of an exception. An amount of 999 fails the minimum check, and a
            // count of 1 fails the range check.
            if (TextUtils.isEmpty(mAmount.getText()))
                message = "额度不能空";
            else if (TextUtils.isEmpty(mCount.getText()))
                message = "数量不能空";
            else if (Long.parseLong(mAmount.getText().toString()) > Integer.MAX_VALUE)
                message = "最多额度" + Integer.MAX_VALUE;
            else if (Integer.parseInt(mAmount.getText().toString()) < 1000)
                message = "最少额度1000";
            else if (Integer.parseInt(mCount.getText().toString()) < 2 || Integer.parseInt(mCount.getText().toString()) > 999)
                message = "数量限2-999之间";
            else {
                // Passes serial, the fixed value 1, amount, count and pattern. The return skips
                // the toast below.
                mViewModel.dispatch(mSerial, 1, Integer.parseInt(mAmount.getText().toString()), Integer.parseInt(mCount.getText().toString()), mPattern);
                return;
            }
            ToastHelper.Short(message, Gravity.CENTER);
        });
    }
}
