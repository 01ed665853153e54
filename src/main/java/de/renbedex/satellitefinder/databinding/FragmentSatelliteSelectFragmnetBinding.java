/*
 * Holds direct references to the views of the satellite selection layout and has no data variables
 * or expressions. inflate builds the view tree from the layout and hands it to bind. bind looks up
 * each required child by id and throws, naming the first missing view, if any lookup fails.
 */
package de.renbedex.satellitefinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.renbedex.satellitefinder.R;

/**
 * Instances exist only after every required view has been found, so all public fields are
 * non-null.
 */
@SuppressWarnings("unused")
public final class FragmentSatelliteSelectFragmnetBinding implements ViewBinding {
  /**
   * The inflated root, which is also exposed as idSatSelectConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ConstraintLayout idSatSelectConstraintLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtPositionText;

  @NonNull
  public final EditText txtSatFilter;

  @NonNull
  public final View vwSeperatore;

  private FragmentSatelliteSelectFragmnetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull Button button,
      @NonNull ConstraintLayout headerContainer,
      @NonNull ConstraintLayout idSatSelectConstraintLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView txtPositionText, @NonNull EditText txtSatFilter,
      @NonNull View vwSeperatore) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.button = button;
    this.headerContainer = headerContainer;
    this.idSatSelectConstraintLayout = idSatSelectConstraintLayout;
    this.recyclerView = recyclerView;
    this.txtPositionText = txtPositionText;
    this.txtSatFilter = txtSatFilter;
    this.vwSeperatore = vwSeperatore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout's root LayoutParams come from no parent and the view
   * is not attached.
   */
  @NonNull
  public static FragmentSatelliteSelectFragmnetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSatelliteSelectFragmnetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is done separately below. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_satellite_select_fragmnet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSatelliteSelectFragmnetBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each step sets id before its lookup, so breaking out of this labelled block leaves id naming
    // the view that was missing.
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // The root itself serves as this view, so no lookup is needed. A root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout idSatSelectConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtPositionText;
      TextView txtPositionText = ViewBindings.findChildViewById(rootView, id);
      if (txtPositionText == null) {
        break missingId;
      }

      id = R.id.txtSatFilter;
      EditText txtSatFilter = ViewBindings.findChildViewById(rootView, id);
      if (txtSatFilter == null) {
        break missingId;
      }

      id = R.id.vwSeperatore;
      View vwSeperatore = ViewBindings.findChildViewById(rootView, id);
      if (vwSeperatore == null) {
        break missingId;
      }

      return new FragmentSatelliteSelectFragmnetBinding((ConstraintLayout) rootView, btnCancel,
          button, headerContainer, idSatSelectConstraintLayout, recyclerView, txtPositionText,
          txtSatFilter, vwSeperatore);
    }
    // The name takes the package:type/entry form, for example
    // de.renbedex.satellitefinder:id/button if the Button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
