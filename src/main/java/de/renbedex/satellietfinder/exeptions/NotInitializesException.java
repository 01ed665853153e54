package de.renbedex.satellietfinder.exeptions;

/**
 * Checked exception for an object used before its init.
 */
public class NotInitializesException extends Exception {
	public NotInitializesException() {
		super("");
	}
}
