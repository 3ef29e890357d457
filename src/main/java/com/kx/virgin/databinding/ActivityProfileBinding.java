/*
 * Captures the eight named views of the activity_profile layout under its ScrollView root. Among
 * them are account and more as AppTextView, group and relation as AppCompatTextView, a profile
 * RecyclerView and a wall AppListView. inflate only builds the tree and optionally attaches it;
 * bind does all lookups and is the path that checks for nulls. Calling the public constructor
 * directly gets no such check, since the NonNull annotations are not enforced at runtime.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.kx.virgin.R;
import com.kx.virgin.ui.component.AppListView;
import com.kx.virgin.ui.component.text.AppTextView;

public final class ActivityProfileBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final AppTextView account;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView background;

    @NonNull
    public final AppCompatTextView group;

    @NonNull
    public final AppTextView more;

    @NonNull
    public final RecyclerView profile;

    @NonNull
    public final AppCompatTextView relation;

    @NonNull
    public final AppListView wall;

    public ActivityProfileBinding(@NonNull ScrollView rootView, @NonNull AppTextView account,
            @NonNull ImageView avatar, @NonNull ImageView background,
            @NonNull AppCompatTextView group, @NonNull AppTextView more,
            @NonNull RecyclerView profile, @NonNull AppCompatTextView relation,
            @NonNull AppListView wall) {
        this.rootView = rootView;
        this.account = account;
        this.avatar = avatar;
        this.background = background;
        this.group = group;
        this.more = more;
        this.profile = profile;
        this.relation = relation;
        this.wall = wall;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation; the caller chooses where the ScrollView root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent here, even with attachment off, lets the root's layout attributes become
        // real layout params for that parent type.
        View root = inflater.inflate(R.layout.activity_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProfileBinding bind(@NonNull View rootView) {
        String missingId;
        // Each of the eight lookups breaks out on null, so reaching the return means every
        // constructor argument is non-null.
        missingId: {
            AppTextView account = rootView.findViewById(R.id.account);
            if (account == null) {
                missingId = "account";
                break missingId;
            }

            ImageView avatar = rootView.findViewById(R.id.avatar);
            if (avatar == null) {
                missingId = "avatar";
                break missingId;
            }

            // avatar and background are typed as plain ImageView, so any ImageView subclass in the
            // layout, such as AppCompatImageView, satisfies the assignment.
            ImageView background = rootView.findViewById(R.id.background);
            if (background == null) {
                missingId = "background";
                break missingId;
            }

            AppCompatTextView group = rootView.findViewById(R.id.group);
            if (group == null) {
                missingId = "group";
                break missingId;
            }

            AppTextView more = rootView.findViewById(R.id.more);
            if (more == null) {
                missingId = "more";
                break missingId;
            }

            RecyclerView profile = rootView.findViewById(R.id.profile);
            if (profile == null) {
                missingId = "profile";
                break missingId;
            }

            AppCompatTextView relation = rootView.findViewById(R.id.relation);
            if (relation == null) {
                missingId = "relation";
                break missingId;
            }

            AppListView wall = rootView.findViewById(R.id.wall);
            if (wall == null) {
                missingId = "wall";
                break missingId;
            }

            // The cast requires the layout root to be a ScrollView, the type that getRoot returns.
            return new ActivityProfileBinding((ScrollView) rootView, account, avatar, background,
                    group, more, profile, relation, wall);
        }
        // Only the first missing ID is named; once that view is added, a later missing view
        // surfaces on the next bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
