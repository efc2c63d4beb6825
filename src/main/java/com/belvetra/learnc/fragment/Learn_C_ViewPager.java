/*
 * Builds a two-tab pager for the Learn C section. onCreate creates the beginner and expert
 * fragments once for each instance of this fragment. onCreateView inflates the pager, sets the
 * activity title and hands the tab list to a FragmentPagerAdapter. The adapter runs on the child
 * fragment manager and supplies each tab's fragment and title by position.
 */
package com.belvetra.learnc.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvetra.learnc.R;
import com.belvetra.learnc.adapter.TabPagerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The Learn C pager: one tab for the beginner course map and one for the expert map. Both maps look
 * up their views through the activity, so every page is kept created.
 */
public class Learn_C_ViewPager extends Fragment {

    /**
     * The order of this list is the page order: position 0 is the beginner map and position 1 is
     * the expert map.
     */
    private List<TabPagerItem> mTabs = new ArrayList<TabPagerItem>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tabs are added in onCreate rather than onCreateView, so building the view again does
        // not add them twice.
        mTabs.add(new TabPagerItem("BEGINNER", Learn_C_Main_Beg.newInstance("BEGINNER")));
        mTabs.add(new TabPagerItem("EXPERT", Learn_C_Main_Exp.newInstance("EXPERT")));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_learn_c_viewpager, container, false);
        getActivity().setTitle(R.string.learn_c);

        ViewPager mViewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        // Both pages stay created, not only the one shown and its neighbour.
        mViewPager.setOffscreenPageLimit(mTabs.size());
        // The child fragment manager makes this fragment, not the activity, the owner of the page
        // fragments.
        mViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), mTabs));

        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return rootView;
    }

    private static class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<TabPagerItem> mTabs;

        ViewPagerAdapter(FragmentManager fragmentManager, List<TabPagerItem> tabs) {
            super(fragmentManager);
            mTabs = tabs;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it has no fragment for the position
            // yet, and reuses the one it already added after that.
            return mTabs.get(position).getFragment();
        }

        @Override
        public int getCount() {
            return mTabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabs.get(position).getTitle();
        }
    }
}
