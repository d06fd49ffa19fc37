/*
 * Holds process-wide mutable static values, among them an install source and a launch counter.
 */
package com.bribeza.base.app;

public class AppConfig {

    public static String installSource;

    public static String gpSource = "gp";

    public static int launchCounter = 0;

    public static String cachedValue = "";


    public static final String ENCODED_KEY = "lyedauwpcvls";

}
