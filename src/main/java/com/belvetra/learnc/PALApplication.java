/*
 * Sets up the application: Parse's local datastore is enabled before Parse.initialize, as the
 * Parse SDK requires, and then MultiDex is installed.
 */
package com.belvetra.learnc;

import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.parse.Parse;

public class PALApplication extends MultiDexApplication
{
    @Override
    public void onCreate() {
        super.onCreate();
        Parse.enableLocalDatastore(this);

        Parse.initialize(this);
        MultiDex.install(this);
    }
}
