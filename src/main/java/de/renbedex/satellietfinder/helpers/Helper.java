/*
 * Integer helpers that compare two values by magnitude and return the larger or smaller absolute
 * value.
 */
package de.renbedex.satellietfinder.helpers;

public class Helper {

    /**
     * Always returns a magnitude, never a sign: max(-7, 3) gives 7 and min(-7, 3) gives 3; on a
     * tie |y| is returned.
     */
    public static Integer max(int x, int y) {
        Integer lResult = 0;
        if (Math.abs(x) > Math.abs(y)) {
            lResult = Math.abs(x);
        } else {
            lResult = Math.abs(y);
        }
        return lResult;
    }

    public static Integer min(int x, int y) {
        Integer lResult = 0;
        if (Math.abs(x) < Math.abs(y)) {
            lResult = Math.abs(x);
        } else {
            lResult = Math.abs(y);
        }
        return lResult;
    }
}
