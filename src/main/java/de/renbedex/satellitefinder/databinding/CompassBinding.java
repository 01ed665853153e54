/*
 * Binds the compass layout to typed fields. inflate builds the view tree from R.layout.compass and
 * hands its root to bind, which looks up the azimuth view, the scale view and the map container by
 * id and wraps them together with the root. bind casts the root to CompassView, so any view passed
 * to it must be one. If a child is missing, construction stops with a NullPointerException naming
 * the id.
 */
package de.renbedex.satellitefinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renbedex.satellitefinder.R;
import de.renbedex.satellitefinder.views.CompassView;
import de.renbedex.satellitefinder.views.SatAzimuthView;
import de.renbedex.satellitefinder.views.ScaleView;

public final class CompassBinding implements ViewBinding {
  @NonNull
  private final CompassView rootView;

  @NonNull
  public final SatAzimuthView idAzimuthView;

  @NonNull
  public final ScaleView idScaleView;

  @NonNull
  public final FragmentContainerView map;

  private CompassBinding(@NonNull CompassView rootView, @NonNull SatAzimuthView idAzimuthView,
      @NonNull ScaleView idScaleView, @NonNull FragmentContainerView map) {
    this.rootView = rootView;
    this.idAzimuthView = idAzimuthView;
    this.idScaleView = idScaleView;
    this.map = map;
  }

  @Override
  @NonNull
  public CompassView getRoot() {
    return rootView;
  }

  @NonNull
  public static CompassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params, and attaching is
    // done separately below. That step calls addView on parent, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.compass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompassBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.idAzimuthView;
      SatAzimuthView idAzimuthView = ViewBindings.findChildViewById(rootView, R.id.idAzimuthView);
      if (idAzimuthView == null) {
        break missingId;
      }

      id = R.id.idScaleView;
      ScaleView idScaleView = ViewBindings.findChildViewById(rootView, R.id.idScaleView);
      if (idScaleView == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, R.id.map);
      if (map == null) {
        break missingId;
      }

      return new CompassBinding((CompassView) rootView, idAzimuthView, idScaleView, map);
    }
    // The last id recorded before the break names the missing view. For example, a null scale view
    // leaves id at R.id.idScaleView, and that resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
