// Stand-in for the maker's own smoothing library (de.renbedex.polynomglaettung), which is not
// published anywhere: a small working replacement written from its callers. It fits a polynomial
// of the given degree to the recent values by least squares and returns the fit at the newest one.
package de.renbedex.polynomglaettung;

import de.renbedex.polynomglaettung.exeptions.WorngGradeExeption;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Polynomial smoothing over a sliding window of the last values. Until the window holds more values
 * than the polynomial has coefficients, a value passes unchanged. Values lying on a polynomial of
 * the degree (a constant, a steady turn) pass unchanged too; jitter around them is smoothed.
 */
public class GlaettungFilter {
    private final int _grade;
    private final int _windowSize;
    private final Deque<Float> _values = new ArrayDeque<>();

    public GlaettungFilter(int pGrade) throws WorngGradeExeption {
        if (pGrade < 0) {
            throw new WorngGradeExeption(pGrade);
        }
        _grade = pGrade;
        _windowSize = 2 * pGrade + 3;
    }

    public float filter(float pValue) {
        _values.addLast(pValue);
        if (_values.size() > _windowSize) {
            _values.removeFirst();
        }
        int n = _values.size();
        int m = _grade + 1;
        if (n <= m) {
            return pValue;
        }
        // Normal equations of the least-squares fit; x runs from -(n-1) up to 0 (the newest value),
        // so the fitted value at the newest value is the constant coefficient.
        double[][] a = new double[m][m + 1];
        int i = 0;
        for (Float lValue : _values) {
            double x = i - (n - 1);
            for (int r = 0; r < m; r++) {
                for (int c = 0; c < m; c++) {
                    a[r][c] += Math.pow(x, r + c);
                }
                a[r][m] += Math.pow(x, r) * lValue;
            }
            i++;
        }
        // Gaussian elimination with partial pivoting.
        for (int c = 0; c < m; c++) {
            int p = c;
            for (int r = c + 1; r < m; r++) {
                if (Math.abs(a[r][c]) > Math.abs(a[p][c])) p = r;
            }
            double[] t = a[c]; a[c] = a[p]; a[p] = t;
            for (int r = c + 1; r < m; r++) {
                double f = a[r][c] / a[c][c];
                for (int k = c; k <= m; k++) a[r][k] -= f * a[c][k];
            }
        }
        double[] coefficients = new double[m];
        for (int r = m - 1; r >= 0; r--) {
            double s = a[r][m];
            for (int k = r + 1; k < m; k++) s -= a[r][k] * coefficients[k];
            coefficients[r] = s / a[r][r];
        }
        return (float) coefficients[0];
    }
}
