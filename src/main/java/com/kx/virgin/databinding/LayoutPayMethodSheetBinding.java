/*
 * Wraps the layout_pay_method_sheet layout in typed, final view references: a RelativeLayout root,
 * a nested RelativeLayout, and four TextViews. Both inflate overloads end in bind, which looks up
 * each child by resource ID in a fixed order and passes them to the constructor. A binding
 * therefore exists only when every required view was found, and getRoot hands back the same root
 * those lookups searched.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.virgin.R;

public final class LayoutPayMethodSheetBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView alipay;

    @NonNull
    public final TextView detail;

    @NonNull
    public final RelativeLayout panel;

    @NonNull
    public final TextView sand;

    @NonNull
    public final TextView wechat;

    public LayoutPayMethodSheetBinding(@NonNull RelativeLayout rootView,
                                       @NonNull TextView alipay, @NonNull TextView detail,
                                       @NonNull RelativeLayout panel, @NonNull TextView sand,
                                       @NonNull TextView wechat) {
        this.rootView = rootView;
        this.alipay = alipay;
        this.detail = detail;
        this.panel = panel;
        this.sand = sand;
        this.wechat = wechat;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPayMethodSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPayMethodSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent while passing false lets the inflater build layout params suited to
        // that parent without attaching; attaching happens below only on request, so parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_pay_method_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPayMethodSheetBinding bind(@NonNull View rootView) {
        String missingId;
        // Each failed lookup breaks out of this labeled block to the throw below while missingId
        // still names the absent view; for example, a missing R.id.sand ends the message with
        // "sand".
        missingId: {
            missingId = "alipay";
            TextView alipay = rootView.findViewById(R.id.alipay);
            if (alipay == null) {
                break missingId;
            }

            missingId = "detail";
            TextView detail = rootView.findViewById(R.id.detail);
            if (detail == null) {
                break missingId;
            }

            missingId = "panel";
            RelativeLayout panel = rootView.findViewById(R.id.panel);
            if (panel == null) {
                break missingId;
            }

            missingId = "sand";
            TextView sand = rootView.findViewById(R.id.sand);
            if (sand == null) {
                break missingId;
            }

            missingId = "wechat";
            TextView wechat = rootView.findViewById(R.id.wechat);
            if (wechat == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; the cast requires the inflated root
            // itself to be a RelativeLayout, otherwise a ClassCastException is raised instead.
            return new LayoutPayMethodSheetBinding((RelativeLayout) rootView, alipay, detail, panel,
                    sand, wechat);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
