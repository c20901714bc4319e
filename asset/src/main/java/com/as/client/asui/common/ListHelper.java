package com.as.client.asui.common;

import com.as.common.messages.MasterRecord;

import java.util.Collection;
import java.util.Vector;

/**
 * Lists of master records as the combos and selectors show them: by name.
 */
public class ListHelper {

    private static ListHelper instance;

    public static synchronized ListHelper getInstance() {
        if (instance == null) {
            instance = new ListHelper();
        }
        return instance;
    }

    /** The names of the records, in their order (null records are left out). */
    public Vector<String> toNameList(Collection records) {
        // Records must not be null; pass an empty collection when there are none.
        Vector<String> names = new Vector<>();
        for (Object record : records) {
            if (record != null) {
                names.add(nameOf(record));
            }
        }
        return names;
    }

    /** The name of a master record; a text is its own name; "" for null. */
    public static String nameOf(Object record) {
        if (record == null) {
            return "";
        }
        if (record instanceof MasterRecord) {
            // A MasterRecord without a name gives null here, whereas a null record gives "".
            return ((MasterRecord) record).getName();
        }
        // Any other object uses toString, so plain strings pass through unchanged.
        return record.toString();
    }
}
