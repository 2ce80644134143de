/*
 * Gives a pager one PageFragment per entry in MainActivity.countryCode, with each page titled from
 * MainActivity.country at the same index. FragmentStatePagerAdapter asks getItem for each fragment
 * when it needs one. While countryCode is null the pager has no pages.
 */
package com.belronia.worldinfo;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    public ViewPagerAdapter(FragmentManager fm) {

        super(fm);
    }

    @Override
    public Fragment getItem(int pos) {
        return PageFragment.getInstance(pos);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position){
        return super.instantiateItem(container, position);
    }


    @Override
    public int getCount() {
        if(MainActivity.countryCode!=null) {
            return MainActivity.countryCode.length;
        }else {
            return 0;
        }
    }

    @Override
    public CharSequence getPageTitle(int pos) {
        // return page title
        return MainActivity.country[pos];
    }
}
