package de.renbedex.satellietfinder.exeptions;

/**
 * Checked exception for a position request that cannot start: no location provider is enabled or
 * the permission is missing.
 */
public class PositionRequestNotPossible extends Exception {
	public PositionRequestNotPossible() {
		super("");
	}
}
