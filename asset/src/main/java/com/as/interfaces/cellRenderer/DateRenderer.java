package com.as.interfaces.cellRenderer;

/**
 * The date renderer under its other name.
 */
public class DateRenderer extends DateCellRenderer {
}
