package com.belvetra.learnc;

/**
 * Static container class for holding a reference to the developer key.
 */
public class DeveloperKey {

    /**
     * Static constant, readable without an instance.
     */
    public static final String DEVELOPER_KEY = "YOUR_API_KEY";

}
