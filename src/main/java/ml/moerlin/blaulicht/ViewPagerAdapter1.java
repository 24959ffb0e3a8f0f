/*
 * Feeds a pager with two pages: position 0 is a Tab1Fragment and position 1 a Tab2Fragment, titled
 * in that order by the two strings given to the constructor.
 */
package ml.moerlin.blaulicht;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ViewPagerAdapter1 extends FragmentPagerAdapter {

    String blaulicht, stoppolizei;

    public ViewPagerAdapter1(FragmentManager fm, String blaulicht, String stoppolizei) {
        super(fm);
        this.blaulicht = blaulicht;
        this.stoppolizei = stoppolizei;
    }

    @Override
    public Fragment getItem(int i) {
        switch(i)
        {
            case 0:
                return new Tab1Fragment();

            case 1:
                return new Tab2Fragment();
        }
        // Other positions return null, and getCount of 2 keeps the pager from asking for them.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        String[] array = new String[]{
                blaulicht,
                stoppolizei,

        };
        // An index outside 0 to 1 makes this array access throw.
        return array[i];
    }

    @Override
    public int getCount() {
        return 2;
    }
}
