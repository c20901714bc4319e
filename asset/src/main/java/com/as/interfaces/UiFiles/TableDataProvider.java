package com.as.interfaces.UiFiles;

import java.awt.event.MouseEvent;

/**
 * Supplies the columns, cells and actions of a table shown by the client's table panels
 * (DataTable, DataTablePanel, the report panels). The table asks its provider for everything
 * it shows.
 */
public interface TableDataProvider {

    /** True when the totals row shows a total for this column. */
    boolean showTotalForColumn(int columnIndex);

    /**
     * Holds every model column, including those at or past getVisibleColumnCount.
     */
    String[] getColumnNames();

    /**
     * Returning false for every cell makes the table read-only.
     */
    boolean isCellEditable(int rowIndex, int columnIndex);

    /** Columns from this count on exist in the model but are not shown. */
    int getVisibleColumnCount();

    /** The class of a column's values (lower-case c, as every provider names it). */
    Class getcolumnClass(int columnIndex);

    Object getValueAt(int rowIndex, int columnIndex);

    void setValueAt(Object value, int rowIndex, int columnIndex);

    /**
     * Gets mouse clicks on the table; a provider may leave it empty.
     */
    void tableMouseClickedAction(MouseEvent event);

    /** Sets widths and renderers; called once the provider is bound to its table. */
    void setTableAttributes();

    /** The table's Refresh button. */
    void refreshTable();

    /** Title used for printing and export. */
    String getReportTitle();

    /**
     * Identifies the provider; AssetAttributesRelationTableModel returns its class name.
     */
    String getParentName();

    /** The table's Add button. */
    void getAddBtnAction();
}
