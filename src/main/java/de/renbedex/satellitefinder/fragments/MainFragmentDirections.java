/*
 * Wraps the one action from the main screen to the obstacles screen as a NavDirections with no
 * arguments.
 */
package de.renbedex.satellitefinder.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import de.renbedex.satellitefinder.R;

public class MainFragmentDirections {
  /**
   * Private, so the class is never instantiated.
   */
  private MainFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionMainFragmentToObstaclesFragment() {
    return new ActionOnlyNavDirections(R.id.action_mainFragment_to_obstaclesFragment);
  }
}
