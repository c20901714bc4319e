package com.as.interfaces.cellRenderer;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a date cell as dd-MM-yyyy; other values as their text, null as empty.
 */
public class DateCellRenderer extends DefaultTableCellRenderer {

    /**
     * The formatter holds state and is kept per renderer instance, so it is not shared between
     * renderers.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");

    public DateCellRenderer() {
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    protected void setValue(Object value) {
        // Subclasses of Date, such as java.sql dates and timestamps, also show as dd-MM-yyyy, and
        // any time part is dropped.
        if (value instanceof Date) {
            setText(format.format((Date) value));
        } else {
            super.setValue(value);
        }
    }
}
