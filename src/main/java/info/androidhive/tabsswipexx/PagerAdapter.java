/*
 * Hands a swipeable pager the two fragments it was built with: the pager calls getCount for the
 * number of pages and getItem for the fragment at each position.
 */
package info.androidhive.tabsswipexx;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class PagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;
    Fragment tab1;
    Fragment tab2;

    public PagerAdapter(FragmentManager fm, int NumOfTabs, Fragment tab1, Fragment tab2) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.tab1 = tab1;
        this.tab2 = tab2;
    }

    @Override
    public Fragment getItem(int position) {

        // Only positions 0 and 1 map to fragments; any other position yields null, whatever
        // mNumOfTabs says.
        switch (position) {
            case 0:
                return this.tab1;
            case 1:
                return this.tab2;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
