/*
 * Binds the activity_splash layout: a ConstraintLayout root with an AppTextView id timer and an
 * AppCompatTextView id version. inflate creates the tree unattached, adds it to the parent only on
 * request, and hands it to bind, which resolves timer then version and builds the holder only when
 * both exist.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kx.virgin.R;
import com.kx.virgin.ui.component.text.AppTextView;

public final class ActivitySplashBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppTextView timer;

  @NonNull
  public final AppCompatTextView version;

  public ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull AppTextView timer,
      @NonNull AppCompatTextView version) {
    this.rootView = rootView;
    this.timer = timer;
    this.version = version;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, since the inflater itself never
    // attaches the layout.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // idName tracks the current lookup so that the exception names the first missing view: with
    // timer present and version absent, the message ends in version.
    String idName;
    missingId: {
      idName = "timer";
      AppTextView timer = (AppTextView) rootView.findViewById(R.id.timer);
      if (timer == null) {
        break missingId;
      }

      idName = "version";
      AppCompatTextView version = (AppCompatTextView) rootView.findViewById(R.id.version);
      if (version == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, timer, version);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
