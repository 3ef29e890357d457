/*
 * Binds the two TextViews of the layout_red_packet_history_item layout under a RelativeLayout
 * root. Inflation goes through the three-argument inflate, which defers to bind; bind resolves
 * each child by ID and either returns a fully populated binding or throws, so callers never get a
 * binding with a null field.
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

public final class LayoutRedPacketHistoryItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView bonus;

    @NonNull
    public final TextView nickname;

    public LayoutRedPacketHistoryItemBinding(@NonNull RelativeLayout rootView,
                                             @NonNull TextView bonus, @NonNull TextView nickname) {
        this.rootView = rootView;
        this.bonus = bonus;
        this.nickname = nickname;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRedPacketHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRedPacketHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent but with false gives the new root layout params from that
        // parent while keeping control of attachment here; when attachToParent is true a null
        // parent would fail at addView.
        View root = inflater.inflate(R.layout.layout_red_packet_history_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRedPacketHistoryItemBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            // missingId is set before each lookup so that a break leaves it naming the view whose
            // lookup just came back null.
            missingId = "bonus";
            TextView bonus = rootView.findViewById(R.id.bonus);
            if (bonus == null) {
                break missingId;
            }

            missingId = "nickname";
            TextView nickname = rootView.findViewById(R.id.nickname);
            if (nickname == null) {
                break missingId;
            }

            // Only reached when both lookups succeed; the root is cast, so the layout's top
            // element must be a RelativeLayout.
            return new LayoutRedPacketHistoryItemBinding((RelativeLayout) rootView, bonus, nickname);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
