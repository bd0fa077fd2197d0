/*
 * Feeds a pager exactly one page, a MyConversationListFragment.
 */
package com.telnoza.qinyitong.activity.my.message;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The message hub's pager: one page, the conversation list.
 */
public class FragmentRongyunPagerAdapter extends FragmentPagerAdapter {

    public FragmentRongyunPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment for the position is attached
        // yet, so a new instance is not made on every swipe.
        return new MyConversationListFragment();
    }

    @Override
    public int getCount() {
        return 1;
    }
}
