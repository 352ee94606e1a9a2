package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.setuppassword.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.setuppassword.view.fragment.BaseSetupMyPasswordFragmentApp;

import java.util.ArrayList;

/**
 * Pages of the password setup (pattern, passcode) in list order. The list is kept as passed and
 * getItem returns the same instances.
 */
public class SetupPasswordLockPagerAdapter extends FragmentStatePagerAdapter {

    public ArrayList<BaseSetupMyPasswordFragmentApp> mFragments;

    public SetupPasswordLockPagerAdapter(FragmentManager fm, ArrayList<BaseSetupMyPasswordFragmentApp> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

}
