/*
 * Base class for the screen tests. Each test gets a freshly set-up MainActivity and its ViewPager,
 * and the static helpers type into fields, press views, and read back text, table rows and
 * dialogs. Every step that can post work (menu pick, tab pick, click) is followed by idling the
 * main looper, so listeners and posted layout run before the next assert.
 */
package info.androidhive.tabsswipexx;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Starts MainActivity and drives it the way a user does: menu section, tab, fields, buttons. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    /**
     * Package-private so subclasses read them directly; reset before every test.
     */
    MainActivity activity;
    ViewPager pager;

    @Before
    public void launch() {
        // setup() takes the activity through start-up and makes it visible, so the Equations
        // section and the options menu exist before any test step.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = (ViewPager) activity.findViewById(R.id.pager);
    }

    /** Picks a section from the options menu and a tab, and returns that tab's screen. */
    View open(int section, int tab) {
        // A menu item's position equals its id and section index, so section picks the matching
        // showSection branch.
        activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().getItem(section));
        // Selecting the tab moves the pager through onTabSelected.
        activity.getActionBar().selectTab(activity.getActionBar().getTabAt(tab));
        // Running the looper lets the pager attach its fragments, so getView() below returns a
        // view.
        ShadowLooper.idleMainLooper();
        return ((PagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    static void type(View screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void typeAll(View screen, int[] ids, String... values) {
        for (int i = 0; i < ids.length; i++) type(screen, ids[i], values[i]);
    }

    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String[] read(View screen, int... ids) {
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) texts[i] = text(screen, ids[i]);
        return texts;
    }

    static void press(View screen, int id) {
        screen.findViewById(id).performClick();
        // Idling after the click runs any work the click posted before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** The three cells of each of count rows that a screen added to its table, from row first on. */
    static String[] rows(TableLayout table, int first, int count) {
        // Each listed row must have at least three TextView children.
        String[] texts = new String[3 * count];
        for (int i = 0; i < count; i++) {
            TableRow row = (TableRow) table.getChildAt(first + i);
            for (int k = 0; k < 3; k++) texts[3 * i + k] = ((TextView) row.getChildAt(k)).getText().toString();
        }
        return texts;
    }

    /** "title: message" of the latest alert dialog, which must be showing. */
    static String latestDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With no dialog shown yet, dialog is null and the test fails here.
        assertTrue(dialog.isShowing());
        return shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage();
    }
}
