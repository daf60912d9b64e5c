/*
 * Checks MainActivity's navigation end to end. It covers the start section and its two tabs, the
 * six menu titles in order, a menu-plus-tab switch, a swipe that moves the tab selection, and each
 * single-page section showing one tab titled with its menu title.
 */
package info.androidhive.tabsswipexx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.view.Menu;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class MainActivityTest extends ScreenTest {

    @Test
    public void startsOnEquationsAndMenuTabsAndSwipesMoveTogether() {
        ActionBar bar = activity.getActionBar();
        assertEquals(ActionBar.NAVIGATION_MODE_TABS, bar.getNavigationMode());
        // The two-page sections replace the menu title with per-page titles, so Equations shows
        // these instead of its section name.
        assertEquals(2, bar.getTabCount());
        assertEquals("2nd degree", bar.getTabAt(0).getText());
        assertEquals("3rd degree", bar.getTabAt(1).getText());
        assertTrue(((PagerAdapter) pager.getAdapter()).getItem(0) instanceof equazioni2);

        Menu menu = shadowOf(activity).getOptionsMenu();
        String[] sections = {"Equations", "Inequalities", "Systems", "Gauss elimination",
                "Newton interpolation", "Linear regression"};
        assertEquals(sections.length, menu.size());
        for (int i = 0; i < sections.length; i++) {
            assertEquals(sections[i], menu.getItem(i).getTitle().toString());
        }

        open(2, 1);
        assertEquals(2, bar.getTabCount());
        assertEquals("3 equations", bar.getSelectedTab().getText());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((PagerAdapter) pager.getAdapter()).getItem(1) instanceof sistemi3eq);
        // A nonzero child count shows the pager has laid out pages, not just received an adapter.
        assertTrue(pager.getChildCount() > 0);

        // Changing the page directly and then running the looper delivers onPageSelected, which
        // must move the tab back to 0.
        pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        assertEquals(0, bar.getSelectedNavigationIndex());

        Class<?>[] single = {disequazioni_2grado.class, gaussFragment.class, newtonFragment.class,
                regressioneFragment.class};
        // Section indexes of the single-page sections, in the same order as single.
        int[] index = {1, 3, 4, 5};
        for (int i = 0; i < single.length; i++) {
            open(index[i], 0);
            assertEquals(1, bar.getTabCount());
            assertEquals(sections[index[i]], bar.getTabAt(0).getText());
            assertTrue(single[i].isInstance(((PagerAdapter) pager.getAdapter()).getItem(0)));
        }
    }
}
