/*
 * Builds the Newton form of the interpolating polynomial in two parts. getDifferences yields the
 * weights of the Newton basis, and getResults expands one basis product into powers of X, ready to
 * be weighted and summed.
 */
package info.androidhive.tabsswipexx;

/**
 * Newton's form of the interpolating polynomial: the divided differences, and the coefficients of
 * the products (X - x0)(X - x1)...(X - xk) they multiply.
 */
public class newtoninterp {

    // Differenze divise f[x0], f[x0,x1], ..., f[x0..x(n-1)]: n valori.
    public static double[] getDifferences(double[] x, double[] y) {
        double[] d = y.clone();
        for (int j = 1; j < x.length; j++) {
            // Walking i downward lets d[i - 1] still hold the previous order when d[i] is
            // computed. For x = {1, 2, 3} and y = {1, 4, 9}, the result is {1, 3, 5} after j = 1
            // and {1, 3, 1} after j = 2. Equal x values divide by zero.
            for (int i = x.length - 1; i >= j; i--) {
                d[i] = (d[i] - d[i - 1]) / (x[i] - x[i - j]);
            }
        }
        return d;
    }

    // Coefficienti, dal grado 0 in su, di (X - x0)(X - x1)...(X - xk): k + 2 valori; k = -1 dà {1}.
    public static double[] getResults(double[] x, int k) {
        double[] c = new double[k + 2];
        c[0] = 1;
        for (int i = 0; i <= k; i++) {
            // Moltiplica per (X - x[i]).
            for (int j = i + 1; j > 0; j--) {
                // Walking j downward keeps c[j - 1] at its old value; for k = 0 and x0 = 2, c
                // becomes {-2, 1}, that is X - 2.
                c[j] = c[j - 1] - x[i] * c[j];
            }
            c[0] = -x[i] * c[0];
        }
        return c;
    }
}
