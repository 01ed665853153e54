/*
 * Holds the views of one row of the satellite list and writes a satellite position into them. The
 * views are looked up by id once, when inflate builds the binding from the row layout.
 * setSatellitePosition is then called for each row: it stores the position for
 * getSatellitePosition and fills the name, azimuth, elevation and orbital position texts at once.
 */
package de.renbedex.satellitefinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import de.renbedex.satellitefinder.R;
import de.renbedex.satellitefinder.model.objects.SatellitePosition;

import java.util.Locale;

/**
 * Binding for recycler_satselect_item: one row of the satellite list. Setting the satellite
 * position fills the row's texts at once.
 */
public final class RecyclerSatselectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView satSelectCardView;

  @NonNull
  public final TextView txtSatName;

  @NonNull
  public final TextView txtAzimuth;

  @NonNull
  public final TextView txtElevation;

  @NonNull
  public final TextView txtOrbitalPosition;

  /**
   * Null until setSatellitePosition is called. The getter returns whatever was stored last, null
   * included.
   */
  @Nullable
  private SatellitePosition satellitePosition;

  /**
   * Each lookup must find its id in the row layout, because the fields are final and marked
   * non-null. The constructor is reached only through inflate.
   */
  private RecyclerSatselectItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.satSelectCardView = rootView.findViewById(R.id.satSelectCardView);
    this.txtSatName = rootView.findViewById(R.id.txtSatName);
    this.txtAzimuth = rootView.findViewById(R.id.txtAzimuth);
    this.txtElevation = rootView.findViewById(R.id.txtElevation);
    this.txtOrbitalPosition = rootView.findViewById(R.id.txtOrbitalPosition);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSatselectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSatselectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so parent only supplies layout parameters.
    // The row is then added by hand, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_satselect_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout's root must be a LinearLayout, or this cast throws.
    return new RecyclerSatselectItemBinding((LinearLayout) root);
  }

  @Nullable
  public SatellitePosition getSatellitePosition() {
    return satellitePosition;
  }

  public void setSatellitePosition(@Nullable SatellitePosition satellitePosition) {
    this.satellitePosition = satellitePosition;
    // A null position is stored, but the method returns before any setText, so the row keeps the
    // texts of the position it showed before.
    if (satellitePosition == null) {
      return;
    }
    txtSatName.setText(satellitePosition.getSatellite().getName());
    // Azimuth and elevation get one decimal in the default locale: an azimuth of 172.68 shows as
    // 172.7°, or as 172,7° in a German locale.
    txtAzimuth.setText(String.format(Locale.getDefault(), "%.1f°", satellitePosition.getAzimut()));
    txtElevation.setText(String.format(Locale.getDefault(), "%.1f°", satellitePosition.getElevation()));
    txtOrbitalPosition.setText(satellitePosition.getOrbitalPosition());
  }
}
