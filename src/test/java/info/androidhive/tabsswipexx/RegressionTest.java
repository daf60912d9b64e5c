/*
 * Robolectric tests for the Linear regression section. Each fit opens a fresh section, types x and
 * y lists, and presses Calculate. The tests then check the fitted equation, statistics, angle,
 * prediction, the fraction/decimal toggle and the detail dialogs. The expected statistics match
 * regressionelin's formulas.
 */
package info.androidhive.tabsswipexx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ToggleButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Through the Linear regression section. */
public class RegressionTest extends ScreenTest {

    private View screen;

    private void fit(String x, String y) {
        // Opening again gives a fresh screen, so a field left empty after a refused fit proves
        // nothing was written.
        screen = open(5, 0);
        type(screen, R.id.values_x, x);
        type(screen, R.id.values_y, y);
        press(screen, R.id.button1);
    }

    private double number(int id) {
        // The replace only matters for fields that show a "y = " prefix; on plain numbers it
        // changes nothing.
        return Double.parseDouble(text(screen, id).replace("y = ", ""));
    }

    private String tapForDialog(int id) {
        press(screen, id);
        return latestDialog();
    }

    @Test
    public void fitsPredictsConvertsAndOpensDialogs() {
        // Worked by hand: mean x 3, mean y 4, Sxx 10, Sxy 6, Syy 6, residual sum of squares 2.4.
        fit("1,2,3,4,5", "2,4,5,4,5");
        assertEquals("y = 3/5x + 11/5", text(screen, R.id.res_eq_fraction));
        assertEquals("y = 0.6x + 2.2", text(screen, R.id.res_eq_decimal));
        assertEquals(0.6, number(R.id.slope), 1e-12);
        assertEquals(2.2, number(R.id.interc), 1e-12);
        // This field holds 0.6, which is r² here, since r ≈ 0.7746.
        assertEquals(0.6, number(R.id.correlazione), 1e-12);
        // sqrt(2.4 / 3 / 10) and sqrt(0.8 · (1/5 + 9/10)).
        assertEquals(Math.sqrt(0.08), number(R.id.stdM), 1e-12);
        assertEquals(Math.sqrt(0.88), number(R.id.stdQ), 1e-12);
        // atan(0.6) in degrees.
        assertEquals("30.963757°", text(screen, R.id.gradi));

        type(screen, R.id.predict_x, "10");
        // 0.6 · 10 + 2.2 = 8.2 = 41/5.
        press(screen, R.id.button2);
        assertEquals(8.2, number(R.id.resy_dec), 1e-12);
        assertEquals("y = 41/5", text(screen, R.id.resy_frac));

        ToggleButton toggle = (ToggleButton) screen.findViewById(R.id.toggleConv);
        // Each click flips the displayed values between forms, and the button text names the form
        // now shown.
        toggle.performClick();
        assertEquals("11/5", text(screen, R.id.interc));
        assertEquals("3/5", text(screen, R.id.slope));
        assertEquals("3/5", text(screen, R.id.correlazione));
        assertEquals("Fractions", toggle.getText().toString());
        toggle.performClick();
        assertEquals(2.2, number(R.id.interc), 1e-12);
        assertEquals(0.6, number(R.id.slope), 1e-12);
        assertEquals("Decimals", toggle.getText().toString());

        String angle = tapForDialog(R.id.gradi);
        assertTrue(angle, angle.startsWith("Angle of the line: Degrees: 30.96375653"));
        assertTrue(angle, angle.contains("Radians: 0.5404195"));
        assertEquals("Correlation: r: 0.774596669241\nr: 1488/1921\n\nr²: 0.6\nr²: 3/5",
                tapForDialog(R.id.correlazione));
    }

    @Test
    public void twoPointsHaveNoStandardErrorsAndOnePointIsRefused() {
        // (0, 1) and (2, 2) give slope 1/2 and intercept 1. With n = 2 the errors are NaN and show
        // as "-" in both forms.
        fit("0,2", "1,2");
        assertEquals("y = 1/2x + 1", text(screen, R.id.res_eq_fraction));
        assertEquals("-", text(screen, R.id.stdM));
        assertEquals("-", text(screen, R.id.stdQ));
        ((ToggleButton) screen.findViewById(R.id.toggleConv)).performClick();
        assertEquals("1/2", text(screen, R.id.slope));
        assertEquals("-", text(screen, R.id.stdM));

        // One point and unequal list lengths are each refused with one toast.
        String[][] bad = {{"1", "2"}, {"1,2,3", "1,2"}};
        for (String[] points : bad) {
            int toasts = ShadowToast.shownToastCount();
            fit(points[0], points[1]);
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("", text(screen, R.id.res_eq_decimal));
        }
    }
}
