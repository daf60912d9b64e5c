/*
 * Fits a least-squares line in the constructor and keeps only the finished statistics, which the
 * accessors return. The constructor makes three passes over the points: means, then centred sums,
 * then residuals from the fitted line. With n = 0 the means are NaN and so is every result.
 */
package info.androidhive.tabsswipexx;

/**
 * Least-squares line y = slope x + intercept through the points (x[i], y[i]), with Pearson's r and
 * the standard errors of slope and intercept on n - 2 degrees of freedom (NaN with two points).
 */
public class regressionelin {

    private final double slope;
    private final double intercept;
    private final double r;
    private final double slopeStdErr;
    private final double interceptStdErr;

    public regressionelin(double[] x, double[] y) {
        int n = x.length;
        double sumx = 0.0, sumy = 0.0;
        for (int i = 0; i < n; i++) {
            sumx += x[i];
            sumy += y[i];
        }
        double xbar = sumx / n;
        double ybar = sumy / n;

        // Somme dei quadrati e dei prodotti degli scarti dalla media.
        double xxbar = 0.0, yybar = 0.0, xybar = 0.0;
        for (int i = 0; i < n; i++) {
            xxbar += (x[i] - xbar) * (x[i] - xbar);
            yybar += (y[i] - ybar) * (y[i] - ybar);
            xybar += (x[i] - xbar) * (y[i] - ybar);
        }
        // Example: x = 1..5 and y = {2, 4, 5, 4, 5} give xbar 3, ybar 4, xxbar 10 and xybar 6, so
        // the slope is 0.6 and the intercept is 4 - 1.8 = 2.2.
        slope = xybar / xxbar;
        intercept = ybar - slope * xbar;
        // With yybar 6 in that example, r = 6 / sqrt(60), about 0.7746.
        r = xybar / Math.sqrt(xxbar * yybar);

        // Somma dei quadrati dei residui.
        double rss = 0.0;
        for (int i = 0; i < n; i++) {
            double fit = slope * x[i] + intercept;
            rss += (fit - y[i]) * (fit - y[i]);
        }
        // Con due punti non restano gradi di libertà: la varianza non è definita.
        double svar = n > 2 ? rss / (n - 2) : Double.NaN;
        // A NaN svar makes both errors NaN. In the example, rss 2.4 / 3 = 0.8, so slopeStdErr =
        // sqrt(0.08) and interceptStdErr = sqrt(0.8 * (0.2 + 0.9)) = sqrt(0.88).
        slopeStdErr = Math.sqrt(svar / xxbar);
        interceptStdErr = Math.sqrt(svar * (1.0 / n + xbar * xbar / xxbar));
    }

    public double slope() {
        return slope;
    }

    public double intercept() {
        return intercept;
    }

    public double R() {
        return r;
    }

    /**
     * Computed from r on each call rather than stored; NaN when r is NaN.
     */
    public double R2() {
        return r * r;
    }

    public double slopeStdErr() {
        return slopeStdErr;
    }

    public double interceptStdErr() {
        return interceptStdErr;
    }
}
