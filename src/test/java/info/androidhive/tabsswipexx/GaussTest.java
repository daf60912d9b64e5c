/*
 * Robolectric tests for the Gauss elimination section, whose screen grows its TableLayout at run
 * time. A size typed into values_x adds input fields and a button row, and Calculate appends one
 * result row per unknown. The helpers find these added views by child index, so the expected child
 * counts tie the indexes together: four fixed rows, one per unknown, four more, then any results.
 */
package info.androidhive.tabsswipexx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Through the Gauss elimination section: size, columns and b, then Calculate or Clear. */
public class GaussTest extends ScreenTest {

    private View screen;
    private TableLayout table;

    private void setSize(String size) {
        // open rebuilds the section's fragments, so every call starts from a fresh four-row table.
        screen = open(3, 0);
        table = (TableLayout) screen.findViewById(R.id.tableLayout);
        type(screen, R.id.values_x, size);
        press(screen, R.id.button1);
    }

    /** Types the columns and b into the fields that the screen added, presses Calculate. */
    private void calculate(String... columnsAndB) {
        // The added fields are looked up by a view id equal to their position: 0 to size - 1 for
        // the columns and size for b.
        for (int i = 0; i < columnsAndB.length; i++) type(screen, i, columnsAndB[i]);
        pressAddedButton(columnsAndB.length - 1, 0);
    }

    /** Button 0 is Calculate and 1 is Clear, in the row after the b field. */
    private void pressAddedButton(int size, int which) {
        ((TableRow) table.getChildAt(size + 6)).getChildAt(which).performClick();
    }

    @Test
    public void solvesTypedColumns() {
        setSize("3");
        assertEquals(4 + 3 + 4, table.getChildCount());
        // Columns of 2x + y - z = 8, -3x - y + 2z = -11, -2x + y + 2z = -3, whose solution is (2,
        // 3, -1). Each result row holds a label, the decimal and the fraction.
        calculate("2,-3,-2", "1,-1,1", "-1,2,2", "8,-11,-3");
        assertArrayEquals(new String[] {"x1 = ", "2", "2", "x2 = ", "3", "3", "x3 = ", "-1", "-1"}, rows(table, 3 + 9, 3));

        // A zero first pivot and fractional solutions; a second Calculate replaces the rows.
        setSize("2");
        // 2x2 = 1 and 3x1 + x2 = 0 give x2 = 1/2 and x1 = -1/6.
        calculate("0,3", "2,1", "1,0");
        calculate("0,3", "2,1", "1,0");
        // Thirteen children, not sixteen, so the second Calculate replaced the result rows rather
        // than appending.
        assertEquals(4 + 2 + 4 + 1 + 2, table.getChildCount());
        assertArrayEquals(new String[] {"x1 = ", "-0.166667", "-1/6", "x2 = ", "0.5", "1/2"}, rows(table, 2 + 9, 2));

        // Clear takes the table back to its four fixed rows.
        pressAddedButton(2, 1);
        assertEquals(4, table.getChildCount());
    }

    @Test
    public void errorsShowTheirDialogOrToast() {
        setSize("2");
        // The second column is twice the first.
        calculate("1,2", "2,4", "1,1");
        assertEquals("Error: The matrix is singular: the system has no single solution.", latestDialog());

        // The first list has three values for a size-2 system, and no result rows are added.
        calculate("1,2,3", "2,4", "1,1");
        assertEquals("Error: Each list must hold as many values as the size of the system.", latestDialog());
        assertEquals(4 + 2 + 4, table.getChildCount());

        // Sizes 1 and 31 and a non-integer are each refused with one toast and leave the table
        // unchanged.
        for (String size : new String[] {"1", "31", "2.5"}) {
            int toasts = ShadowToast.shownToastCount();
            type(screen, R.id.values_x, size);
            press(screen, R.id.button1);
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
        }
        assertEquals(4 + 2 + 4, table.getChildCount());

        press(screen, R.id.info_gauss);
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        info.findViewById(R.id.dialogButtonOK).performClick();
        assertFalse(info.isShowing());
    }
}
