/*
 * Lists asset locations in a Swing table and sends the location commands. The constructor makes
 * this object the table's handler and hooks a popup menu under action 573 to menuListener.
 * refreshTable asks the server for location details. The reply comes back through handleResponse,
 * which replaces the row vector and hands it to the table. getValueAt then maps each AssetLocation
 * to eight columns. A Modify or Delete popup click sends an ActionMessage that carries the first
 * selected row's id.
 */
package com.norrivio.asset;

import com.as.client.asui.common.MessageBox;
import com.as.client.asui.common.PopupMenuManager;
import com.as.client.asui.common.TablePanel;
import com.as.common.BaseMessage;
import com.as.common.messages.ActionMessage;
import com.as.common.messages.AssetLocation;
import com.as.common.messages.DataMessage;
import com.as.interfaces.UiFiles.TableModelHandler;
import com.as.interfaces.cellRenderer.RowNumber;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JMenuItem;

public final class AssetLocationTableModel implements TableModelHandler {
   private TablePanel panel = null;
   private AssetMessageHandler module = null;
   /**
    * Latest row vector from the server; every element is cast to AssetLocation in getValueAt and
    * sendAction, and it stays null until the first DataMessage arrives.
    */
   private Vector rows;

   public AssetLocationTableModel(AssetMessageHandler mod, TablePanel parent) {
      this.module = mod;
      this.panel = parent;
      // Initialises the shared client connection before this model sends any request through it.
      com.as.client.asui.common.ClientConnection.getInstance().initialize();
      this.panel.getTable().setHandler(this);
      // menuListener is already set here because field initialisers run before the constructor
      // body; 573 is also the action id AssetResponseHandler.dispatch uses to request location
      // details.
      PopupMenuManager.getInstance().register(573, this.panel.getTable().getTableComponent(), this.menuListener);
   }

   private void sendAction(String str) {
      // A negative selected-row index means nothing is selected, so an error box is shown and no
      // message is sent.
      if (this.panel.getTable().getSelectedRow() < 0) {
         MessageBox.showError(this.panel, "Please Select a row first");
      } else {
         // With several rows selected, only the first one is acted on.
         AssetLocation info = (AssetLocation)this.panel.getTable().getSelectedRows().elementAt(0);
         ActionMessage message = new ActionMessage();
         if (str.equalsIgnoreCase("Modify")) {
            message.setCommand("MODIFY_ASSET_LOC");
         } else if (str.equalsIgnoreCase("Delete")) {
            message.setCommand("DELETE_ASSET_LOC");
         }

         message.setModuleName("ASTM");
         // The server finds the record by the location's id, not by the identity text shown in
         // column 1.
         message.setRecordId(info.getId());
         com.as.client.asui.common.ClientConnection.getInstance().send(message);
      }

   }

   /**
    * Only DataMessage responses change the table; any other response type is ignored.
    */
   public final void handleResponse(BaseMessage response) {
      if (response instanceof DataMessage) {
         DataMessage locationResponse = (DataMessage)response;
         Vector rowData = locationResponse.getRows();
         if (this.rows == null) {
            this.rows = new Vector();
         }

         // The whole vector is replaced by reference with the response rows, and the table is then
         // given the new list.
         this.rows = rowData;
         this.panel.getTable().setRows(this.rows);
      }

   }

   public final boolean showTotalForColumn(int i) {
      // Only the serial-number column (index 0) gets a total row value.
      return i == 0;
   }

   public final String[] getColumnNames() {
      return new String[]{"S.No.", "Identity", "Description", "Incharge", "Location", "Station", "Contact No.", "Email"};
   }

   public final boolean isCellEditable(int x, int y) {
      return false;
   }

   public final int getVisibleColumnCount() {
      // Must match the eight names returned by getColumnNames and the eight classes in
      // getcolumnClass.
      return 8;
   }

   public final Class getcolumnClass(int x) {
      // Column 0 uses RowNumber so the serial column renders as a row counter; the index reads
      // straight into this array.
      Class[] classes = new Class[]{RowNumber.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class};
      return classes[x];
   }

   public final Object getValueAt(int rowIndex, int columnIndex) {
      // A row index outside the current list yields an empty string instead of throwing.
      if (rowIndex >= 0 && rowIndex < this.rows.size()) {
         AssetLocation location = (AssetLocation)this.rows.elementAt(rowIndex);
         switch(columnIndex) {
         case 0:
            // Serial numbers are 1-based: row index 0 shows 1, row index 4 shows 5.
            return rowIndex + 1;
         case 1:
            return location.getIdentity();
         case 2:
            return location.getDescription();
         case 3:
            return location.getIncharge();
         case 4:
            return location.getLocation();
         case 5:
            return location.getStation();
         case 6:
            return location.getContactNo();
         case 7:
            return location.getEmail();
         default:
            return "";
         }
      } else {
         return "";
      }
   }

   public final void refreshTable() {
      // Sends the request only; the rows arrive later through handleResponse.
      DataMessage message = new DataMessage();
      message.setModuleName("ASTM");
      message.setCommand("GET_ASST_LOCATION_DET");
      com.as.client.asui.common.ClientConnection.getInstance().send(message);
   }

   public final String getReportTitle() {
      return null;
   }

   public final void tableMouseClickedAction(MouseEvent event) {
   }

   public final void setTableAttributes() {
   }

   public final void setValueAt(Object obj, int i, int i1) {
   }

   public final String getParentName() {
      // Returns the fully qualified class name, com.norrivio.asset.AssetLocationTableModel.
      return this.getClass().getName();
   }

   public final void getAddBtnAction() {
   }

   public final void handleRowSelection(int i) {
   }

   public final void handleSelectionCleared(Boolean bln) {
   }

   public final void onRefreshRequested() {
   }

   public final ComboBoxModel getComboBoxModel() {
      return null;
   }

   private final ActionListener menuListener = (ae) -> {
      if (ae.getSource() instanceof JMenuItem && ae.getActionCommand() != null) {
         // The command is trimmed and compared ignoring case, so a menu command such as " modify "
         // still sends Modify.
         if (ae.getActionCommand().trim().equalsIgnoreCase("Modify")) {
            this.sendAction("Modify");
         } else if (ae.getActionCommand().trim().equalsIgnoreCase("Delete")) {
            this.sendAction("Delete");
         }
      }

   };
}
