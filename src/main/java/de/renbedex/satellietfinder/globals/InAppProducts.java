/*
 * Holds the product ID string of the unlimited in-app purchase.
 */
package de.renbedex.satellietfinder.globals;

public final class InAppProducts {

    public static String de_renbedex_satellitefinder_purchase_unlimited  = "de.renbedex.satellitefinder.purchase.unlimited";
}
