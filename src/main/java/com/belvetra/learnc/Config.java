package com.belvetra.learnc;

/**
 * Class containing the Google API developer key
 *
 */
public class Config {

	// Google API Key
	public final static String DEVELOPER_KEY = "YOUR_API_KEY";

}
