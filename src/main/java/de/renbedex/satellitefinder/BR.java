package de.renbedex.satellitefinder;

/**
 * The ids of the data binding variables (what the annotation processor would make).
 */
public class BR {
  public static final int _all = 0;
  public static final int app = 2;
  public static final int beta = 3;
  public static final int deviceID = 4;
  public static final int lockdForDays = 5;
  public static final int lockingDays = 6;
  public static final int model = 7;
  public static final int pitch = 8;
  public static final int viewModel = 9;
}
