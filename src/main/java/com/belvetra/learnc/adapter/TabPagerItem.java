/*
 * Pairs a tab title with the Fragment shown under it, both fixed at construction, so a pager
 * adapter can read each tab's label and page from one object.
 */
package com.belvetra.learnc.adapter;

import android.support.v4.app.Fragment;

public class TabPagerItem {

    private final CharSequence mTitle;
    private final Fragment mFragment;

    public TabPagerItem(CharSequence title, Fragment fragment) {
        mTitle = title;
        mFragment = fragment;
    }

    public Fragment getFragment() {
        return mFragment;
    }


    public CharSequence getTitle() {
        return mTitle;
    }
}
