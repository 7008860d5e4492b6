// Stand-in for DBFlow's StringUtils: only the members this app calls.
package com.raizlabs.android.dbflow;

public class StringUtils {
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
