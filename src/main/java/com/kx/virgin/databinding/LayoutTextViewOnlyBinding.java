/*
 * Wraps the layout_text_view_only layout, a RelativeLayout root around one TextView. The inflate
 * overloads end in bind, which finds that TextView by ID, builds the binding if it exists and
 * throws otherwise.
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

public final class LayoutTextViewOnlyBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView content;

    public LayoutTextViewOnlyBinding(@NonNull RelativeLayout rootView, @NonNull TextView content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTextViewOnlyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTextViewOnlyBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false gets parent-appropriate layout params without attaching;
        // attaching is left to the branch below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_text_view_only, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTextViewOnlyBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            // With one child the labeled block has a single exit: a null lookup breaks to the
            // throw, whose message always ends in "content".
            missingId = "content";
            TextView content = rootView.findViewById(R.id.content);
            if (content == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a RelativeLayout.
            return new LayoutTextViewOnlyBinding((RelativeLayout) rootView, content);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
