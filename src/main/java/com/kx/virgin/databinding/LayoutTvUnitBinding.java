/*
 * Binds the layout_tv_unit layout: a RelativeLayout root holding a MusicBar, a ProgressBar, a
 * TXCloudVideoView and a TextView. Both inflate overloads go through bind, which resolves the four
 * children by resource ID in order and constructs the binding only when none is null. The fields
 * are final, so a binding keeps pointing at the views found when it was built.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.virgin.R;
import com.kx.virgin.ui.component.MusicBar;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class LayoutTvUnitBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final MusicBar musicBar;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TXCloudVideoView screen;

    @NonNull
    public final TextView title;

    public LayoutTvUnitBinding(@NonNull RelativeLayout rootView, @NonNull MusicBar musicBar,
                               @NonNull ProgressBar progress, @NonNull TXCloudVideoView screen, @NonNull TextView title) {
        this.rootView = rootView;
        this.musicBar = musicBar;
        this.progress = progress;
        this.screen = screen;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTvUnitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTvUnitBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; the new tree joins it through addView below,
        // and only when attachToParent is true, in which case a null parent fails there.
        View root = inflater.inflate(R.layout.layout_tv_unit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTvUnitBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            // The error name is the field name, not the resource name: a missing R.id.music_bar
            // produces a message ending in "musicBar", so search the layout for music_bar when
            // that message appears.
            missingId = "musicBar";
            MusicBar musicBar = rootView.findViewById(R.id.music_bar);
            if (musicBar == null) {
                break missingId;
            }

            missingId = "progress";
            ProgressBar progress = rootView.findViewById(R.id.progress);
            if (progress == null) {
                break missingId;
            }

            missingId = "screen";
            TXCloudVideoView screen = rootView.findViewById(R.id.screen);
            if (screen == null) {
                break missingId;
            }

            missingId = "title";
            TextView title = rootView.findViewById(R.id.title);
            if (title == null) {
                break missingId;
            }

            // All four children are present here; the cast requires the inflated root to be a
            // RelativeLayout.
            return new LayoutTvUnitBinding((RelativeLayout) rootView, musicBar, progress, screen,
                    title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
