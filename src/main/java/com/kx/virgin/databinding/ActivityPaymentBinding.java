/*
 * Holds the six named views of the activity_payment layout under a RelativeLayout root: background
 * and backward images, a coins AppTextView, a history TextView, a ProtocolCheckbox and a
 * RecyclerView. Both inflate overloads inflate the layout and delegate to bind, the only place
 * views are looked up. bind checks the IDs in field order and throws on the first one the tree
 * lacks.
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

import com.kx.virgin.R;
import com.kx.virgin.ui.component.ProtocolCheckbox;
import com.kx.virgin.ui.component.text.AppTextView;

public final class ActivityPaymentBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView background;

    @NonNull
    public final ImageView backward;

    @NonNull
    public final AppTextView coins;

    @NonNull
    public final TextView history;

    @NonNull
    public final ProtocolCheckbox protocol;

    @NonNull
    public final RecyclerView recycler;

    public ActivityPaymentBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView background, @NonNull ImageView backward,
            @NonNull AppTextView coins, @NonNull TextView history,
            @NonNull ProtocolCheckbox protocol, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.background = background;
        this.backward = backward;
        this.coins = coins;
        this.history = history;
        this.protocol = protocol;
        this.recycler = recycler;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): no parent for layout params and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach true the inflater would return parent rather than the layout root, so
        // attaching is done separately and bind always gets the layout's own root.
        View root = inflater.inflate(R.layout.activity_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaymentBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            ImageView background = rootView.findViewById(R.id.background);
            if (background == null) {
                missingId = "background";
                break missingId;
            }

            ImageView backward = rootView.findViewById(R.id.backward);
            if (backward == null) {
                missingId = "backward";
                break missingId;
            }

            AppTextView coins = rootView.findViewById(R.id.coins);
            if (coins == null) {
                missingId = "coins";
                break missingId;
            }

            TextView history = rootView.findViewById(R.id.history);
            if (history == null) {
                missingId = "history";
                break missingId;
            }

            // protocol uses the same ID as the login layout; R.id values are shared across
            // layouts, so one ID can name views in several of them.
            ProtocolCheckbox protocol = rootView.findViewById(R.id.protocol);
            if (protocol == null) {
                missingId = "protocol";
                break missingId;
            }

            RecyclerView recycler = rootView.findViewById(R.id.recycler);
            if (recycler == null) {
                missingId = "recycler";
                break missingId;
            }

            return new ActivityPaymentBinding((RelativeLayout) rootView, background, backward,
                    coins, history, protocol, recycler);
        }
        // For example, a tree without coins yields the message Missing required view with ID:
        // coins.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
