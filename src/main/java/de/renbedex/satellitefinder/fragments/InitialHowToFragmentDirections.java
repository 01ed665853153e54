/*
 * Static factories that turn the how-to screen's two outgoing navigation action ids into
 * argument-free NavDirections objects.
 */
package de.renbedex.satellitefinder.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import de.renbedex.satellitefinder.R;

public class InitialHowToFragmentDirections {
  /**
   * The private constructor blocks instantiation, so only the static factories are used.
   */
  private InitialHowToFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionInitialHowToFragmentToWhatsNewFragment() {
    // Each call builds a new directions object.
    return new ActionOnlyNavDirections(R.id.action_initialHowToFragment_to_whatsNewFragment);
  }

  @NonNull
  public static NavDirections actionInitialHowToFragmentToMainFragment() {
    return new ActionOnlyNavDirections(R.id.action_initialHowToFragment_to_mainFragment);
  }
}
