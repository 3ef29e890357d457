/*
 * Binds the layout_text_list_item layout: a RelativeLayout root with two TextViews. inflate builds
 * the tree and delegates to bind, which resolves both children by ID and throws, naming the first
 * one missing, rather than return a partly filled binding.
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

public final class LayoutTextListItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView title;

    public LayoutTextListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView text,
                                     @NonNull TextView title) {
        this.rootView = rootView;
        this.text = text;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTextListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTextListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is done by addView below when
        // requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_text_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTextListItemBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            // The labeled block lets a null lookup skip straight to the throw while missingId
            // still holds the name; a missing R.id.title after text was found gives a message
            // ending in "title".
            missingId = "text";
            TextView text = rootView.findViewById(R.id.text);
            if (text == null) {
                break missingId;
            }

            missingId = "title";
            TextView title = rootView.findViewById(R.id.title);
            if (title == null) {
                break missingId;
            }

            // Both children exist here; the root must be a RelativeLayout for the cast to pass.
            return new LayoutTextListItemBinding((RelativeLayout) rootView, text, title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
