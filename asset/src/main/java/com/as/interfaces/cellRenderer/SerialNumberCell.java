package com.as.interfaces.cellRenderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Column class of a table's serial-number column ("#"). As a renderer it shows the row's position
 * in the table as seen (1, 2, 3, ... also after sorting). Its subclasses are the same column under
 * other names, so a table that installs it for this class renders them all.
 */
public class SerialNumberCell extends DefaultTableCellRenderer {

    public SerialNumberCell() {
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        // The cell's value is ignored; the view row plus one is shown, so numbers follow the sort
        // order. Row 0 shows 1, row 4 shows 5.
        return super.getTableCellRendererComponent(table, row + 1, isSelected, hasFocus, row, column);
    }
}
