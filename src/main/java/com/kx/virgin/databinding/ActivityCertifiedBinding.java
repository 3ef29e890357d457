/*
 * Wraps the views of the activity_certified layout under a LinearLayout root: two EditText inputs,
 * code and name, a form LinearLayout, a result TextView and a submit button. Both inflate variants
 * build the view tree and hand it to bind, which resolves every child by ID in one pass and keeps
 * them as final fields. A layout that lacks any of the five IDs makes bind throw rather than
 * return a partly filled binding.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kx.virgin.R;

public final class ActivityCertifiedBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText code;

    @NonNull
    public final LinearLayout form;

    @NonNull
    public final EditText name;

    @NonNull
    public final TextView result;

    @NonNull
    public final Button submit;

    public ActivityCertifiedBinding(@NonNull LinearLayout rootView, @NonNull EditText code,
            @NonNull LinearLayout form, @NonNull EditText name, @NonNull TextView result,
            @NonNull Button submit) {
        this.rootView = rootView;
        this.code = code;
        this.form = form;
        this.name = name;
        this.result = result;
        this.submit = submit;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCertifiedBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached root with no parent to take layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCertifiedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_certified, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCertifiedBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            // Lookups run in field order, so when several IDs are absent the exception names only
            // the first one: code before form, form before name, and so on.
            EditText code = rootView.findViewById(R.id.code);
            if (code == null) {
                missingId = "code";
                break missingId;
            }

            LinearLayout form = rootView.findViewById(R.id.form);
            if (form == null) {
                missingId = "form";
                break missingId;
            }

            EditText name = rootView.findViewById(R.id.name);
            if (name == null) {
                missingId = "name";
                break missingId;
            }

            TextView result = rootView.findViewById(R.id.result);
            if (result == null) {
                missingId = "result";
                break missingId;
            }

            Button submit = rootView.findViewById(R.id.submit);
            if (submit == null) {
                missingId = "submit";
                break missingId;
            }

            // The cast assumes the root passed in is a LinearLayout; any other root type fails
            // here with a ClassCastException, after all lookups have succeeded.
            return new ActivityCertifiedBinding((LinearLayout) rootView, code, form, name, result,
                    submit);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
