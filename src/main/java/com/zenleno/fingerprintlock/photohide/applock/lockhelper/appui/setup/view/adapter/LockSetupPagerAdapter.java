/*
 * Fragment pager adapter that serves a caller-supplied list by position. The count and the items
 * come straight from that list, which is held by reference, not copied.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.MyBaseFragment;

import java.util.ArrayList;

public class LockSetupPagerAdapter extends FragmentStatePagerAdapter {

    public ArrayList<MyBaseFragment> fragments;

    public LockSetupPagerAdapter(FragmentManager fm, ArrayList<MyBaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to size minus one throws IndexOutOfBoundsException from the list.
        return fragments.get(position);
    }

}
