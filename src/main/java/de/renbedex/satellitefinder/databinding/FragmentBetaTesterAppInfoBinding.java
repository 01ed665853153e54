/*
 * Declares the typed views and two bindable variables, a view model and an application object, for
 * R.layout.fragment_beta_tester_app_info. The setters for both variables are abstract, and the
 * getters return the stored fields. Each static inflate and bind overload routes to
 * ViewDataBinding.inflateInternal or the base bind with this layout id. They use
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package de.renbedex.satellitefinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.renbedex.satellitefinder.R;
import de.renbedex.satellitefinder.SatelliteFinderApplication;
import de.renbedex.satellitefinder.model.SatFinderViewModel;

public abstract class FragmentBetaTesterAppInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout betaInfoFragment;

  @NonNull
  public final Button btnAct0;

  @NonNull
  public final Button btnSetPurchased;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView txtActivationCount;

  @NonNull
  public final TextView txtLockingPeriode;

  @NonNull
  public final TextView txtPurchased;

  /**
   * Supplies the activation count LiveData that the implementation shows in txtActivationCount.
   */
  @Bindable
  protected SatFinderViewModel mModel;

  /**
   * Stored by setApp; the implementation's executeBindings reads no value from it.
   */
  @Bindable
  protected SatelliteFinderApplication mApp;

  /**
   * The implementation passes 1 for _localFieldCount, one slot for the activation count LiveData.
   */
  protected FragmentBetaTesterAppInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout betaInfoFragment, Button btnAct0, Button btnSetPurchased,
      Guideline guideline2, Guideline guideline3, TextView textView11, TextView textView12,
      TextView textView16, TextView textView8, TextView textView9, TextView txtActivationCount,
      TextView txtLockingPeriode, TextView txtPurchased) {
    super(_bindingComponent, _root, _localFieldCount);
    this.betaInfoFragment = betaInfoFragment;
    this.btnAct0 = btnAct0;
    this.btnSetPurchased = btnSetPurchased;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView16 = textView16;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.txtActivationCount = txtActivationCount;
    this.txtLockingPeriode = txtLockingPeriode;
    this.txtPurchased = txtPurchased;
  }

  /**
   * Abstract so the implementation can set its dirty bit and schedule a rebind when the model
   * changes.
   */
  public abstract void setModel(@Nullable SatFinderViewModel model);

  @Nullable
  public SatFinderViewModel getModel() {
    return mModel;
  }

  public abstract void setApp(@Nullable SatelliteFinderApplication app);

  @Nullable
  public SatelliteFinderApplication getApp() {
    return mApp;
  }

  @NonNull
  public static FragmentBetaTesterAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot is handed to inflateInternal unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBetaTesterAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBetaTesterAppInfoBinding>inflateInternal(inflater, R.layout.fragment_beta_tester_app_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBetaTesterAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBetaTesterAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the returned binding's root is detached.
    return ViewDataBinding.<FragmentBetaTesterAppInfoBinding>inflateInternal(inflater, R.layout.fragment_beta_tester_app_info, null, false, component);
  }

  @NonNull
  public static FragmentBetaTesterAppInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBetaTesterAppInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view already inflated from this layout; the cast narrows the base bind result to this
    // type.
    return (FragmentBetaTesterAppInfoBinding)bind(component, view, R.layout.fragment_beta_tester_app_info);
  }
}
