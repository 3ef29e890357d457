/*
 * Holds typed references to the views of the activity_avatar layout: a LinearLayoutCompat root
 * with an avatar image, a RecyclerView and a submit button. Callers can inflate the layout through
 * either inflate method, both of which end in bind, or pass an already inflated root straight to
 * bind. bind looks up each child by ID once, so callers do not need findViewById again. It fails
 * fast with the missing ID's name when the layout lacks one.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.kx.virgin.R;

public final class ActivityAvatarBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView avatar;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final AppCompatButton submit;

    public ActivityAvatarBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView avatar, @NonNull RecyclerView recycler,
            @NonNull AppCompatButton submit) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.recycler = recycler;
        this.submit = submit;
    }

    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_avatar, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAvatarBinding bind(@NonNull View rootView) {
        String missingId;
        // The labeled block lets each failed lookup record its ID and jump straight to the throw;
        // reaching the return means all three views were found.
        missingId: {
            AppCompatImageView avatar = rootView.findViewById(R.id.avatar);
            if (avatar == null) {
                missingId = "avatar";
                break missingId;
            }

            RecyclerView recycler = rootView.findViewById(R.id.recycler);
            if (recycler == null) {
                missingId = "recycler";
                break missingId;
            }

            AppCompatButton submit = rootView.findViewById(R.id.submit);
            if (submit == null) {
                missingId = "submit";
                break missingId;
            }

            return new ActivityAvatarBinding((LinearLayoutCompat) rootView, avatar, recycler,
                    submit);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
