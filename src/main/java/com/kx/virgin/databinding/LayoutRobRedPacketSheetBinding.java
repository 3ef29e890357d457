/*
 * Binds the layout_rob_red_packet_sheet layout: a RelativeLayout root with three ImageViews, two
 * TextViews, a RecyclerView and an SVGAImageView. Both inflate overloads end in bind, which
 * resolves the seven children by resource ID in declaration order. Construction happens only after
 * every lookup has returned a view, so each public field is non-null once the binding exists.
 * getRoot hands back the same root those lookups were made against.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kx.virgin.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class LayoutRobRedPacketSheetBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final SVGAImageView clip;

    @NonNull
    public final ImageView close;

    @NonNull
    public final RecyclerView history;

    @NonNull
    public final TextView info;

    @NonNull
    public final ImageView open;

    @NonNull
    public final TextView query;

    public LayoutRobRedPacketSheetBinding(@NonNull RelativeLayout rootView,
                                          @NonNull ImageView avatar, @NonNull SVGAImageView clip, @NonNull ImageView close,
                                          @NonNull RecyclerView history, @NonNull TextView info, @NonNull ImageView open,
                                          @NonNull TextView query) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.clip = clip;
        this.close = close;
        this.history = history;
        this.info = info;
        this.open = open;
        this.query = query;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRobRedPacketSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRobRedPacketSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attachment is left to the check below, so
        // callers that want the view attached must supply a non-null parent, and those that don't,
        // such as the one-argument overload, get a detached tree.
        View root = inflater.inflate(R.layout.layout_rob_red_packet_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRobRedPacketSheetBinding bind(@NonNull View rootView) {
        String missingId;
        // Each lookup is preceded by setting missingId; the first lookup that returns null breaks
        // out to the throw with that name. For example, if avatar and clip are found but
        // R.id.close is not, the message ends in "close" and the later four views are never looked
        // up.
        missingId: {
            missingId = "avatar";
            ImageView avatar = rootView.findViewById(R.id.avatar);
            if (avatar == null) {
                break missingId;
            }

            missingId = "clip";
            SVGAImageView clip = rootView.findViewById(R.id.clip);
            if (clip == null) {
                break missingId;
            }

            missingId = "close";
            ImageView close = rootView.findViewById(R.id.close);
            if (close == null) {
                break missingId;
            }

            missingId = "history";
            RecyclerView history = rootView.findViewById(R.id.history);
            if (history == null) {
                break missingId;
            }

            missingId = "info";
            TextView info = rootView.findViewById(R.id.info);
            if (info == null) {
                break missingId;
            }

            missingId = "open";
            ImageView open = rootView.findViewById(R.id.open);
            if (open == null) {
                break missingId;
            }

            missingId = "query";
            TextView query = rootView.findViewById(R.id.query);
            if (query == null) {
                break missingId;
            }

            // All seven views were found by this point; the cast assumes the layout's top element
            // is a RelativeLayout and fails with ClassCastException otherwise.
            return new LayoutRobRedPacketSheetBinding((RelativeLayout) rootView, avatar, clip, close,
                    history, info, open, query);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
