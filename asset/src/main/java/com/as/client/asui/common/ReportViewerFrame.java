package com.as.client.asui.common;

import com.as.common.messages.ReportDataMessage;

import java.util.Map;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

/**
 * A window showing a printed-style report: its rows are the report data's items, each a map of
 * column name to value (the columns are the first row's names); items of another kind are shown
 * as one column of text. The frame's name is the report's name (FrameCache finds it by it).
 */
public class ReportViewerFrame extends JFrame {

    private final DefaultTableModel model = new DefaultTableModel() {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    private final JTable table = new JTable(model);

    public ReportViewerFrame() {
        // Closing disposes the frame rather than hiding it.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // Sorting reorders the view only; model rows stay in item order.
        table.setAutoCreateRowSorter(true);
        setContentPane(new JScrollPane(table));
        setSize(900, 500);
    }

    public void setReportName(String name) {
        setName(name);
    }

    public void setReportData(ReportDataMessage data) {
        // Null items give an empty table with one column.
        Vector items = data.getItems() == null ? new Vector() : data.getItems();
        Vector<String> columns = new Vector<>();
        // Columns come from the first item only, in its key order. Keys missing from later maps
        // give null cells, and extra keys are dropped.
        if (!items.isEmpty() && items.get(0) instanceof Map) {
            for (Object name : ((Map) items.get(0)).keySet()) {
                columns.add(String.valueOf(name));
            }
        } else {
            // The single column is titled with the report title, or "" when there is none.
            columns.add(data.getTitle() == null ? "" : data.getTitle());
        }
        Vector<Vector> rows = new Vector<>();
        for (Object item : items) {
            Vector row = new Vector();
            // A non-map item gives a one-cell row in the first column. When the first item is not
            // a map, a later map is looked up under the title.
            if (item instanceof Map) {
                for (String column : columns) {
                    row.add(((Map) item).get(column));
                }
            } else {
                row.add(item);
            }
            rows.add(row);
        }
        // Replaces all rows and columns at once.
        model.setDataVector(rows, columns);
    }
}
