/*
 * Holds direct references to the normal red packet layout's views: two EditText fields, a
 * RadioGroup with two RadioButtons, and a send Button under a LinearLayout root. inflate creates
 * the tree without attaching it, optionally adds it to parent, and passes it to bind. bind
 * resolves six ids in a fixed order and either constructs the holder or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.kx.virgin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kx.virgin.R;

@SuppressWarnings("unchecked")
public final class FragmentNormalRedPacketBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText amount;

  @NonNull
  public final RadioButton average;

  @NonNull
  public final EditText count;

  @NonNull
  public final RadioGroup pattern;

  @NonNull
  public final RadioButton random;

  @NonNull
  public final Button send;

  public FragmentNormalRedPacketBinding(@NonNull LinearLayout rootView, @NonNull EditText amount,
      @NonNull RadioButton average, @NonNull EditText count, @NonNull RadioGroup pattern,
      @NonNull RadioButton random, @NonNull Button send) {
    this.rootView = rootView;
    this.amount = amount;
    this.average = average;
    this.count = count;
    this.pattern = pattern;
    this.random = random;
    this.send = send;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNormalRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNormalRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is done separately so bind always
    // gets the layout root.
    View root = inflater.inflate(R.layout.fragment_normal_red_packet, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNormalRedPacketBinding bind(@NonNull View rootView) {
    String missingId;
    // Example: with amount and average found but count missing, the block exits at count and the
    // message ends in count; pattern, random and send are never looked up.
    missing: {
      EditText amount = rootView.findViewById(R.id.amount);
      if (amount == null) {
        missingId = "amount";
        break missing;
      }

      RadioButton average = rootView.findViewById(R.id.average);
      if (average == null) {
        missingId = "average";
        break missing;
      }

      EditText count = rootView.findViewById(R.id.count);
      if (count == null) {
        missingId = "count";
        break missing;
      }

      RadioGroup pattern = rootView.findViewById(R.id.pattern);
      if (pattern == null) {
        missingId = "pattern";
        break missing;
      }

      RadioButton random = rootView.findViewById(R.id.random);
      if (random == null) {
        missingId = "random";
        break missing;
      }

      Button send = rootView.findViewById(R.id.send);
      if (send == null) {
        missingId = "send";
        break missing;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new FragmentNormalRedPacketBinding((LinearLayout) rootView, amount, average, count,
          pattern, random, send);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
