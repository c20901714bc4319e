package com.as.client.asui.common;

import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.UiFiles.TableDataProvider;
import com.as.interfaces.cellRenderer.SerialNumberCell;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * The client's table: a JTable over a Vector of row objects whose cells come from a
 * TableDataProvider (a form or a report model). It has a popup menu, optional sorting, and a
 * totals row under the table for the columns the provider asks totals for (the serial-number
 * column counts the rows, numeric columns are summed). Row indexes handed out are indexes into the
 * row Vector, whatever the sort order. DataTablePanel and the report panels' table are this class.
 */
public class DataTable extends JPanel {

    private final JTable table;
    private final JTable totalsTable;
    private final JPopupMenu popupMenu = new JPopupMenu();
    private final RowModel rowModel = new RowModel();
    private final TotalsModel totalsModel = new TotalsModel();
    private TableDataProvider provider;
    private Vector rows = new Vector();

    public DataTable() {
        table = new JTable(rowModel);
        // With a row sorter the view row and the model row can differ. Every index this class
        // hands out or takes is converted to a model index first.
        table.setAutoCreateRowSorter(true);
        table.setFillsViewportHeight(true);
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        table.setDefaultRenderer(SerialNumberCell.class, new SerialNumberCell());
        table.setDefaultEditor(Date.class, new DateCellEditor());
        table.setComponentPopupMenu(popupMenu);
        table.getTableHeader().setReorderingAllowed(true);
        // The totals row only follows the table's column widths: fitting them to its own (wider) width
        // too would make the two tables resize the shared columns in turn without end (and stop editing).
        totalsTable = new JTable(totalsModel, table.getColumnModel()) {
            @Override
            public void doLayout() {
            }
        };
        // The totals row takes no focus or selection, so keyboard and mouse selection stay on the
        // table.
        totalsTable.setFocusable(false);
        totalsTable.setRowSelectionAllowed(false);
        // Stays hidden until updateTotals finds a column whose total is asked for.
        totalsTable.setVisible(false);
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // The popup trigger comes on press on some platforms and on release on others, so
                // both events are checked.
                selectRowUnderPopup(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                selectRowUnderPopup(e);
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                // A click that leaves no row selected, such as one below the last row, is not
                // passed to the provider.
                if (provider != null && getSelectedRow() >= 0) {
                    provider.tableMouseClickedAction(e);
                }
            }
        });
        table.getSelectionModel().addListSelectionListener(e -> {
            // This runs only once the selection has settled and is empty. The flag is true unless
            // the selection mode was changed to single selection.
            if (!e.getValueIsAdjusting() && table.getSelectedRowCount() == 0 && provider instanceof ReportView) {
                ((ReportView) provider).handleSelectionCleared(
                        table.getSelectionModel().getSelectionMode() != ListSelectionModel.SINGLE_SELECTION);
            }
        });
        setLayout(new BorderLayout());
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(totalsTable, BorderLayout.SOUTH);
    }

    private void selectRowUnderPopup(MouseEvent e) {
        if (e.isPopupTrigger()) {
            int row = table.rowAtPoint(e.getPoint());
            // Right-clicking a row that is already selected keeps a multi-row selection intact.
            if (row >= 0 && !table.isRowSelected(row)) {
                table.setRowSelectionInterval(row, row);
            }
        }
    }

    /** Binds the provider of columns and cells and lets it set its widths and renderers. */
    public void setProvider(TableDataProvider provider) {
        this.provider = provider;
        // The columns are rebuilt before setTableAttributes runs, so the widths and renderers it
        // sets land on the new columns instead of being thrown away.
        rowModel.fireTableStructureChanged();
        totalsModel.fireTableStructureChanged();
        // The provider must not be null. It is stored before this call, so a null one fails here.
        provider.setTableAttributes();
        updateTotals();
    }

    public void setModel(TableDataProvider provider) {
        setProvider(provider);
    }

    public void setTableModel(TableDataProvider provider) {
        setProvider(provider);
    }

    public void setHandler(TableDataProvider provider) {
        setProvider(provider);
    }

    public TableDataProvider getProvider() {
        return provider;
    }

    /** Shows the rows of this Vector; the Vector itself is kept, so later changes to it show on refresh(). */
    public void setData(Vector rows) {
        // A null argument becomes an empty Vector, so rows is never null.
        this.rows = rows == null ? new Vector() : rows;
        refresh();
    }

    public void setRows(Vector rows) {
        setData(rows);
    }

    public Vector getData() {
        return rows;
    }

    public Vector getRows() {
        return rows;
    }

    public Vector getAllItems() {
        return rows;
    }

    /** The row objects in the order they are shown (sorted or not). */
    public Vector getDisplayedRows() {
        Vector shown = new Vector();
        for (int i = 0; i < table.getRowCount(); i++) {
            shown.add(rows.elementAt(table.convertRowIndexToModel(i)));
        }
        return shown;
    }

    /** Index in the row Vector of the first selected row, -1 when none is selected. */
    public int getSelectedRow() {
        int viewRow = table.getSelectedRow();
        // The model index stays valid for rows.elementAt whatever the sort order.
        return viewRow < 0 ? -1 : table.convertRowIndexToModel(viewRow);
    }

    public int getSelectedRowIndex() {
        return getSelectedRow();
    }

    /** The selected row objects, in the order shown. */
    public Vector getSelectedObjects() {
        Vector selected = new Vector();
        for (int viewRow : table.getSelectedRows()) {
            selected.add(rows.elementAt(table.convertRowIndexToModel(viewRow)));
        }
        return selected;
    }

    public Vector getSelectedRows() {
        return getSelectedObjects();
    }

    public Vector getSelectedItems() {
        return getSelectedObjects();
    }

    public JTable getTable() {
        return table;
    }

    /** The component that carries the popup menu (the table). */
    public Component getTableComponent() {
        return table;
    }

    public JPopupMenu getPopupMenu() {
        return popupMenu;
    }

    public JPopupMenu getPopupTarget() {
        return popupMenu;
    }

    public void setSortingEnabled(boolean enabled) {
        // Turning auto-creation off does not remove the current sorter, so it is cleared here.
        // Turning it on again installs a new sorter, and the previous sort keys are lost.
        table.setAutoCreateRowSorter(enabled);
        if (!enabled) {
            table.setRowSorter(null);
        }
    }

    /**
     * The lookup is by model index, because the user may drag header columns into another order.
     * It returns null when there is no such column.
     */
    private TableColumn column(int modelIndex) {
        Enumeration<TableColumn> columns = table.getColumnModel().getColumns();
        while (columns.hasMoreElements()) {
            TableColumn c = columns.nextElement();
            if (c.getModelIndex() == modelIndex) {
                return c;
            }
        }
        return null;
    }

    /** Sets the preferred and the largest width of a column. */
    public void setColumnWidth(int col, int preferredWidth, int maxWidth) {
        TableColumn c = column(col);
        if (c != null) {
            c.setPreferredWidth(preferredWidth);
            c.setMaxWidth(maxWidth);
            // Setting the width applies it now; the preferred width alone waits for the next
            // layout.
            c.setWidth(preferredWidth);
        }
    }

    public void setColumnRenderer(int col, TableCellRenderer renderer) {
        TableColumn c = column(col);
        if (c != null) {
            c.setCellRenderer(renderer);
        }
    }

    /** Shows the current contents of the row Vector again. */
    public void refresh() {
        rowModel.fireTableDataChanged();
        updateTotals();
    }

    public void refreshCell(int row, int col) {
        // row and col are model indexes.
        rowModel.fireTableCellUpdated(row, col);
        updateTotals();
    }

    /** Call after a row was appended to the row Vector: shows it and selects it. */
    public void afterRowAdded() {
        refresh();
        if (!rows.isEmpty()) {
            // The appended element is last in the model, but it may sit elsewhere once sorted.
            int viewRow = table.convertRowIndexToView(rows.size() - 1);
            table.setRowSelectionInterval(viewRow, viewRow);
            table.scrollRectToVisible(table.getCellRect(viewRow, 0, true));
        }
    }

    /** Call after the selected row object was changed: shows it and keeps it selected. */
    public void afterRowModified() {
        // This is read before refresh(), because fireTableDataChanged clears the selection.
        int selected = getSelectedRow();
        refresh();
        // This skips reselection when the Vector shrank meanwhile.
        if (selected >= 0 && selected < rows.size()) {
            int viewRow = table.convertRowIndexToView(selected);
            table.setRowSelectionInterval(viewRow, viewRow);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        table.setEnabled(enabled);
    }

    @Override
    public void setToolTipText(String text) {
        super.setToolTipText(text);
        table.setToolTipText(text);
    }

    private void updateTotals() {
        boolean any = false;
        if (provider != null) {
            for (int c = 0; c < rowModel.getColumnCount(); c++) {
                // The totals row shows if any one column has a total. Every column is still asked.
                any |= provider.showTotalForColumn(c);
            }
        }
        totalsTable.setVisible(any);
        // The values are refreshed even while hidden, so they are current when the row appears.
        totalsModel.fireTableDataChanged();
    }

    /** The total shown under a column: the row count for the serial column, else the sum of its numbers. */
    public Object getTotal(int col) {
        if (provider == null || !provider.showTotalForColumn(col)) {
            return null;
        }
        // For the serial column the total is the row count, e.g. 3 rows give 3.
        if (SerialNumberCell.class.isAssignableFrom(provider.getcolumnClass(col))) {
            return rows.size();
        }
        BigDecimal sum = BigDecimal.ZERO;
        // The sum runs over model rows, so sorting does not change it.
        for (int r = 0; r < rows.size(); r++) {
            Object value = provider.getValueAt(r, col);
            // null and non-numeric values are skipped. Other Numbers go through toString(), so a
            // Double 0.1 adds exactly 0.1; with 1.5 and an Integer 2 the total is 3.5.
            if (value instanceof BigDecimal) {
                sum = sum.add((BigDecimal) value);
            } else if (value instanceof Number) {
                sum = sum.add(new BigDecimal(value.toString()));
            }
        }
        return sum;
    }

    private final class RowModel extends AbstractTableModel {

        @Override
        public int getRowCount() {
            // With no provider the table has no rows and no columns.
            return provider == null ? 0 : rows.size();
        }

        @Override
        public int getColumnCount() {
            return provider == null ? 0 : provider.getVisibleColumnCount();
        }

        @Override
        public String getColumnName(int col) {
            // The provider's names array must cover every visible column.
            return provider.getColumnNames()[col];
        }

        /** The provider's class, unless the first row's value is of another kind (then Object). */
        @Override
        public Class<?> getColumnClass(int col) {
            Class declared = provider.getcolumnClass(col);
            // With no rows the declared class stands. Otherwise the first row decides: a declared
            // BigDecimal column whose first value is a String reports Object, so JTable picks its
            // generic renderer and editor.
            if (SerialNumberCell.class.isAssignableFrom(declared) || rows.isEmpty()) {
                return declared;
            }
            Object first = provider.getValueAt(0, col);
            return first == null || declared.isInstance(first) ? declared : Object.class;
        }

        @Override
        public boolean isCellEditable(int row, int col) {
            return provider.isCellEditable(row, col);
        }

        @Override
        public Object getValueAt(int row, int col) {
            return provider.getValueAt(row, col);
        }

        @Override
        public void setValueAt(Object value, int row, int col) {
            provider.setValueAt(value, row, col);
            // After the provider stores the value, the cell is redrawn and the totals recomputed.
            fireTableCellUpdated(row, col);
            updateTotals();
        }
    }

    private final class TotalsModel extends AbstractTableModel {

        @Override
        public int getRowCount() {
            // Always exactly one row.
            return 1;
        }

        @Override
        public int getColumnCount() {
            return rowModel.getColumnCount();
        }

        @Override
        public Object getValueAt(int row, int col) {
            return getTotal(col);
        }
    }

    /** Date cells are typed as the date fields take them (dd/MM/yyyy); a text that is no date keeps the cell editing. */
    private static final class DateCellEditor extends DefaultCellEditor {

        /**
         * Only the field's text field is handed to the table; the DateField holds the parsing.
         */
        private final DateField field;

        DateCellEditor() {
            this(new DateField());
        }

        private DateCellEditor(DateField field) {
            super(field.editor);
            this.field = field;
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int col) {
            // The value is written as formatted text; anything that is not a Date leaves the field
            // empty.
            super.getTableCellEditorComponent(table, value, selected, row, col);
            field.setDate(value instanceof Date ? (Date) value : null);
            return field.editor;
        }

        @Override
        public Object getCellEditorValue() {
            return field.getDate();
        }

        @Override
        public boolean stopCellEditing() {
            // An empty field also counts as no date, so a date cell cannot be left blank through
            // this editor.
            return field.getDate() != null && super.stopCellEditing();
        }
    }
}
