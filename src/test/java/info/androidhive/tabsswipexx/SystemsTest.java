/*
 * Robolectric tests for the Systems section's two- and three-equation pages. Coefficients are
 * typed row by row, each row's constants last. The tests check fraction-then-decimal outputs, the
 * indeterminate and impossible messages, the determinant dialog, the toast on bad input and the
 * clear button. The expected determinants follow Cramer's rule on the typed rows.
 */
package info.androidhive.tabsswipexx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Through the Systems section: unique, indeterminate and impossible systems, det, C. */
public class SystemsTest extends ScreenTest {

    /**
     * Two rows of a, b, c for ax + by = c.
     */
    private static final int[] IN2 = {R.id.editText1, R.id.editText2, R.id.editText3,
            R.id.editText4, R.id.editText5, R.id.editText6};
    /**
     * Fraction x, fraction y, then decimal x and decimal y.
     */
    private static final int[] OUT2 = {R.id.editText_sol1, R.id.editText_sol2, R.id.editText_sol3, R.id.editText_sol4};
    /**
     * Three rows of a, b, c, d for ax + by + cz = d.
     */
    private static final int[] IN3 = {R.id.editText7, R.id.editText8, R.id.editText9, R.id.editText10,
            R.id.editText11, R.id.editText12, R.id.editText13, R.id.editText14,
            R.id.editText15, R.id.editText16, R.id.editText17, R.id.editText18};
    private static final int[] OUT3 = {R.id.editText_sol1_1, R.id.editText_sol2_1, R.id.editText_sol3_1,
            R.id.editText_sol4_1, R.id.editText_sol5_1, R.id.editText_sol6_1};

    private static String[] solve(View screen, int button, int[] in, int[] out, String... values) {
        typeAll(screen, in, values);
        press(screen, button);
        return read(screen, out);
    }

    private static String detDialog(View screen, int button) {
        press(screen, button);
        return latestDialog();
    }

    private static String[] repeat(String text, int n) {
        String[] texts = new String[n];
        Arrays.fill(texts, text);
        return texts;
    }

    @Test
    public void twoByTwoSystemScreen() {
        View screen = open(2, 0);
        // x + 2y = 1 and 3x - y = 2: D = -1 - 6 = -7, Dx = -1 - 4 = -5, Dy = 2 - 3 = -1.
        assertArrayEquals(new String[] {"5/7", "1/7", "0.714286", "0.142857"},
                solve(screen, R.id.button1, IN2, OUT2, "1", "2", "1", "3", "-1", "2"));
        assertEquals("2 equations: D(x) = -5.0\nD(y) = -1.0\n\nD = -7.0", detDialog(screen, R.id.det1));

        // The second equation is twice the first.
        assertArrayEquals(repeat("Indeterminate: infinitely many solutions", 4),
                solve(screen, R.id.button1, IN2, OUT2, "1", "1", "2", "2", "2", "4"));
        // x + y = 2 and x + y = 3: D = 0, yet Dx = -1 and Dy = 1, which the dialog below shows.
        assertArrayEquals(repeat("Impossible: no solution", 4),
                solve(screen, R.id.button1, IN2, OUT2, "1", "1", "2", "1", "1", "3"));
        assertEquals("2 equations: D(x) = -1.0\nD(y) = 1.0\n\nD = 0.0", detDialog(screen, R.id.det1));

        int toasts = ShadowToast.shownToastCount();
        solve(screen, R.id.button1, IN2, OUT2, "1", "", "2", "1", "1", "3");
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        press(screen, R.id.clear1);
        assertArrayEquals(repeat("", 4), read(screen, OUT2));
        assertEquals("", text(screen, R.id.editText1));
        // Clear also resets the values the determinant dialog shows.
        assertEquals("2 equations: D(x) = 0.0\nD(y) = 0.0\n\nD = 0.0", detDialog(screen, R.id.det1));
    }

    @Test
    public void threeByThreeSystemScreen() {
        View screen = open(2, 1);
        // x + y + z = 6, 2y + 5z = -4 and 2x + 5y - z = 27, with solution (5, 3, -2).
        assertArrayEquals(new String[] {"5", "3", "-2", "5", "3", "-2"}, solve(screen, R.id.button2, IN3, OUT3,
                "1", "1", "1", "6", "0", "2", "5", "-4", "2", "5", "-1", "27"));
        // 2x = 1, 3y = -1, z = 0: D = 6, Dx = 3, Dy = -2, Dz = 0.
        assertArrayEquals(new String[] {"1/2", "-1/3", "0", "0.5", "-0.333333", "0"}, solve(screen, R.id.button2,
                IN3, OUT3, "2", "0", "0", "1", "0", "3", "0", "-1", "0", "0", "1", "0"));
        assertEquals("3 equations: D(x) = 3.0\nD(y) = -2.0\nD(z) = 0.0\n\nD = 6.0", detDialog(screen, R.id.det2));

        // The second row is twice the first, and z = 1 is independent.
        assertArrayEquals(repeat("Indeterminate: infinitely many solutions", 6), solve(screen, R.id.button2,
                IN3, OUT3, "1", "1", "1", "1", "2", "2", "2", "2", "0", "0", "1", "1"));
        // The first two rows have equal left sides but different constants.
        assertArrayEquals(repeat("Impossible: no solution", 6), solve(screen, R.id.button2,
                IN3, OUT3, "1", "1", "1", "1", "1", "1", "1", "2", "0", "0", "1", "1"));
        // All three left sides are parallel with constants 1, 1.5 and 5/3 after scaling, so no two
        // rows agree.
        assertArrayEquals(repeat("Impossible: no solution", 6), solve(screen, R.id.button2,
                IN3, OUT3, "1", "1", "1", "1", "2", "2", "2", "3", "3", "3", "3", "5"));

        int toasts = ShadowToast.shownToastCount();
        // One non-numeric coefficient is enough to raise the toast.
        solve(screen, R.id.button2, IN3, OUT3, "1", "1", "1", "1", "1", "x", "1", "2", "0", "0", "1", "1");
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        // Clear empties the outputs and the inputs alike.
        press(screen, R.id.clear2);
        assertArrayEquals(repeat("", 6), read(screen, OUT3));
        assertEquals("", text(screen, R.id.editText18));
    }
}
