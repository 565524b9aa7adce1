/*
 * Shared constants: category codes "0" to "7", preference file and key names, and a static counter
 * with its preference key.
 */
package com.zennorio.com.Constants;

public class MyConstans {

    public static String CAT_RAIN = "0";
    public static String CAT_ANIMALS = "1";
    public static String CAT_THUNDER = "2";
    public static String CAT_POPULAR = "3";
    public static String CAT_OCEAN = "4";
    public static String CAT_MEDITATION = "5";
    public static String CAT_INSRUMENTS = "6";
    public static String CAT_AIR = "7";

    public static final String SHARED_PREF =  "shred_pref";
    public static final String SHARED_PREF_ADAPTER =  "shred_pref_adapter";
    public static final String MY_JSON =  "my_json";


    public static final String ADDS_COUNTER = "addcounter";
    /**
     * Static and not final, so it lives for the process and any class can change it.
     */
    public static int ADD_COUNTER = 0;
}
