/*
 * Declares the typed view fields and two bindable variables, a lock text string and a
 * SatFinderViewModel, for R.layout.coordinate_container. The variable setters are abstract, so the
 * subclass decides how a new value marks views for refresh, while the getters only return the
 * stored fields. Each static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * the base bind with this layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package de.renbedex.satellitefinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.renbedex.satellitefinder.R;
import de.renbedex.satellitefinder.model.SatFinderViewModel;

public abstract class CoordinateContainerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bluetoothConnectedContainer;

  @NonNull
  public final TextView idLatitude;

  @NonNull
  public final TextView idLatitudeDesc;

  @NonNull
  public final TextView idLongitude;

  @NonNull
  public final TextView idLongitudeDesc;

  @NonNull
  public final ImageView idimgBreitengrad;

  @NonNull
  public final ImageView idimgLaengengrad;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBluetoothConnected;

  @NonNull
  public final ImageView imgHelp;

  @NonNull
  public final ImageView imgSettings;

  @NonNull
  public final RelativeLayout isUsesContainer;

  @NonNull
  public final RelativeLayout latlongContainer;

  @NonNull
  public final LinearLayout positionAnPeriodContainer;

  @NonNull
  public final TextView txtLockText;

  @NonNull
  public final LinearLayout txtLockingTextContainer;

  @NonNull
  public final TextView txtPositionText;

  @NonNull
  public final TextView txtRemainingCount;

  @NonNull
  public final TextView txtRemainingFreeUsesText;

  @NonNull
  public final LinearLayout usesTextContainer;

  /**
   * Written to txtLockText by the implementation; it is stored here so getLockdForDays can return
   * it, and it changes only through setLockdForDays.
   */
  @Bindable
  protected String mLockdForDays;

  /**
   * Source of the position mode, activation count and position text LiveData that the
   * implementation observes; a null model leaves those inputs null when the views are rebound.
   */
  @Bindable
  protected SatFinderViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the base class reserves; the implementation
   * passes 3, one per LiveData it watches.
   */
  protected CoordinateContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bluetoothConnectedContainer, TextView idLatitude, TextView idLatitudeDesc,
      TextView idLongitude, TextView idLongitudeDesc, ImageView idimgBreitengrad,
      ImageView idimgLaengengrad, ImageView imgBack, ImageView imgBluetoothConnected,
      ImageView imgHelp, ImageView imgSettings, RelativeLayout isUsesContainer,
      RelativeLayout latlongContainer, LinearLayout positionAnPeriodContainer, TextView txtLockText,
      LinearLayout txtLockingTextContainer, TextView txtPositionText, TextView txtRemainingCount,
      TextView txtRemainingFreeUsesText, LinearLayout usesTextContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bluetoothConnectedContainer = bluetoothConnectedContainer;
    this.idLatitude = idLatitude;
    this.idLatitudeDesc = idLatitudeDesc;
    this.idLongitude = idLongitude;
    this.idLongitudeDesc = idLongitudeDesc;
    this.idimgBreitengrad = idimgBreitengrad;
    this.idimgLaengengrad = idimgLaengengrad;
    this.imgBack = imgBack;
    this.imgBluetoothConnected = imgBluetoothConnected;
    this.imgHelp = imgHelp;
    this.imgSettings = imgSettings;
    this.isUsesContainer = isUsesContainer;
    this.latlongContainer = latlongContainer;
    this.positionAnPeriodContainer = positionAnPeriodContainer;
    this.txtLockText = txtLockText;
    this.txtLockingTextContainer = txtLockingTextContainer;
    this.txtPositionText = txtPositionText;
    this.txtRemainingCount = txtRemainingCount;
    this.txtRemainingFreeUsesText = txtRemainingFreeUsesText;
    this.usesTextContainer = usesTextContainer;
  }

  /**
   * Abstract so the implementation can set its dirty bit and request a rebind on every change,
   * instead of only storing the field.
   */
  public abstract void setLockdForDays(@Nullable String lockdForDays);

  @Nullable
  public String getLockdForDays() {
    return mLockdForDays;
  }

  public abstract void setViewModel(@Nullable SatFinderViewModel viewModel);

  @Nullable
  public SatFinderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CoordinateContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoordinateContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged; inflateInternal inflates
    // R.layout.coordinate_container and returns the binding for its root.
    return ViewDataBinding.<CoordinateContainerBinding>inflateInternal(inflater, R.layout.coordinate_container, root, attachToRoot, component);
  }

  @NonNull
  public static CoordinateContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoordinateContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above but with no parent and no attaching, so the returned root is
    // detached.
    return ViewDataBinding.<CoordinateContainerBinding>inflateInternal(inflater, R.layout.coordinate_container, null, false, component);
  }

  @NonNull
  public static CoordinateContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoordinateContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from this layout; the base bind selects the binding by layout
    // id, and the cast narrows it to this type.
    return (CoordinateContainerBinding)bind(component, view, R.layout.coordinate_container);
  }
}
