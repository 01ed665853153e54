/*
 * Wraps the calibration screen's inflated view tree so callers reach each child view through a
 * typed final field instead of repeated lookups. The inflate overloads build the tree from
 * R.layout.fragment_calibration and hand its root to bind. bind looks up every required child by
 * id and throws a NullPointerException naming the first id it cannot find. Otherwise it passes all
 * views to the private constructor. After that the object holds no other state, and getRoot
 * returns the same root view on every call.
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

import com.felipecsl.gifimageview.library.GifImageView;
import com.google.android.material.button.MaterialButton;

import de.renbedex.satellitefinder.R;

public final class FragmentCalibrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final ConstraintLayout calibrationConstrainedLayout;

  @NonNull
  public final GifImageView gifImageView;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ImageView smiliyGut;

  @NonNull
  public final ImageView smiliyMittel;

  @NonNull
  public final ImageView smiliySchlecht;

  @NonNull
  public final TextView txtAccuracy;

  @NonNull
  public final TextView txtPositionText;

  @NonNull
  public final TextView txtQuality;

  @NonNull
  public final View vwSeperatore;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private FragmentCalibrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnClose, @NonNull ConstraintLayout calibrationConstrainedLayout,
      @NonNull GifImageView gifImageView, @NonNull ConstraintLayout headerContainer,
      @NonNull ImageView smiliyGut, @NonNull ImageView smiliyMittel,
      @NonNull ImageView smiliySchlecht, @NonNull TextView txtAccuracy,
      @NonNull TextView txtPositionText, @NonNull TextView txtQuality, @NonNull View vwSeperatore) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.calibrationConstrainedLayout = calibrationConstrainedLayout;
    this.gifImageView = gifImageView;
    this.headerContainer = headerContainer;
    this.smiliyGut = smiliyGut;
    this.smiliyMittel = smiliyMittel;
    this.smiliySchlecht = smiliySchlecht;
    this.txtAccuracy = txtAccuracy;
    this.txtPositionText = txtPositionText;
    this.txtQuality = txtQuality;
    this.vwSeperatore = vwSeperatore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the XML root's layout params
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand, so the value passed to bind is
    // the layout's own root rather than parent. When attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalibrationBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means the view with the current id was not found.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id of the
      // missing view. For example, a layout without gifImageView breaks at the second check with
      // id equal to R.id.gifImageView.
      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The outer layout is the root itself, so no lookup is needed. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout calibrationConstrainedLayout = (ConstraintLayout) rootView;

      id = R.id.gifImageView;
      GifImageView gifImageView = ViewBindings.findChildViewById(rootView, id);
      if (gifImageView == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.smiliyGut;
      ImageView smiliyGut = ViewBindings.findChildViewById(rootView, id);
      if (smiliyGut == null) {
        break missingId;
      }

      id = R.id.smiliyMittel;
      ImageView smiliyMittel = ViewBindings.findChildViewById(rootView, id);
      if (smiliyMittel == null) {
        break missingId;
      }

      id = R.id.smiliySchlecht;
      ImageView smiliySchlecht = ViewBindings.findChildViewById(rootView, id);
      if (smiliySchlecht == null) {
        break missingId;
      }

      id = R.id.txtAccuracy;
      TextView txtAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (txtAccuracy == null) {
        break missingId;
      }

      id = R.id.txtPositionText;
      TextView txtPositionText = ViewBindings.findChildViewById(rootView, id);
      if (txtPositionText == null) {
        break missingId;
      }

      id = R.id.txtQuality;
      TextView txtQuality = ViewBindings.findChildViewById(rootView, id);
      if (txtQuality == null) {
        break missingId;
      }

      id = R.id.vwSeperatore;
      View vwSeperatore = ViewBindings.findChildViewById(rootView, id);
      if (vwSeperatore == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new FragmentCalibrationBinding((ConstraintLayout) rootView, btnClose,
          calibrationConstrainedLayout, gifImageView, headerContainer, smiliyGut, smiliyMittel,
          smiliySchlecht, txtAccuracy, txtPositionText, txtQuality, vwSeperatore);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
