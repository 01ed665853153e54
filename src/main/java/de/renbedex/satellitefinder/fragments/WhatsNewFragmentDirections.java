/*
 * Provides the what's-new screen's one navigation action, to the main screen, carrying no
 * arguments.
 */
package de.renbedex.satellitefinder.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import de.renbedex.satellitefinder.R;

public class WhatsNewFragmentDirections {
  /**
   * Private constructor; the class only holds a static factory method.
   */
  private WhatsNewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionWhatsNewFragmentToMainFragment() {
    return new ActionOnlyNavDirections(R.id.action_whatsNewFragment_to_mainFragment);
  }
}
