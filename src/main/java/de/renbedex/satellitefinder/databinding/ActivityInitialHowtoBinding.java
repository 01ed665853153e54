/*
 * Wraps the views of the initial how-to screen so callers reach them through final fields instead
 * of repeated lookups. Both inflate methods create the view tree and hand its root to bind, which
 * finds each required child by id and builds the immutable holder. Callers may also call bind
 * directly on a tree they inflated themselves. getRoot returns the same layout root that bind
 * received.
 */
package de.renbedex.satellitefinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.renbedex.satellitefinder.R;

/**
 * View binding for activity_initial_howto. bind fails at once if any required child id is missing
 * from the inflated tree.
 */
public final class ActivityInitialHowtoBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind passes this same object as frameInitialHowToFragment, so both
   * fields refer to one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final ConstraintLayout frameInitialHowToFragment;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView txtBuild;

  @NonNull
  public final TextView txtInfoText;

  private ActivityInitialHowtoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull ConstraintLayout frameInitialHowToFragment,
      @NonNull ImageView imgBackground, @NonNull TextView textView, @NonNull TextView txtBuild,
      @NonNull TextView txtInfoText) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.frameInitialHowToFragment = frameInitialHowToFragment;
    this.imgBackground = imgBackground;
    this.textView = textView;
    this.txtBuild = txtBuild;
    this.txtInfoText = txtInfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitialHowtoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitialHowtoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the call returns the layout root rather than the
    // parent. Attaching is done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_initial_howto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInitialHowtoBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming the missing view;
    // only a complete set of views reaches the return inside it.
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // The frame is the root itself, so no lookup is done; a root that is not a ConstraintLayout
      // fails this cast with ClassCastException.
      ConstraintLayout frameInitialHowToFragment = (ConstraintLayout) rootView;

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.txtBuild;
      TextView txtBuild = ViewBindings.findChildViewById(rootView, id);
      if (txtBuild == null) {
        break missingId;
      }

      id = R.id.txtInfoText;
      TextView txtInfoText = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoText == null) {
        break missingId;
      }

      return new ActivityInitialHowtoBinding((ConstraintLayout) rootView, btnContinue,
          frameInitialHowToFragment, imgBackground, textView, txtBuild, txtInfoText);
    }
    // Turns the int id into its resource name, in package:type/entry form, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
