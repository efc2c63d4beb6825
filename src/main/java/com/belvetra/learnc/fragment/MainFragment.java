/*
 * Passes the text through the fragment's argument bundle: newInstance stores it under
 * TEXT_FRAGMENT and onCreateView reads it back into the title view, so the text is still there
 * when the framework recreates the fragment from its saved arguments.
 */
package com.belvetra.learnc.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvetra.learnc.R;

/**
 * Shows the text given to newInstance. The drawer uses it for positions that have no screen of
 * their own.
 */
public class MainFragment extends Fragment {

    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";

    public static MainFragment newInstance(String text){
        MainFragment mFragment = new MainFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString(TEXT_FRAGMENT, text);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // False here because the fragment manager attaches the returned view to the container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);

        TextView mTxtTitle = (TextView) rootView.findViewById(R.id.txtTitle);
        // Needs the bundle set by newInstance; a fragment made with the plain constructor has no
        // arguments.
        mTxtTitle.setText(getArguments().getString(TEXT_FRAGMENT));

        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return rootView;
    }
}
