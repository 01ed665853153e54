/*
 * Checked exception thrown when a property is read before being set.
 */
package de.renbedex.satellietfinder.exeptions;

public class UnInitializedProperty extends Exception {
	public UnInitializedProperty() {
		super("");
	}

	public UnInitializedProperty(String pPropertyname) {
		super(pPropertyname);
	}
}
