/*
 * Declares the data-bound view of the settings screen: sixteen view references and three bindable
 * variables (view model, device id, beta), whose setters a subclass must supply. The static
 * inflate and bind methods tie every instance to R.layout.fragment_settings through
 * ViewDataBinding. Variants without a component argument pass DataBindingUtil's default component.
 */
package de.renbedex.satellitefinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import de.renbedex.satellitefinder.R;
import de.renbedex.satellitefinder.model.SatFinderViewModel;

/**
 * Views are set once in the constructor and stay fixed. The variables change only through the
 * abstract setters.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBeta;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ImageView imgManualPosition;

  @NonNull
  public final ImageView imgPurchase;

  @NonNull
  public final ImageView imgVideoTutorial;

  @NonNull
  public final RelativeLayout manualPositionContainer;

  @NonNull
  public final RelativeLayout purchasePositionContainer;

  @NonNull
  public final ConstraintLayout settingsConstraintLayout;

  @NonNull
  public final TextView txtDeviceID;

  @NonNull
  public final TextView txtManualPositionDesc;

  @NonNull
  public final TextView txtPositionText;

  @NonNull
  public final TextView txtPurchaseDesc;

  @NonNull
  public final TextView txtVideoTutorialDesc;

  @NonNull
  public final RelativeLayout videoTutorialContainer;

  @NonNull
  public final View vwSeperatore;

  /**
   * Nullable; holds whatever the last setViewModel call stored.
   */
  @Bindable
  protected SatFinderViewModel mViewModel;

  /**
   * Text for the device id view; null until setDeviceID is called.
   */
  @Bindable
  protected String mDeviceID;

  /**
   * Used as a View visibility value for btnBeta by FragmentSettingsBindingImpl, so null is treated
   * as 0.
   */
  @Bindable
  protected Integer mBeta;

  /**
   * _localFieldCount is the number of observable fields the subclass will watch;
   * FragmentSettingsBindingImpl passes 0.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBeta, MaterialButton btnClose, ConstraintLayout headerContainer,
      ImageView imgManualPosition, ImageView imgPurchase, ImageView imgVideoTutorial,
      RelativeLayout manualPositionContainer, RelativeLayout purchasePositionContainer,
      ConstraintLayout settingsConstraintLayout, TextView txtDeviceID,
      TextView txtManualPositionDesc, TextView txtPositionText, TextView txtPurchaseDesc,
      TextView txtVideoTutorialDesc, RelativeLayout videoTutorialContainer, View vwSeperatore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBeta = btnBeta;
    this.btnClose = btnClose;
    this.headerContainer = headerContainer;
    this.imgManualPosition = imgManualPosition;
    this.imgPurchase = imgPurchase;
    this.imgVideoTutorial = imgVideoTutorial;
    this.manualPositionContainer = manualPositionContainer;
    this.purchasePositionContainer = purchasePositionContainer;
    this.settingsConstraintLayout = settingsConstraintLayout;
    this.txtDeviceID = txtDeviceID;
    this.txtManualPositionDesc = txtManualPositionDesc;
    this.txtPositionText = txtPositionText;
    this.txtPurchaseDesc = txtPurchaseDesc;
    this.txtVideoTutorialDesc = txtVideoTutorialDesc;
    this.videoTutorialContainer = videoTutorialContainer;
    this.vwSeperatore = vwSeperatore;
  }

  /**
   * Each setter stores its value in the matching protected field; whether it also triggers a
   * rebind is up to the subclass.
   */
  public abstract void setViewModel(@Nullable SatFinderViewModel viewModel);

  /**
   * Returns the last stored value, or null before any set.
   */
  @Nullable
  public SatFinderViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setDeviceID(@Nullable String deviceID);

  @Nullable
  public String getDeviceID() {
    return mDeviceID;
  }

  public abstract void setBeta(@Nullable Integer beta);

  @Nullable
  public Integer getBeta() {
    return mBeta;
  }

  /**
   * attachToRoot true adds the inflated view to root, so root must then be non-null.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the settings layout and returns the binding created for it.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  /**
   * For a view already inflated from fragment_settings, uses the default component.
   */
  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result to this type; the layout id selects which binding class is created.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
