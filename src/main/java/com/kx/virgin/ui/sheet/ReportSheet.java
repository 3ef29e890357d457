/*
 * Shows a report form as a bottom sheet with four CheckedTextView options that act as a single
 * choice, plus a text field cleared each time the view is built. The submit button closes the
 * sheet once any option is checked. Otherwise it shows a short centred toast and the sheet stays
 * open.
 */
package com.kx.virgin.ui.sheet;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.kx.common.tool.ToastHelper;
import com.kx.virgin.R;
import com.kx.virgin.databinding.FragmentReportSheetBinding;

/**
 * A report on a user: one of four options plus free text. The server has no report call, so
 * submitting only checks that an option is picked and closes.
 */
public class ReportSheet extends BottomSheetDialogFragment {
    public static final String Tag = "ReportSheet";

    public FragmentReportSheetBinding mBind;
    /**
     * Holds the four option views from the binding. Both click loops iterate this array, so it
     * must hold every option.
     */
    public CheckedTextView[] mOptions;

    public static ReportSheet newInstance() {
        return new ReportSheet();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBind = FragmentReportSheetBinding.inflate(inflater, container, false);
        return mBind.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the parent and design_bottom_sheet backgrounds so only the layout's own
        // background shows; both exist by onStart.
        View container = (View) getView().getParent();
        container.setBackgroundResource(android.R.color.transparent);
        getDialog().getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mOptions = new CheckedTextView[]{mBind.option1, mBind.option2, mBind.option3, mBind.option4};
        // The options act as one choice: picking one clears the others.
        for (CheckedTextView option : mOptions) {
            // Every option starts unchecked, so a rebuilt view never shows an earlier pick.
            option.setChecked(false);
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (CheckedTextView other : mOptions) {
                        // Compares by identity with the tapped view. The tapped option becomes
                        // checked and all others unchecked, and tapping the checked one again
                        // keeps it checked.
                        other.setChecked(other == v);
                    }
                }
            });
        }
        mBind.content.setText("");

        mBind.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first checked option found closes the sheet and returns; the toast is
                // reached only when none is checked.
                for (CheckedTextView option : mOptions) {
                    if (option.isChecked()) {
                        dismissAllowingStateLoss();
                        return;
                    }
                }
                ToastHelper.Short("请选择举报原因", Gravity.CENTER);
            }
        });
    }
}
