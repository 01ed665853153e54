/*
 * Declares the typed view references and the viewModel variable for the fragment_maunal_position
 * layout, plus static factories that inflate or bind that layout. Every view field is final and
 * set once by the protected constructor. A concrete subclass calls that constructor after mapping
 * the view tree and implements setViewModel. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads, which do the work through
 * ViewDataBinding.
 */
package de.renbedex.satellitefinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import de.renbedex.satellitefinder.R;
import de.renbedex.satellitefinder.model.SatFinderViewModel;

public abstract class FragmentMaunalPositionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnApply;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final ConstraintLayout coordinatenContainer;

  @NonNull
  public final ConstraintLayout frameLayout2;

  @NonNull
  public final LinearLayout gpsLatitudeContainer;

  @NonNull
  public final LinearLayout gpsLongitudeContainer;

  @NonNull
  public final LinearLayout gpsModeContainer;

  @NonNull
  public final LinearLayout manualLatitudeContainer;

  @NonNull
  public final LinearLayout manualLongitudeContainer;

  @NonNull
  public final LinearLayout manualModeContainer;

  @NonNull
  public final SwitchCompat swPositionModel;

  @NonNull
  public final TextInputLayout textGpsLatitudeDesc;

  @NonNull
  public final EditText textGpsLatitudeText;

  @NonNull
  public final TextInputLayout textGpsLongitudeDesc;

  @NonNull
  public final EditText textGpsLongitudeText;

  @NonNull
  public final TextInputLayout textManualLatitudeDesc;

  @NonNull
  public final EditText textManualLatitudeText;

  @NonNull
  public final TextInputLayout textManualLongitudeDesc;

  @NonNull
  public final EditText textManualLongitudeText;

  @NonNull
  public final TextView txtPositionText;

  @NonNull
  public final View vwSeperatore;

  @Bindable
  protected SatFinderViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks and goes unchanged to
   * ViewDataBinding. Each remaining argument must already be the view mapped for that id, because
   * the fields are final and cannot be replaced later.
   */
  protected FragmentMaunalPositionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnApply, MaterialButton btnCancel, ConstraintLayout coordinatenContainer,
      ConstraintLayout frameLayout2, LinearLayout gpsLatitudeContainer,
      LinearLayout gpsLongitudeContainer, LinearLayout gpsModeContainer,
      LinearLayout manualLatitudeContainer, LinearLayout manualLongitudeContainer,
      LinearLayout manualModeContainer, SwitchCompat swPositionModel,
      TextInputLayout textGpsLatitudeDesc, EditText textGpsLatitudeText,
      TextInputLayout textGpsLongitudeDesc, EditText textGpsLongitudeText,
      TextInputLayout textManualLatitudeDesc, EditText textManualLatitudeText,
      TextInputLayout textManualLongitudeDesc, EditText textManualLongitudeText,
      TextView txtPositionText, View vwSeperatore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.btnCancel = btnCancel;
    this.coordinatenContainer = coordinatenContainer;
    this.frameLayout2 = frameLayout2;
    this.gpsLatitudeContainer = gpsLatitudeContainer;
    this.gpsLongitudeContainer = gpsLongitudeContainer;
    this.gpsModeContainer = gpsModeContainer;
    this.manualLatitudeContainer = manualLatitudeContainer;
    this.manualLongitudeContainer = manualLongitudeContainer;
    this.manualModeContainer = manualModeContainer;
    this.swPositionModel = swPositionModel;
    this.textGpsLatitudeDesc = textGpsLatitudeDesc;
    this.textGpsLatitudeText = textGpsLatitudeText;
    this.textGpsLongitudeDesc = textGpsLongitudeDesc;
    this.textGpsLongitudeText = textGpsLongitudeText;
    this.textManualLatitudeDesc = textManualLatitudeDesc;
    this.textManualLatitudeText = textManualLatitudeText;
    this.textManualLongitudeDesc = textManualLongitudeDesc;
    this.textManualLongitudeText = textManualLongitudeText;
    this.txtPositionText = txtPositionText;
    this.vwSeperatore = vwSeperatore;
  }

  /**
   * Subclasses store the model and decide whether to mark bindings dirty and request a rebind;
   * this class only declares the contract.
   */
  public abstract void setViewModel(@Nullable SatFinderViewModel viewModel);

  @Nullable
  public SatFinderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMaunalPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMaunalPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed fragment_maunal_position layout and returns the binding
    // attached to it, cast to this type.
    return ViewDataBinding.<FragmentMaunalPositionBinding>inflateInternal(inflater, R.layout.fragment_maunal_position, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMaunalPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMaunalPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMaunalPositionBinding>inflateInternal(inflater, R.layout.fragment_maunal_position, null, false, component);
  }

  @NonNull
  public static FragmentMaunalPositionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMaunalPositionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is handed to the base bind together with the view, and the result is cast to
    // this type.
    return (FragmentMaunalPositionBinding)bind(component, view, R.layout.fragment_maunal_position);
  }
}
