package com.as.client.asui.common;

import java.util.Hashtable;

/**
 * Column settings of one report id (ClientManager.getColumnSetting): a value per key, e.g. the view mode a track
 * report was asked with.
 */
public class ColumnSetting {

    private final Hashtable<Object, Integer> values = new Hashtable<>();

    public void setValue(Object key, int value) {
        // A null key is dropped, because Hashtable rejects null keys.
        if (key != null) {
            values.put(key, value);
        }
    }
}
