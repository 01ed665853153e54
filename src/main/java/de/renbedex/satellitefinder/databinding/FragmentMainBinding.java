/*
 * Declares the typed view handles and the two bindable variables of the main satellite-finding
 * screen, and leaves the wiring of variables to views to concrete subclasses. The static inflate
 * overloads create R.layout.fragment_main, and the bind overloads attach to a tree that already
 * exists. Both go through ViewDataBinding helpers, using either a component the caller gives or
 * DataBindingUtil's default component. FragmentMainBinding420dpiImpl is one concrete subclass; it
 * fills the view fields through this class's constructor. The lockdForDays and viewModel variables
 * live in protected fields that subclass setters write and the getters here read back.
 */
package de.renbedex.satellitefinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;

import de.renbedex.satellitefinder.R;
import de.renbedex.satellitefinder.model.SatFinderViewModel;
import de.renbedex.satellitefinder.views.AccuracyView;
import de.renbedex.satellitefinder.views.SatAzimuthViewEx;
import de.renbedex.satellitefinder.views.SatElevationView;

public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final MaterialButton btnSatelliten;

  @NonNull
  public final MaterialButton btnShowObstacles;

  @NonNull
  public final TextView calibrateHintAfterResume;

  @NonNull
  public final LinearLayout calibrateNecessaryContainer;

  @NonNull
  public final LinearLayout calibrateNecessaryContainerBackground;

  @NonNull
  public final RelativeLayout compassContainer;

  @NonNull
  public final TextView renbedexBanner;

  @NonNull
  public final RelativeLayout hintToCalibrate;

  @NonNull
  public final AccuracyView idAccuracy;

  /**
   * Holds a binding for a nested compass view tree, not a view, so the compass children are
   * reached through that binding's own fields.
   */
  @NonNull
  public final CompassBinding idCompass;

  /**
   * Holds the binding of an included layout. The shown subclass forwards invalidation,
   * pending-binding checks and lifecycle owner changes to it.
   */
  @NonNull
  public final CoordinateContainerBinding idCoordinatenContainer;

  @NonNull
  public final LinearLayout idPegelAndObstacleContainer;

  @NonNull
  public final ImageView imgCenterAzimuth;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgObstacles;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView imgSignalLevel;

  @NonNull
  public final ConstraintLayout mainConstraintLayout;

  @NonNull
  public final View mapTypeChangeView;

  @NonNull
  public final FrameLayout obstacleButtonContainer;

  @NonNull
  public final SatAzimuthViewEx satAzimuthView;

  @NonNull
  public final SatElevationView satElevationView;

  @NonNull
  public final LinearLayout satEleveationAzimuthContainer;

  @NonNull
  public final LinearLayout signalLevelContainer;

  @NonNull
  public final ImageView spaceForAddImageView;

  @NonNull
  public final ImageView spitzeImageView;

  @NonNull
  public final TextView textDebug;

  @NonNull
  public final RelativeLayout turnDisplay;

  @NonNull
  public final TextView txtAnweisung;

  @NonNull
  public final TextView txtCalibrate;

  @NonNull
  public final TextView txtDegree;

  @NonNull
  public final TextView txtObstacles;

  @NonNull
  public final TextView txtSatPosition;

  @NonNull
  public final TextView txtSignalLevel;

  @NonNull
  public final TextView txtWohin;

  @NonNull
  public final TextView txtdrehen;

  /**
   * Backing field for the lockdForDays variable. getLockdForDays reads it and the subclass setter
   * writes it.
   */
  @Bindable
  protected String mLockdForDays;

  /**
   * Backing field for the viewModel variable, read back through getViewModel.
   */
  @Bindable
  protected SatFinderViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observed fields to track. The view arguments
   * arrive already found and cast by the subclass, in the fixed order of this parameter list.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, MaterialButton btnSatelliten, MaterialButton btnShowObstacles,
      TextView calibrateHintAfterResume, LinearLayout calibrateNecessaryContainer,
      LinearLayout calibrateNecessaryContainerBackground, RelativeLayout compassContainer,
      TextView renbedexBanner, RelativeLayout hintToCalibrate, AccuracyView idAccuracy,
      CompassBinding idCompass, CoordinateContainerBinding idCoordinatenContainer,
      LinearLayout idPegelAndObstacleContainer, ImageView imgCenterAzimuth, ImageView imgLeft,
      ImageView imgObstacles, ImageView imgRight, ImageView imgSignalLevel,
      ConstraintLayout mainConstraintLayout, View mapTypeChangeView,
      FrameLayout obstacleButtonContainer, SatAzimuthViewEx satAzimuthView,
      SatElevationView satElevationView, LinearLayout satEleveationAzimuthContainer,
      LinearLayout signalLevelContainer, ImageView spaceForAddImageView, ImageView spitzeImageView,
      TextView textDebug, RelativeLayout turnDisplay, TextView txtAnweisung, TextView txtCalibrate,
      TextView txtDegree, TextView txtObstacles, TextView txtSatPosition, TextView txtSignalLevel,
      TextView txtWohin, TextView txtdrehen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.btnSatelliten = btnSatelliten;
    this.btnShowObstacles = btnShowObstacles;
    this.calibrateHintAfterResume = calibrateHintAfterResume;
    this.calibrateNecessaryContainer = calibrateNecessaryContainer;
    this.calibrateNecessaryContainerBackground = calibrateNecessaryContainerBackground;
    this.compassContainer = compassContainer;
    this.renbedexBanner = renbedexBanner;
    this.hintToCalibrate = hintToCalibrate;
    this.idAccuracy = idAccuracy;
    this.idCompass = idCompass;
    this.idCoordinatenContainer = idCoordinatenContainer;
    this.idPegelAndObstacleContainer = idPegelAndObstacleContainer;
    this.imgCenterAzimuth = imgCenterAzimuth;
    this.imgLeft = imgLeft;
    this.imgObstacles = imgObstacles;
    this.imgRight = imgRight;
    this.imgSignalLevel = imgSignalLevel;
    this.mainConstraintLayout = mainConstraintLayout;
    this.mapTypeChangeView = mapTypeChangeView;
    this.obstacleButtonContainer = obstacleButtonContainer;
    this.satAzimuthView = satAzimuthView;
    this.satElevationView = satElevationView;
    this.satEleveationAzimuthContainer = satEleveationAzimuthContainer;
    this.signalLevelContainer = signalLevelContainer;
    this.spaceForAddImageView = spaceForAddImageView;
    this.spitzeImageView = spitzeImageView;
    this.textDebug = textDebug;
    this.turnDisplay = turnDisplay;
    this.txtAnweisung = txtAnweisung;
    this.txtCalibrate = txtCalibrate;
    this.txtDegree = txtDegree;
    this.txtObstacles = txtObstacles;
    this.txtSatPosition = txtSatPosition;
    this.txtSignalLevel = txtSignalLevel;
    this.txtWohin = txtWohin;
    this.txtdrehen = txtdrehen;
  }

  /**
   * Abstract, so each subclass decides what setting the variable does.
   * FragmentMainBinding420dpiImpl stores the value in mLockdForDays.
   */
  public abstract void setLockdForDays(@Nullable String lockdForDays);

  @Nullable
  public String getLockdForDays() {
    return mLockdForDays;
  }

  /**
   * Implemented by subclasses; FragmentMainBinding420dpiImpl stores the value in mViewModel.
   */
  public abstract void setViewModel(@Nullable SatFinderViewModel viewModel);

  @Nullable
  public SatFinderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_main under root and attaches it there only when attachToRoot is true. It
    // then returns the binding object for the inflated layout.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree is inflated detached, and the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the tree is never attached here.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }

  public static FragmentMainBinding bind(@NonNull View view) {
    // Binds a tree that was inflated elsewhere. The view must be the root of a fragment_main
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because this helper returns the base ViewDataBinding type for the layout
    // id.
    return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
  }
}
