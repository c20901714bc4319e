/*
 * Report table for asset purchase transactions. loadFromMessage takes a ReportMessage, stores its
 * date range, account, selected ids and sales-invoice flag, sets the title and border, and
 * replaces the rows with a copy of its items. refreshTable sends those stored filters again under
 * key JIR_A. getValueAt maps each TransactionBean onto 25 columns and resolves names through the
 * controller, HsnCatalog and TaxSettings. The popup menu listener, attached in the constructor,
 * acts on the first selected row: modify, add asset details, print, and generate, cancel or print
 * an e-invoice. handleRowSelection with 0, the index of the only combo entry, opens the selected
 * rows in a GST register viewer.
 */
package com.norrivio.asset;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.ClientContext;
import com.as.client.asui.common.FeatureFlags;
import com.as.client.asui.common.HsnCatalog;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.PopupMenuManager;
import com.as.client.asui.common.ReportTablePanel;
import com.as.client.asui.common.ReportViewerFrame;
import com.as.client.asui.common.ScreenUtils;
import com.as.client.asui.common.TaxSettings;
import com.as.client.asui.common.TransactionConverter;
import com.as.client.asui.common.TransactionValidator;
import com.as.client.asui.common.ValueFormatter;
import com.as.common.BaseMessage;
import com.as.common.messages.InvoiceMessage;
import com.as.common.messages.ReportDataMessage;
import com.as.common.messages.ReportMessage;
import com.as.common.messages.TransactionBean;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.DateCellRenderer;
import com.as.interfaces.cellRenderer.SerialNumberCell;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JMenuItem;

public final class AssetPurchaseTableModel implements ReportTableModel {

    private ReportTablePanel tableView = null;
    private AssetMessageHandler controller = null;
    /**
     * Taken from ClientContext once. It formats the tax amount columns and the dates in the title.
     */
    private ValueFormatter formatter;
    /**
     * selectedIds, fromDate, toDate and accountId are the filters last set by loadFromMessage,
     * which refreshTable sends again.
     */
    private Vector<Long> selectedIds;
    private Date fromDate;
    private Date toDate;
    private String reportTitle;
    /**
     * Replaced with a new Vector by each setRows call rather than cleared.
     */
    private Vector rows;
    /**
     * Set by loadFromMessage. It picks the fail-message key for Generate EInvoice and is sent
     * again on refresh.
     */
    private boolean salesInvoice = false;
    private long accountId;
    /**
     * Found by its label after the popup items are added. It is null when the menu has no such
     * item.
     */
    private JMenuItem einvoiceMenuItem;

    public AssetPurchaseTableModel(AssetMessageHandler controller, ReportTablePanel tableView) {

        this.controller = controller;
        this.tableView = tableView;
        this.formatter = ClientContext.getInstance().getFormatter();
        this.tableView.getTable().setTableModel(this);
        // With sorting off, the order on screen stays the order of rows, so the serial numbers in
        // column 0 follow the loaded order.
        tableView.getTable().setSortingEnabled(false);
        // Instance field initializers run before this constructor body, so menuActionListener is
        // already set when the menu items for id 713 are wired to it.
        PopupMenuManager.getInstance().addMenuItems(713, this.tableView.getTable().getPopupMenu(), menuActionListener);

        // This lookup must come after addMenuItems, because the item exists only once the group
        // has been added.
        einvoiceMenuItem = (JMenuItem) PopupMenuManager.getInstance().getMenuItem("Generate EInvoice", this.tableView.getTable().getPopupMenu());
        if (einvoiceMenuItem != null) {
            // e-invoice generation is offered only when feature 27 is enabled
            if (FeatureFlags.isEnabled(27)) {
                einvoiceMenuItem.setVisible(true);
            } else {
                einvoiceMenuItem.setVisible(false);
            }
        }
    }
    private final ActionListener menuActionListener = (ActionEvent ae) -> {
        // Commands are matched ignoring case. Events with a null command are ignored.
        if (ae.getActionCommand() != null) {
            if (ae.getActionCommand().equalsIgnoreCase("Modify")) {
                if (tableView.getTable().getSelectedRow() >= 0) {
                    // Every action here uses only the first selected transaction.
                    TransactionBean salesBean = (TransactionBean) tableView.getTable().getSelectedItems().elementAt(0);
                    // Nothing is sent when the validator rejects the transaction.
                    if (TransactionValidator.isValid(salesBean)) {
                        InvoiceMessage msg = new InvoiceMessage();
                        msg.setTransactionDate(com.as.common.utils.DateUtils.convert(salesBean.getCreatedOn()));
                        // The modify, print and generate requests all use transaction type "G".
                        msg.setTransactionType("G");
                        msg.setTransactionId(salesBean.getId());
                        msg.setModifyRequest(true);
                        // The invoice comes back to the journal-invoice window, which loads it in modify mode.
                        RepairTopComponent invoiceWindow = RepairTopComponent.findInstance();
                        invoiceWindow.open();
                        invoiceWindow.requestActive();
                        controller.sendTo(msg, invoiceWindow);
                    }

                } else {
                    MessageDialogs.showError(ClientContext.getInstance().getMainFrame(), "Please select at least One row");
                }

            } else if (ae.getActionCommand().equalsIgnoreCase("Add Asset Details")) {
                if (tableView.getTable().getSelectedRow() >= 0) {
                    TransactionBean rec = (TransactionBean) tableView.getTable().getSelectedItems().elementAt(0);
                    // The dialog receives the transaction first. The request that follows asks for
                    // its asset details, keyed by transaction id, with the account id as reference
                    // and module ASTM.
                    AssetDialog dialog = controller.getWindowManager().getAssetDialog(true);
                    dialog.onMessage(rec);
                    ReportMessage msg = new ReportMessage();
                    msg.setTransactionId(rec.getId());
                    msg.setReferenceId(rec.getAccountId());
                    msg.setModuleName("ASTM");
                    msg.setMessageKey("GET_ASST_DETAILS_PUR");
                    ClientContext.getInstance().sendMessage(msg);
                } else {
                    MessageDialogs.showError(ClientContext.getInstance().getMainFrame(), "Please select at least One row");
                }
            } else if (ae.getActionCommand().equalsIgnoreCase("Print")) {
                if (tableView.getTable().getSelectedRow() >= 0) {
                    TransactionBean rec = (TransactionBean) tableView.getTable().getSelectedItems().elementAt(0);
                    // Print builds the same header as Modify but sets the print flag. It runs no
                    // validator check and sends through ClientContext.
                    InvoiceMessage msg = new InvoiceMessage();
                    msg.setTransactionDate(com.as.common.utils.DateUtils.convert(rec.getCreatedOn()));
                    msg.setTransactionType("G");
                    msg.setTransactionId(rec.getId());
                    msg.setPrintRequest(true);
                    ClientContext.getInstance().sendMessage(msg);
                } else {
                    MessageDialogs.showError(ClientContext.getInstance().getMainFrame(), "Please select at least One row");
                }
            } else if (ae.getActionCommand().equalsIgnoreCase("Generate EInvoice")) {
                if (tableView.getTable().getSelectedRow() >= 0) {
                    TransactionBean rec = (TransactionBean) tableView.getTable().getSelectedItems().elementAt(0);
                    if (TransactionValidator.isValid(rec)) {
                        InvoiceMessage msg = new InvoiceMessage();
                        msg.setTransactionDate(com.as.common.utils.DateUtils.convert(rec.getCreatedOn()));
                        msg.setTransactionType("G");
                        msg.setTransactionId(rec.getId());
                        // The fail-message key depends on the salesInvoice flag from the last
                        // loaded report.
                        if (salesInvoice) {
                            msg.setFailMessage("EINVOICE_SER_SALE");
                        } else {
                            msg.setFailMessage("EINVOICE_SER_INV");
                        }
                        ClientContext.getInstance().sendMessage(msg);
                    }
                } else {
                    MessageDialogs.showError(ClientContext.getInstance().getMainFrame(), "Please select at least One row");
                }
            } else if (ae.getActionCommand().equalsIgnoreCase("Cancel EInvoice")) {
                requestEInvoice(false);
            } else if (ae.getActionCommand().equalsIgnoreCase("Print EInvoice")) {
                requestEInvoice(true);
            }
        }
    };

    /**
     * Rebuilds rows from a copy of rowsIn and shows them. On null, or when the copy fails, the
     * table shows no rows. Exceptions are printed and swallowed.
     */
    private void setRows(Vector<TransactionBean> rowsIn) {
        rows = new Vector();
        ArrayList<String> accounts = new ArrayList();
        try {
            if (rowsIn != null) {
                for (int i = 0; i < rowsIn.size(); i++) {
                    TransactionBean txn = rowsIn.elementAt(i);
                    // Collects each distinct non-null destination once. For example, destinations
                    // A, B, A and null give [A, B], and "All" is appended after the loop.
                    if (txn.getDestination() != null && !accounts.contains(txn.getDestination())) {
                        accounts.add(txn.getDestination());
                    }
                }
                // Vector.clone makes a new Vector that holds the same bean objects, so later
                // changes to rowsIn's membership do not reach the table.
                rows = (Vector<TransactionBean>) rowsIn.clone();

                accounts.add("All");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        tableView.getTable().setRows(rows);
    }

    @Override
    public boolean showTotalForColumn(int columnIndex) {

        // Totals are shown for the serial number, No of Cases (13), Tax1 Amt (14), Tax2 Amt (15),
        // Amount (16) and After Tax-1 (21).
        if (columnIndex == 13 || columnIndex == 0 || columnIndex == 14 || columnIndex == 15 || columnIndex == 16 || columnIndex == 21) {
            return true;
        }
        return false;
    }

    @Override
    public String[] getColumnNames() {
        String[] columnNames = {"#", "Created On", "Inv Date", "Invoice No.", "Account", "Provider", "C Days",
            "Delivery Mode", "G.R.No.", "Destination", "Terms", "Remarks", "Pay Terms", "No of Cases", "Tax1 Amt", "Tax2 Amt", "Amount", "HSN", "Tax-1", "Tax-2", "Type",
            "After Tax-1", "GST No", "E Invoice No.", "Tran Remarks"};
        return columnNames;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getVisibleColumnCount() {
        return getColumnNames().length;
    }

    @Override
    public Class getcolumnClass(int columnIndex) {
        // Holds one class per column in getColumnNames order, 25 entries in all. Columns 1 and 2
        // are Date, and the amount columns are BigDecimal.
        Class[] types = {SerialNumberCell.class, java.util.Date.class, java.util.Date.class, String.class, String.class, String.class,
            Long.class, String.class, String.class, String.class, String.class, String.class, String.class, Long.class,
            BigDecimal.class, BigDecimal.class, BigDecimal.class, String.class, String.class, String.class,
            String.class, BigDecimal.class, String.class, String.class, String.class
        };
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int colIndex) {
        // Out-of-range rows, and rows whose account id is zero or less, show an empty string in
        // every column.
        if (rowIndex >= 0 && rowIndex < rows.size()) {
            final TransactionBean txn = (TransactionBean) rows.elementAt(rowIndex);
            if (txn.getAccountId() > 0) {
                switch (colIndex) {

                    case 0:

                        return rowIndex + 1;

                    case 1:
                        return txn.getCreatedOn();
                    case 2:
                        return txn.getInvoiceDate();
                    case 3:
                        return txn.getInvoiceNo();
                    case 4:
                        // Account and provider names are resolved by id through the controller on
                        // every cell read.
                        return controller.getItemById(txn.getAccountId()).getDisplayName();
                    case 5:
                        return controller.getItemById(txn.getProviderId()).getDisplayName();
                    case 6:
                        return txn.getCreditDays();
                    case 7:
                        return txn.getDeliveryMode();
                    case 8:
                        return txn.getGrNo();
                    case 9:
                        return txn.getDestination();
                    case 10:
                        return txn.getTerms();
                    case 11:
                        return txn.getRemarks();
                    case 12:
                        return txn.getPayTerms();
                    case 13:
                        return txn.getNoOfCases();
                    case 14:

                        // Tax amounts go through the shared formatter, with controller.getCount()
                        // as its first argument.
                        return formatter.formatAmount(controller.getCount(), txn.getTax1Amount());

                    case 15:
                        return formatter.formatAmount(controller.getCount(), txn.getTax2Amount());

                    case 16:
                        // Amount is formatted with AdcNumberFormatter's default instance, unlike
                        // the two tax columns.
                        return AdcNumberFormatter.getDefault().setAmount(txn.getAmount());

                    case 17:
                        return HsnCatalog.getInstance().getHsnCode(txn.getHsnId());

                    case 18:
                        return TaxSettings.getInstance().getTaxName(txn.getTax1Id());

                    case 19:
                        return TaxSettings.getInstance().getTaxName(txn.getTax2Id());

                    case 20:
                        // The Type column shows the transaction's old name.
                        return txn.getOldName();

                    case 21:

                        // The value is the amount minus the tax-2 amount, with each operand passed
                        // through zeroIfNull. For example, amount 1180 and tax-2 amount 90 give
                        // 1090.
                        BigDecimal total = ValueFormatter.zeroIfNull(txn.getAmount()).subtract(ValueFormatter.zeroIfNull(txn.getTax2Amount()));
                        return AdcNumberFormatter.getDefault().setAmount(total);

                    case 22:
                        // The GST number comes from the provider's GST info, and a null number
                        // shows as an empty cell.
                        if (controller.getItemById(txn.getProviderId()).getGstInfo().getGstNumber() != null) {
                            return controller.getItemById(txn.getProviderId()).getGstInfo().getGstNumber();
                        }
                        return "";
                    case 23:
                        return txn.getEInvoiceNo();
                    case 24:
                        // The Tran Remarks column shows the user name.
                        return txn.getUserName();

                }
            }
            return "";
        }
        return "";
    }

    @Override
    public void tableMouseClickedAction(MouseEvent me) {

    }

    @Override
    public void setTableAttributes() {

        // Column 0 gets width 40 for both arguments, and the two date columns get a date renderer.
        tableView.getTable().setColumnWidth(0, 40, 40);
        tableView.getTable().setColumnRenderer(1, new DateCellRenderer());
        tableView.getTable().setColumnRenderer(2, new DateCellRenderer());

    }

    /**
     * Resends the date range, account, ids and mode stored by the last loadFromMessage. Before the first
     * load, all of these are null, and salesInvoice is false.
     */
    @Override
    public void refreshTable() {

        ReportMessage msg = new ReportMessage();
        msg.setFromDate(ValueFormatter.toSqlDate(fromDate));
        msg.setToDate(ValueFormatter.toSqlDate(toDate));
        msg.setSalesInvoice(salesInvoice);
        msg.setAccountId(accountId);
        msg.setItems(selectedIds);
        msg.setMessageKey("JIR_A");
        ClientContext.getInstance().sendMessage(msg);
        // The table is refreshed straight after the request is sent, before any reply has arrived.
        tableView.getTable().refresh();
    }

    @Override
    public String getReportTitle() {
        return reportTitle;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
    }

    @Override
    public void onRefreshRequested() {
    }

    @Override
    public String getParentName() {
        return this.getClass().getName();
    }

    @Override
    public void handleRowSelection(int columnId) {
        // Index 0 is the only entry in getComboBoxModel, "GST Register Report".
        if (columnId == 0) {
            Vector<TransactionBean> selectedRows = tableView.getTable().getSelectedItems();
            Vector vos = new Vector();
            for (int i = 0; i < selectedRows.size(); i++) {
                // Each selected transaction is converted to a value object before it goes to the
                // viewer.
                vos.add(TransactionConverter.toVO(selectedRows.elementAt(i)));
            }

            ReportDataMessage msg = new ReportDataMessage();
            msg.setTitle(reportTitle);
            msg.setItems(vos);
            msg.setMessageKey("GRR");
            // A frame cached under the report name is reused. Otherwise a new viewer is created.
            ReportViewerFrame frame = (ReportViewerFrame) controller.getClientManager().getFrameCache().getFrame("GST Register Report");
            if (frame == null) {
                frame = new ReportViewerFrame();
            }

            frame.setReportName("GST Register Report");
            frame.setReportData(msg);
            frame.setTitle(reportTitle);
            frame.setVisible(true);
            // The frame is centred using its current size, after it has been shown.
            frame.setLocation(ScreenUtils.getCenteredLocation(frame.getSize()));
        }
    }

    @Override
    public void handleSelectionCleared(Boolean multipleSelection) {
    }

    @Override
    public ComboBoxModel getComboBoxModel() {
        String comboItems[] = {"GST Register Report"};
        DefaultComboBoxModel cm = new DefaultComboBoxModel(comboItems);
        return cm;
    }

    @Override
    public void loadFromMessage(BaseMessage msg) {

        // Other message types are ignored and leave rows and filters unchanged.
        if (msg instanceof ReportMessage) {
            ReportMessage message = (ReportMessage) msg;

            this.fromDate = message.getFromDate();
            this.toDate = message.getToDate();

            String frdate = formatter.formatDate(fromDate);
            String todate = formatter.formatDate(toDate);
            // For example, dates formatted as A and B give the title "Assets Purchase list from A
            // to B", which is also shown in the panel border.
            this.reportTitle = "Assets Purchase list from " + frdate + " to " + todate;
            tableView.setBorder(AssetMessageHandler.createHeaderBorder(reportTitle));

            this.selectedIds = message.getSelectedIds();
            this.accountId = message.getAccountId();
            // The filters are stored before the rows, so a later refreshTable sends the same query
            // again.
            setRows(message.getItems());
            this.salesInvoice = message.isSalesInvoice();

        }
    }

    @Override
    public void getAddBtnAction() {

    }

    /**
     * Both cancel (printRequest false) and print (true) send GET_SERVICE_IRN, differing only in
     * the print flag. A row without an e-invoice number only gets a warning.
     */
    private void requestEInvoice(boolean printRequest) {
        if (tableView.getTable().getSelectedRow() >= 0) {
            TransactionBean rec = (TransactionBean) tableView.getTable().getSelectedItems().elementAt(0);
            if (rec.getEInvoiceNo() != null && !rec.getEInvoiceNo().isEmpty()) {
                // The one record goes both as the item list and, through its id, as the reference
                // id.
                Vector<TransactionBean> beans = new Vector();
                beans.add(rec);
                ReportMessage msg = new ReportMessage();
                msg.setMessageKey("GET_SERVICE_IRN");
                msg.setPrintRequest(printRequest);
                msg.setItems(beans);
                msg.setReferenceId(rec.getId());
                ClientContext.getInstance().sendMessage(msg);
            } else {
                MessageDialogs.showWarning(ClientContext.getInstance().getMainFrame(), "E-Invoice Not Generated for this invoice ");
            }

        } else {
            MessageDialogs.showError(ClientContext.getInstance().getMainFrame(), "Please select at least One row");
        }

    }

}
