/*
 * Declares the data binding holder for the compass settings layout: final fields for its views
 * plus a bindable SatFinderViewModel slot. The static inflate and bind methods fall back to
 * DataBindingUtil's default component when none is given. They then call ViewDataBinding's
 * inflateInternal or bind with the fragment_compass_settings layout, which creates the concrete
 * subclass. How the view model is stored is left to that subclass through the abstract
 * setViewModel, while getViewModel reads the protected field.
 */
package de.renbedex.satellitefinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import de.renbedex.satellitefinder.R;
import de.renbedex.satellitefinder.model.SatFinderViewModel;

/**
 * Abstract so that setViewModel is supplied by a concrete binding such as
 * FragmentCompassSettingsBindingImpl, which the inflate and bind paths create.
 */
public abstract class FragmentCompassSettingsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnApply;

  @NonNull
  public final LinearLayout compassModeContainer;

  @NonNull
  public final ConstraintLayout compassSettingContainer;

  @NonNull
  public final ConstraintLayout frameLayoutCompassSetting;

  @NonNull
  public final TextView idDescCompassMethode;

  @NonNull
  public final SwitchCompat swCompassType;

  @NonNull
  public final TextView txtCompassSetiongDesHead;

  @NonNull
  public final TextView txtPositionText;

  @NonNull
  public final View vwSeperatore;

  /**
   * Written by the subclass's setViewModel; it stays null until a model is set, and getViewModel
   * then reports that null.
   */
  @Bindable
  protected SatFinderViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; the
   * view arguments are stored as given.
   */
  protected FragmentCompassSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnApply, LinearLayout compassModeContainer,
      ConstraintLayout compassSettingContainer, ConstraintLayout frameLayoutCompassSetting,
      TextView idDescCompassMethode, SwitchCompat swCompassType,
      TextView txtCompassSetiongDesHead, TextView txtPositionText, View vwSeperatore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.compassModeContainer = compassModeContainer;
    this.compassSettingContainer = compassSettingContainer;
    this.frameLayoutCompassSetting = frameLayoutCompassSetting;
    this.idDescCompassMethode = idDescCompassMethode;
    this.swCompassType = swCompassType;
    this.txtCompassSetiongDesHead = txtCompassSetiongDesHead;
    this.txtPositionText = txtPositionText;
    this.vwSeperatore = vwSeperatore;
  }

  public abstract void setViewModel(@Nullable SatFinderViewModel viewModel);

  @Nullable
  public SatFinderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCompassSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCompassSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_compass_settings into root and returns the binding for the
    // new views, cast to this type.
    return ViewDataBinding.<FragmentCompassSettingsBinding>inflateInternal(inflater, R.layout.fragment_compass_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCompassSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCompassSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return ViewDataBinding.<FragmentCompassSettingsBinding>inflateInternal(inflater, R.layout.fragment_compass_settings, null, false, component);
  }

  public static FragmentCompassSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCompassSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_compass_settings tree; the generic result is cast to
    // this type.
    return (FragmentCompassSettingsBinding)bind(component, view, R.layout.fragment_compass_settings);
  }
}
