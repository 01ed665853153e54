/*
 * Declares the data-bound view of the shopping cart screen: sixteen view references and three
 * bindable variables (locking days, model and device id), whose setters a subclass must supply.
 * The static inflate and bind methods tie every instance to R.layout.fragment_shopping_cart
 * through ViewDataBinding. Variants without a component argument use DataBindingUtil's default
 * component.
 */
package de.renbedex.satellitefinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
 * View fields are fixed at construction, while the three protected variables change only through
 * the abstract setters.
 */
public abstract class FragmentShoppingCartBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnPurchase;

  @NonNull
  public final MaterialButton cancelPurchase;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final TextView priceId;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView txtDeviceID2;

  @NonNull
  public final TextView txtLockdForDays;

  @NonNull
  public final TextView txtNoConnection;

  @NonNull
  public final TextView txtPositionText;

  @NonNull
  public final TextView txtPurchaseDescriptioon;

  @NonNull
  public final TextView txtPurchaseText;

  @NonNull
  public final View vwSeperatore;

  /**
   * Kept as a String rather than a number, so it can be shown as given; null until setLockingDays
   * is called.
   */
  @Bindable
  protected String mLockingDays;

  /**
   * The screen's view model; null until setModel is called.
   */
  @Bindable
  protected SatFinderViewModel mModel;

  /**
   * Device id text; null until setDeviceID is called.
   */
  @Bindable
  protected String mDeviceID;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
   * Views arrive already cast to their types in the order listed.
   */
  protected FragmentShoppingCartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnPurchase, MaterialButton cancelPurchase,
      ConstraintLayout frameLayout, ConstraintLayout headerContainer, LinearLayout linearLayout,
      ConstraintLayout linearLayout2, TextView priceId, TextView productName, TextView textView2,
      TextView txtDeviceID2, TextView txtLockdForDays, TextView txtNoConnection,
      TextView txtPositionText, TextView txtPurchaseDescriptioon, TextView txtPurchaseText,
      View vwSeperatore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPurchase = btnPurchase;
    this.cancelPurchase = cancelPurchase;
    this.frameLayout = frameLayout;
    this.headerContainer = headerContainer;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.priceId = priceId;
    this.productName = productName;
    this.textView2 = textView2;
    this.txtDeviceID2 = txtDeviceID2;
    this.txtLockdForDays = txtLockdForDays;
    this.txtNoConnection = txtNoConnection;
    this.txtPositionText = txtPositionText;
    this.txtPurchaseDescriptioon = txtPurchaseDescriptioon;
    this.txtPurchaseText = txtPurchaseText;
    this.vwSeperatore = vwSeperatore;
  }

  /**
   * Each abstract setter is expected to store into the matching protected field that its getter
   * returns.
   */
  public abstract void setLockingDays(@Nullable String lockingDays);

  /**
   * Returns the last stored value, or null before any set.
   */
  @Nullable
  public String getLockingDays() {
    return mLockingDays;
  }

  public abstract void setModel(@Nullable SatFinderViewModel model);

  @Nullable
  public SatFinderViewModel getModel() {
    return mModel;
  }

  public abstract void setDeviceID(@Nullable String deviceID);

  @Nullable
  public String getDeviceID() {
    return mDeviceID;
  }

  /**
   * attachToRoot true adds the inflated view to root, so root must then be non-null.
   */
  @NonNull
  public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the shopping cart layout and returns the binding created for it.
    return ViewDataBinding.<FragmentShoppingCartBinding>inflateInternal(inflater, R.layout.fragment_shopping_cart, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShoppingCartBinding>inflateInternal(inflater, R.layout.fragment_shopping_cart, null, false, component);
  }

  /**
   * For a view already inflated from fragment_shopping_cart, uses the default component.
   */
  public static FragmentShoppingCartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShoppingCartBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result to this type; the layout id selects which binding class is created.
    return (FragmentShoppingCartBinding)bind(component, view, R.layout.fragment_shopping_cart);
  }
}
