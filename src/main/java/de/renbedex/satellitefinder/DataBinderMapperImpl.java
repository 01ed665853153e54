/*
 * Resolves data-bound layouts to their binding classes for the data binding runtime. getDataBinder
 * accepts a view only when the layout id and the view's root tag both name the same layout, and it
 * then builds the matching binding. getLayoutId turns a tag back into a layout id through tagName
 * and layoutId. BR_NAMES backs convertBrIdToString. collectDependencies adds the base adapters
 * mapper so its bindings are found too.
 */
package de.renbedex.satellitefinder;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.renbedex.satellitefinder.databinding.CoordinateContainerBindingImpl;
import de.renbedex.satellitefinder.databinding.FragmentBetaTesterAppInfoBindingImpl;
import de.renbedex.satellitefinder.databinding.FragmentCompassSettingsBindingImpl;
import de.renbedex.satellitefinder.databinding.FragmentMainBindingImpl;
import de.renbedex.satellitefinder.databinding.FragmentMaunalPositionBindingImpl;
import de.renbedex.satellitefinder.databinding.FragmentObstaclesBindingImpl;
import de.renbedex.satellitefinder.databinding.FragmentSettingsBindingImpl;
import de.renbedex.satellitefinder.databinding.FragmentShoppingCartBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps each data-bound layout (by id and by its root tag "layout/<name>_0") to its binding class,
 * as the data binding annotation processor would.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Filled once at class load; keys are BR ids and values are the variable names.
   */
  private static final SparseArray<String> BR_NAMES = new SparseArray<>();

  static {
    BR_NAMES.put(BR._all, "_all");
    BR_NAMES.put(BR.app, "app");
    BR_NAMES.put(BR.beta, "beta");
    BR_NAMES.put(BR.deviceID, "deviceID");
    BR_NAMES.put(BR.lockdForDays, "lockdForDays");
    BR_NAMES.put(BR.lockingDays, "lockingDays");
    BR_NAMES.put(BR.model, "model");
    BR_NAMES.put(BR.pitch, "pitch");
    BR_NAMES.put(BR.viewModel, "viewModel");
  }

  /**
   * Any name not listed gives 0, which Android treats as no resource.
   */
  private static int layoutId(String name) {
    switch (name) {
      case "coordinate_container": return R.layout.coordinate_container;
      case "fragment_beta_tester_app_info": return R.layout.fragment_beta_tester_app_info;
      case "fragment_compass_settings": return R.layout.fragment_compass_settings;
      case "fragment_main": return R.layout.fragment_main;
      case "fragment_maunal_position": return R.layout.fragment_maunal_position;
      case "fragment_obstacles": return R.layout.fragment_obstacles;
      case "fragment_settings": return R.layout.fragment_settings;
      case "fragment_shopping_cart": return R.layout.fragment_shopping_cart;
      default: return 0;
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    if (tag == null) {
      // A data-bound root carries its layout tag, so an untagged view cannot be matched to any
      // layout.
      throw new RuntimeException("view must have a tag");
    }
    // Both checks are needed: the id picks the binding class, and the exact tag confirms the view
    // came from that layout's default variant.
    if (layoutId == R.layout.coordinate_container && "layout/coordinate_container_0".equals(tag)) {
      return new CoordinateContainerBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_beta_tester_app_info && "layout/fragment_beta_tester_app_info_0".equals(tag)) {
      return new FragmentBetaTesterAppInfoBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_compass_settings && "layout/fragment_compass_settings_0".equals(tag)) {
      return new FragmentCompassSettingsBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_main && "layout/fragment_main_0".equals(tag)) {
      return new FragmentMainBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_maunal_position && "layout/fragment_maunal_position_0".equals(tag)) {
      return new FragmentMaunalPositionBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_obstacles && "layout/fragment_obstacles_0".equals(tag)) {
      return new FragmentObstaclesBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_settings && "layout/fragment_settings_0".equals(tag)) {
      return new FragmentSettingsBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_shopping_cart && "layout/fragment_shopping_cart_0".equals(tag)) {
      return new FragmentShoppingCartBindingImpl(component, view);
    }
    // Reached when no pair matched. If the tag still names the requested layout, the view belongs
    // to this layout but carries an unknown tag, so it fails loudly instead of returning null. For
    // example, "layout-land/fragment_main_0" gives "fragment_main".
    if (layoutId(tagName(tag)) == layoutId) {
      throw new IllegalArgumentException("The tag for " + tagName(tag) + " is invalid. Received: " + tag);
    }
    // null tells the caller this mapper has no binding for the layout, for example for an id from
    // another module.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of these layouts has a <merge> root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same as an unknown name.
    return tag == null ? 0 : layoutId(tagName(tag));
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Unknown ids give null; 1, for example, is not in BR.
    return BR_NAMES.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added.
    List<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /** "layout/fragment_main_0" gives "fragment_main". */
  private static String tagName(Object tag) {
    // Works on any tag object through its toString.
    String text = tag.toString();
    int slash = text.indexOf('/');
    int underscore = text.lastIndexOf('_');
    // Example: "layout/fragment_main_0" has its slash at 6 and its last underscore at 20, so chars
    // 7 to 19 give "fragment_main". Without a slash, or with no underscore after it, the whole
    // text is returned unchanged.
    return slash < 0 || underscore <= slash ? text : text.substring(slash + 1, underscore);
  }
}
