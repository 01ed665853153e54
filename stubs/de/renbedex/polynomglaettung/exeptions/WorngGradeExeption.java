// Stand-in for the maker's own smoothing library (de.renbedex.polynomglaettung), which is not
// published anywhere: a small working replacement, see GlaettungFilter.
package de.renbedex.polynomglaettung.exeptions;

/**
 * Thrown for a polynomial degree the filter cannot use.
 */
public class WorngGradeExeption extends Exception {
    public WorngGradeExeption(int pGrade) {
        super("Wrong grade: " + pGrade);
    }
}
