/*
 * Robolectric tests for the Newton interpolation section. Points are typed as comma lists, and
 * Calculate appends one coefficient row per point plus two button rows. The tests then predict
 * from the riservato field and open the divided-differences dialog. added() reaches the appended
 * rows after the six fixed ones, so n must be the current point count.
 */
package info.androidhive.tabsswipexx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Through the Newton interpolation section. */
public class NewtonTest extends ScreenTest {

    private View screen;
    private TableLayout table;

    private void interpolate(String x, String y) {
        type(screen, R.id.values_x, x);
        type(screen, R.id.values_y, y);
        press(screen, R.id.button1);
    }

    private View added(int n, int row, int child) {
        // Row 0 holds Predict at child 2; row 1 holds Clear at child 0 and the differences button
        // at child 1.
        return ((TableRow) table.getChildAt(6 + n + row)).getChildAt(child);
    }

    @Test
    public void interpolatesPredictsAndShowsDifferences() {
        screen = open(4, 0);
        table = (TableLayout) screen.findViewById(R.id.tableLayout);
        // The differences 1, 3, 1 give 1 + 3(x - 1) + (x - 1)(x - 2) = x², so the coefficients are
        // 0, 0, 1.
        interpolate("1,2,3", "1,4,9");
        assertArrayEquals(new String[] {"x^0:", "0", "0", "x^1:", "0", "0", "x^2:", "1", "1"}, rows(table, 6, 3));
        assertEquals(6 + 3 + 2, table.getChildCount());

        type(screen, R.id.riservato, "4");
        added(3, 0, 2).performClick();
        assertEquals("Predict: x = 4\n\nP(x) = 16", latestDialog());
        // A typed fraction is accepted: P(0.5) = 0.25.
        type(screen, R.id.riservato, "1/2");
        added(3, 0, 2).performClick();
        assertEquals("Predict: x = 0.5\n\nP(x) = 0.25 ( 1/4 )", latestDialog());

        added(3, 1, 1).performClick();
        assertEquals("Divided differences: Diff. 1 = 1 (1)\nDiff. 2 = 3 (3)\nDiff. 3 = 1 (1)", latestDialog());

        // A second calculation replaces the rows.
        interpolate("1,3", "1/2,5/2");
        assertArrayEquals(new String[] {"x^0:", "-0.5", "-1/2", "x^1:", "1", "1"}, rows(table, 6, 2));
        // Ten children, not thirteen, so the old rows were replaced.
        assertEquals(6 + 2 + 2, table.getChildCount());

        added(2, 1, 0).performClick();
        assertEquals(6, table.getChildCount());
        assertArrayEquals(new String[] {"", ""}, read(screen, R.id.values_x, R.id.values_y));
    }

    @Test
    public void badPointsAndBadPredictionShowTheToast() {
        screen = open(4, 0);
        table = (TableLayout) screen.findViewById(R.id.tableLayout);
        // A repeated x, unequal list lengths and empty lists are each refused without adding rows.
        String[][] bad = {{"1,2,1", "1,2,3"}, {"1,2,3", "1,2"}, {"", ""}};
        for (String[] points : bad) {
            int toasts = ShadowToast.shownToastCount();
            interpolate(points[0], points[1]);
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals(6, table.getChildCount());
        }

        interpolate("0,1", "1,3");
        int toasts = ShadowToast.shownToastCount();
        // Non-numeric text and text that does not parse each raise one toast at Predict.
        type(screen, R.id.riservato, "a");
        added(2, 0, 2).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        type(screen, R.id.riservato, "1..2");
        added(2, 0, 2).performClick();
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
    }
}
