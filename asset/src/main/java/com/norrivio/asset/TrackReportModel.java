/*
 * Table model for the track report: it shows the slip entries delivered in a TrackRequest and
 * turns popup menu commands into controller, dialog or server requests. applyRequest stores the
 * request, sets the title and hands the non-null entries to the table panel through
 * updateSelectedRows. getValueAt then reads cells from that row list and resolves names through
 * the ClientManager maps. refreshTable and printSlip send new TrackRequest messages through
 * ClientManager, and the menu listener routes received-date work to AssetController and remark
 * edits to RemarksDialog. applyRequest must run before getValueAt or refreshTable, since both read
 * state that it sets.
 */
package com.norrivio.asset;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.BarcodeUtil;
import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.FormatUtil;
import com.as.client.asui.common.LabelProvider;
import com.as.client.asui.common.MessageUtil;
import com.as.client.asui.common.PopupMenuFactory;
import com.as.client.asui.common.ReportView;
import com.as.client.asui.commonUI.RemarksDialog;
import com.as.common.BaseMessage;
import com.as.common.SlipEntry;
import com.as.common.messages.MasterRecord;
import com.as.common.messages.TrackRequest;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.SerialNoCell;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JMenuItem;

public final class TrackReportModel implements ReportTableModel {

    /**
     * Supplies the session, the header border and the item map used to build the title.
     */
    private final AssetMessageHandler owner;
    private final ReportView view;
    private final FormatUtil formatter;
    /**
     * Rows shown in the table; created on the first non-null update and reused after that.
     */
    private Vector selectedRows;
    private String reportTitle;
    /**
     * The last applied request, kept so that refreshTable can rebuild the query; it is null until
     * applyRequest runs.
     */
    private TrackRequest trackRequest = null;
    private final ClientManager session;
    /**
     * Dispatches popup commands by their action text, trimmed and compared ignoring case, so "
     * Print Slip " and "print slip" both match. Events that do not come from a JMenuItem, or that
     * carry no command, are ignored.
     */
    private final ActionListener menuListener = new ActionListener() {
        @Override
        public final void actionPerformed(final ActionEvent e) {
            if (e.getSource() instanceof JMenuItem && e.getActionCommand() != null) {
                if (e.getActionCommand().trim().equalsIgnoreCase("Enter Received Date")) {
                    Vector filterData = new Vector();
                    // Only the first selected row decides whether the whole selection already has
                    // a received date. An empty selection gets the same message as Modify.
                    Vector v = view.getTablePanel().getSelectedRows();
                    // Checked before elementAt(0), which would throw on an empty vector.
                    if (v.isEmpty()) {
                        MessageUtil.showMessage(ClientManager.getInstance().getMainFrame(), "Please select Ledger row only.");
                        return;
                    }
                    SlipEntry slip = (SlipEntry) v.elementAt(0);
                    if (slip.getOldName() == null) {
                        // Copies the selection into a new vector before it is passed to the
                        // controller.
                        v.forEach(d -> filterData.add(d));
                        if (filterData.size() > 0) {
                            AssetController ctrl = AssetController.getInstance();
                            // The controller gets the mode first, then the rows, and is shown
                            // last.
                            ctrl.showMode("ENTER_REC_DATE");
                            ctrl.setDetails(filterData);
                            ctrl.showView(true);
                        }
                    } else {
                        MessageUtil.showMessage(ClientManager.getInstance().getMainFrame(), "Received Date is Already Defined");
                    }
                } else if (e.getActionCommand().trim().equalsIgnoreCase("Modify Received Date")) {
                    // Unlike Enter, Modify does not check whether a received date exists; any
                    // non-empty selection is passed on.
                    Vector filterData = new Vector();
                    Vector v = view.getTablePanel().getSelectedRows();
                    v.forEach(d -> filterData.add(d));
                    if (filterData.size() > 0) {
                        AssetController ctrl = AssetController.getInstance();
                        ctrl.showMode("MODIFY_REC_DATE");
                        ctrl.setDetails(filterData);
                        ctrl.showView(true);
                    } else {
                        MessageUtil.showMessage(ClientManager.getInstance().getMainFrame(), "Please select Ledger row only.");
                    }

                } else if (e.getActionCommand().trim().equalsIgnoreCase("Print Slip")) {
                    printSlip();
                } else if (e.getActionCommand().trim().equalsIgnoreCase("Modify Remarks")) {
                    modifyRemarks();
                }

            }
        }
    };

    /**
     * Wires itself to the view at construction: it hides the button panel, becomes the table's
     * model and registers menuListener for the table's popup under menu id 267.
     */
    public TrackReportModel(final AssetMessageHandler messageHandler, final ReportView view) {
        owner = messageHandler;
        // The session comes from the handler, while the date formatter comes from the
        // ClientManager singleton.
        session = messageHandler.getClientManager();
        this.view = view;
        formatter = ClientManager.getInstance().getDateFormatter();
        this.view.getButtonPanel().setVisible(false);
        this.view.getTablePanel().setModel(this);
        PopupMenuFactory.getInstance().register(267, this.view.getTablePanel().getTable(), menuListener);

    }

    /**
     * Null input leaves the current rows untouched. Null entries are dropped, so [a, null, b]
     * shows two rows numbered 1 and 2. Any exception, such as an element that is not a SlipEntry,
     * is printed and swallowed, and the list keeps whatever rows were added before it.
     */
    private void updateSelectedRows(final java.util.Vector v) {
        if (v != null) {
            try {
                if (selectedRows != null) {
                    selectedRows.clear();
                } else {
                    selectedRows = new Vector();
                }
                for (SlipEntry slip : (Vector<SlipEntry>) v) {
                    if (slip != null) {
                        selectedRows.add(slip);
                    }
                }
                view.getTablePanel().setRows(selectedRows);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The total-column, refresh-flag and refresh-data hooks do nothing here, and getComboBoxModel
     * returns null.
     */
    @Override
    public void setTotalColumn(int colNo) {
    }

    @Override
    public void setRefreshFlag(Boolean refresh) {
    }

    @Override
    public void refreshData() {
    }

    @Override
    public ComboBoxModel getComboBoxModel() {
        return null;
    }

    @Override
    public final void applyRequest(final BaseMessage req) {
        // Other message types are ignored and leave the table as it was.
        if (req instanceof TrackRequest) {
            final TrackRequest request = (TrackRequest) req;
            trackRequest = request;
            // Stores the request's view mode in column setting 5003 of the session, with argument
            // 1.
            session.getColumnSetting(5003).setValue(request.getViewMode(), 1);
            // For example, asset id 0 gives "Track Report of All Assets"; a positive id uses that
            // item's name from the handler's item map.
            reportTitle = "Track Report of " + (request.getAssetId() > 0 ? ((MasterRecord) owner.getItemsById().get(request.getAssetId())).getName() : "All Assets");
            view.setBorder(owner.createHeaderBorder(reportTitle));
            // The check is null-safe; report type "BIW" also renames the report panel, and other
            // types leave its name unchanged.
            if (request.getReportType() != null && request.getReportType().equals("BIW")) {
                view.getReportPanel().setName("Branch Item Location Report");
            }
            updateSelectedRows(request.getEntries());
        }
    }

    @Override
    public boolean showTotalForColumn(int index) {
        // Only the serial-number column asks for a total.
        if (index == 0) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public String[] getColumnNames() {
        // Ten names in display order; the shelf labels come from LabelProvider, so "Fr " and "To "
        // are prefixed to the configured word.
        return new String[]{"S.No", "Date", "Slip No.", "Asset",
            "Received Date", "Fr " + LabelProvider.getInstance().getLabel("Shelf"), "Remarks", "To " + LabelProvider.getInstance().getLabel("Shelf"), "Barcode", "Amt"};
    }

    @Override
    public final boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getVisibleColumnCount() {
        // Matches the ten names returned by getColumnNames.
        return 10;
    }

    @Override
    public final Class getcolumnClass(final int columnIndex) {
        // The first ten entries line up with getColumnNames: S.No uses SerialNoCell, Date and
        // Received Date are Date, and Amt is BigDecimal. An index of 19 or more throws
        // ArrayIndexOutOfBoundsException.
        final Class[] types = new Class[]{SerialNoCell.class, java.util.Date.class, java.lang.String.class,
            java.lang.String.class, java.util.Date.class, java.lang.String.class, java.lang.String.class,
            java.lang.String.class, java.lang.String.class,
            java.math.BigDecimal.class,
            java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class,
            java.lang.String.class,
            java.math.BigDecimal.class, java.math.BigDecimal.class, java.math.BigDecimal.class, java.math.BigDecimal.class};

        return types[columnIndex];
    }

    @Override
    public final Object getValueAt(int rowIndex, int columnIndex) {
        // Rows outside the list, and columns without a case, return an empty string.
        Object value = "";
        if (rowIndex >= 0 && rowIndex < selectedRows.size()) {
            SlipEntry entry = (SlipEntry) selectedRows.elementAt(rowIndex);
            switch (columnIndex) {
                case 0:
                    // The serial number is one-based, so row 0 shows 1.
                    value = rowIndex + 1;
                    break;
                case 1:
                    value = entry.getFy_from_date();
                    break;
                case 2:
                    // The slip number is formatted together with the entry's from location id.
                    value = FormatUtil.formatSlipNo(entry.getFromLocationId(), entry.getSlipNo());
                    break;
                case 3:
                    // The asset name comes from the session's asset map, keyed by the entry's
                    // asset id.
                    value = ((MasterRecord) session.getAssetMap().get(entry.getAssetId())).getName();
                    break;
                case 4:
                    // A missing received date gives null rather than the empty default.
                    value = entry.getReceivedDate() != null ? formatter.formatDate(entry.getReceivedDate()) : null;
                    break;
                case 5:
                    // Location names come from the session map, looked up by the from and to
                    // location ids.
                    value = session.getLocationMap().get(entry.getFromLocationId()).getName();
                    break;
                case 6:
                    value = entry.getRemarks();
                    break;
                case 7:
                    value = session.getLocationMap().get(entry.getToLocationId()).getName();
                    break;
                case 8:
                    // Item code, a literal "$", then the serial formatted by BarcodeUtil; for
                    // example, code "A7" gives "A7$" followed by the formatted serial.
                    value = entry.getItemCode() + "$" + BarcodeUtil.getInstance().format(entry.getSerialNo());
                    break;

                case 9:
                    BigDecimal amount = entry.getAmount();
                    // The amount goes through the shared AdcNumberFormatter default instance
                    // before display.
                    value = AdcNumberFormatter.getDefault().setAmount(amount);
                    break;
                case 10:
                    // Column 10 lies past the ten visible columns and is always empty.
                    value = "";
                    break;
            }
        }
        return value;
    }

    @Override
    public final void tableMouseClickedAction(final MouseEvent e) {
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
    }

    @Override
    public String getParentName() {
        return getClass().getName();
    }

    @Override
    public void getAddBtnAction() {
    }

    @Override
    public void setTableAttributes() {
    }

    @Override
    public void refreshTable() {
        // Needs applyRequest first, since trackRequest is read here. With both dates set, the same
        // date range, report type, view mode and location are requested again; otherwise the slip
        // ids of the rows now shown are sent with type "IW".
        if (trackRequest.getFromDate() != null && trackRequest.getToDate() != null) {
            TrackRequest track = new TrackRequest();
            track.setFromDate(trackRequest.getFromDate());
            track.setToDate(trackRequest.getToDate());
            track.setReportType(trackRequest.getReportType());
            track.setViewMode(trackRequest.getViewMode());
            track.setLocationId(trackRequest.getLocationId());
            track.setModuleName("ASTM");
            ClientManager.getInstance().send(track);
        } else {
            // Null rows are skipped, so rows [s1, null, s2] send only the ids of s1 and s2.
            Vector ids = new Vector();
            Vector vcs = view.getTablePanel().getRows();
            for (int i = 0; i < vcs.size(); i++) {
                SlipEntry entry = (SlipEntry) vcs.elementAt(i);
                if (entry != null) {
                    ids.add(entry.getSlipId());
                }
            }
            TrackRequest track = new TrackRequest();
            track.setIds(ids);
            track.setReportType("IW");
            track.setModuleName("ASTM");
            ClientManager.getInstance().send(track);
        }
    }

    @Override
    public String getReportTitle() {
        return reportTitle;
    }

    /**
     * A selected row index below zero means nothing is selected, so a message is shown instead.
     * Unlike printSlip, this collects each entry's getId rather than getSlipId, and it only sets
     * the mode and ids on the shared RemarksDialog; it sends nothing itself.
     */
    private void modifyRemarks() {
        Vector ids = new Vector();
        if (view.getTablePanel().getSelectedRowIndex() < 0) {
            MessageUtil.showMessage(ClientManager.getInstance().getMainFrame(), "Please select at least One " + "row");
            return;
        }
        Vector vcs = view.getTablePanel().getSelectedRows();
        for (int i = 0; i < vcs.size(); i++) {
            SlipEntry entry = (SlipEntry) vcs.elementAt(i);
            if (entry != null) {
                ids.add(entry.getId());
            }
        }
        RemarksDialog dialog = RemarksDialog.getInstance();
        dialog.setMode("MODIFY_REMARKS");
        dialog.setIds(ids);
    }

    /**
     * Sends the selected entries' slip ids in one request of type "ASST_PRINT_SLIP" with module
     * "ASTM". Null entries are skipped, and an empty selection stops with a message.
     */
    private void printSlip() {
        Vector ids = new Vector();
        if (view.getTablePanel().getSelectedRowIndex() < 0) {
            MessageUtil.showMessage(ClientManager.getInstance().getMainFrame(), "Please select at least One " + "row");
            return;
        }
        Vector vcs = view.getTablePanel().getSelectedRows();
        for (int i = 0; i < vcs.size(); i++) {
            SlipEntry entry = (SlipEntry) vcs.elementAt(i);
            if (entry != null) {
                ids.add(entry.getSlipId());
            }
        }
        TrackRequest track = new TrackRequest();
        track.setIds(ids);
        track.setReportType("ASST_PRINT_SLIP");
        track.setModuleName("ASTM");
        ClientManager.getInstance().send(track);
    }
}
