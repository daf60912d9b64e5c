/*
 * Builds the app's single screen: a ViewPager of fragments paired with action bar tabs, plus an
 * options menu that chooses which group of fragments the pager shows. onCreate links page changes
 * to tab selection and opens section 0. showSection swaps the pager's adapter and the tab set
 * together, and the menu item ids are the section indexes it switches on. Tab i and page i are
 * always the same screen, so a tab click moves the pager and a swipe moves the tab selection.
 */
package info.androidhive.tabsswipexx;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Start of the app. It shows one section at a time in the pager, with one action bar tab per
 * screen: a tab selects its page and a swipe selects its tab. The options menu lists the sections
 * of R.array.sections; Equations opens at start.
 */
public class MainActivity extends FragmentActivity implements ActionBar.TabListener {

    /**
     * Assigned in onCreate before showSection adds any tab, so onTabSelected never sees it unset.
     */
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // Action bar tabs are only displayed in this navigation mode, so it is set before
        // showSection adds them.
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Works because showSection adds tabs in the same order as the adapter's pages, so
                // page position equals tab index.
                getActionBar().setSelectedNavigationItem(position);
            }
        });
        // Section 0 is the start screen, with two tabs.
        showSection(0);
    }

    // Mostra le schermate della sezione scelta, nell'ordine di R.array.sections
    private void showSection(int section) {
        // The menu title is the default tab text; the two-page sections replace it with each
        // page's own title. An index past the array's end throws here, so the default branch only
        // runs for in-range indexes 5 and up.
        String title1 = getResources().getStringArray(R.array.sections)[section];
        String title2 = null;
        Fragment tab1;
        Fragment tab2 = null;
        switch (section) {
            case 0:
                tab1 = new equazioni2();
                tab2 = new eqazioni3();
                title1 = getString(R.string.tab_eq2);
                title2 = getString(R.string.tab_eq3);
                break;
            case 1:
                tab1 = new disequazioni_2grado();
                break;
            case 2:
                tab1 = new sistemi2eq();
                tab2 = new sistemi3eq();
                title1 = getString(R.string.eq_2);
                title2 = getString(R.string.eq_3);
                break;
            case 3:
                tab1 = new gaussFragment();
                break;
            case 4:
                tab1 = new newtonFragment();
                break;
            default:
                tab1 = new regressioneFragment();
        }
        // The page count is 1 when there is no second fragment and 2 otherwise, matching the
        // number of tabs added below.
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), tab2 == null ? 1 : 2, tab1, tab2));
        ActionBar actionBar = getActionBar();
        // Old tabs go first, so the tab count always equals the new adapter's page count.
        actionBar.removeAllTabs();
        actionBar.addTab(actionBar.newTab().setText(title1).setTabListener(this));
        if (tab2 != null) actionBar.addTab(actionBar.newTab().setText(title2).setTabListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        String[] sections = getResources().getStringArray(R.array.sections);
        for (int i = 0; i < sections.length; i++) {
            // Both the item id and the order equal the array index, which is the value
            // onOptionsItemSelected passes to showSection.
            menu.add(Menu.NONE, i, i, sections[i]);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The id is a section index set in onCreateOptionsMenu, so it selects the section
        // directly.
        showSection(item.getItemId());
        return true;
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Together with the page listener set in onCreate, this keeps the tab and the page in step
        // in both directions.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }
}
