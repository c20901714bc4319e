package com.as.client.asui.common;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * Sorts master records for the combos.
 */
public class ListSorter {

    private static ListSorter instance;

    public static synchronized ListSorter getInstance() {
        if (instance == null) {
            instance = new ListSorter();
        }
        return instance;
    }

    /** The names of the records (null ones left out), sorted ignoring case: ascending, or descending with false. */
    public Vector sort(Vector records, boolean ascending) {
        // The result holds names, not records, and null records have already been dropped.
        Vector<String> names = ListHelper.getInstance().toNameList(records);
        Comparator<String> order = String.CASE_INSENSITIVE_ORDER;
        // Collections.sort is stable, so names that are equal ignoring case keep their server
        // order in both directions.
        Collections.sort(names, ascending ? order : order.reversed());
        return names;
    }
}
