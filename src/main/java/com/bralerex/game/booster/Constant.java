/*
 * Tests whether a package name already appears in a list of listitem entries; InstallappsList uses
 * the status code to skip apps already on the main list.
 */
package com.bralerex.game.booster;

import java.util.ArrayList;

public class Constant {
    private static int status, matchIndex;

    // Returns 1 if a package in arr matches key (ignoring case), otherwise 2
    public static int contain(ArrayList<listitem> arr, String key) {
        int i;
        status = 2;
        for (i = 0; i < arr.size(); i++) {
            String packageName = arr.get(i).getPackege();
            // The comparison ignores case and the first match stops the scan, so each entry's
            // package must be non-null.
            if (packageName.equalsIgnoreCase(key)) {
                status = 1;
                matchIndex = i;
                break;
            } else
                status = 2;
        }
        return status;
    }
}
