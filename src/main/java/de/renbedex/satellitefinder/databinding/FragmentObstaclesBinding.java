/*
 * Declares the view references for the fragment_obstacles layout together with its two variables,
 * model and pitch, plus static factories that inflate or bind the layout. A concrete subclass maps
 * the view tree, passes the views to the protected constructor, and implements both setters. The
 * included coordinate-container layout is exposed as its own binding object instead of as a view.
 */
package de.renbedex.satellitefinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.renbedex.satellitefinder.R;
import de.renbedex.satellitefinder.model.SatFinderViewModel;
import de.renbedex.satellitefinder.views.AzimuthRangeForObsticalsView;
import de.renbedex.satellitefinder.views.ObstacleDetectionView;

public abstract class FragmentObstaclesBinding extends ViewDataBinding {
  @NonNull
  public final AzimuthRangeForObsticalsView azimuthRange;

  /**
   * Child binding for the included coordinate container, so its views are reached through this
   * object.
   */
  @NonNull
  public final CoordinateContainerBinding idCoordinatenContainer;

  @NonNull
  public final RelativeLayout obstacleInfoContainer;

  @NonNull
  public final TextView txtPitch;

  @NonNull
  public final PreviewView viewFinder;

  @NonNull
  public final ObstacleDetectionView vwObstacleDetection;

  /**
   * Backing fields for the model and pitch variables. Subclasses write them, and the getters
   * return them as stored, possibly null.
   */
  @Bindable
  protected SatFinderViewModel mModel;

  @Bindable
  protected String mPitch;

  /**
   * Every view field is final, so the views given here stay fixed for the life of the binding;
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected FragmentObstaclesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AzimuthRangeForObsticalsView azimuthRange,
      CoordinateContainerBinding idCoordinatenContainer, RelativeLayout obstacleInfoContainer,
      TextView txtPitch, PreviewView viewFinder, ObstacleDetectionView vwObstacleDetection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.azimuthRange = azimuthRange;
    this.idCoordinatenContainer = idCoordinatenContainer;
    this.obstacleInfoContainer = obstacleInfoContainer;
    this.txtPitch = txtPitch;
    this.viewFinder = viewFinder;
    this.vwObstacleDetection = vwObstacleDetection;
  }

  public abstract void setModel(@Nullable SatFinderViewModel model);

  @Nullable
  public SatFinderViewModel getModel() {
    return mModel;
  }

  public abstract void setPitch(@Nullable String pitch);

  @Nullable
  public String getPitch() {
    return mPitch;
  }

  @NonNull
  public static FragmentObstaclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentObstaclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed fragment_obstacles layout and returns the binding attached to it; root
    // and attachToRoot pass through unchanged.
    return ViewDataBinding.<FragmentObstaclesBinding>inflateInternal(inflater, R.layout.fragment_obstacles, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentObstaclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentObstaclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentObstaclesBinding>inflateInternal(inflater, R.layout.fragment_obstacles, null, false, component);
  }

  @NonNull
  public static FragmentObstaclesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentObstaclesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is handed to the base bind together with the view, and the result is cast to
    // this type.
    return (FragmentObstaclesBinding)bind(component, view, R.layout.fragment_obstacles);
  }
}
