/*
 * Holds typed references to the layout_site_room_list_item layout, whose root is a CardView
 * containing an ImageView and two TextViews. Both inflate overloads inflate the layout and pass it
 * to bind, which looks up each child by ID and builds the binding only when all are present.
 * getRoot returns the CardView rather than a plain View, so callers get card-specific methods
 * without a cast.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.kx.virgin.R;

public final class LayoutSiteRoomListItemBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView background;

    @NonNull
    public final TextView count;

    @NonNull
    public final TextView title;

    public LayoutSiteRoomListItemBinding(@NonNull CardView rootView,
                                         @NonNull ImageView background, @NonNull TextView count, @NonNull TextView title) {
        this.rootView = rootView;
        this.background = background;
        this.count = count;
        this.title = title;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSiteRoomListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSiteRoomListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent with false lets the inflater derive layout params for it without
        // adding the card; addView below runs only when attachToParent is true, and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_site_room_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSiteRoomListItemBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            // A break from any lookup leaves missingId naming that view, so the thrown message
            // identifies the first absent child in the order background, count, title.
            missingId = "background";
            ImageView background = rootView.findViewById(R.id.background);
            if (background == null) {
                break missingId;
            }

            missingId = "count";
            TextView count = rootView.findViewById(R.id.count);
            if (count == null) {
                break missingId;
            }

            missingId = "title";
            TextView title = rootView.findViewById(R.id.title);
            if (title == null) {
                break missingId;
            }

            // Unlike the other bindings here, the root is cast to CardView, so the layout's top
            // element must be a CardView for bind to succeed.
            return new LayoutSiteRoomListItemBinding((CardView) rootView, background, count, title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
