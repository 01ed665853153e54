/*
 * Gives the obstacles screen's single way back to the main screen as an argument-free
 * NavDirections built from a fixed action id.
 */
package de.renbedex.satellitefinder.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import de.renbedex.satellitefinder.R;

public class ObstaclesFragmentDirections {
  /**
   * Not instantiable; only the static method is meant to be called.
   */
  private ObstaclesFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionObstaclesFragmentToMainFragment() {
    return new ActionOnlyNavDirections(R.id.action_obstaclesFragment_to_mainFragment);
  }
}
