/*
 * Singleton controller for the asset purchase report dialog. The first getInstance builds the
 * dialog through AssetMessageHandler's window manager and shows it centred. open stores the
 * trimmed report code and resets the fields, and for "JIR_A" it also sets the title, the visible
 * controls and the combo defaults. submit runs only for that code. It validates account and basis,
 * builds a DataMessage with the account id, date range and session entry ids, sends it and closes
 * the dialog. reset drops the singleton, so the next getInstance builds and shows a fresh dialog.
 */
package com.norrivio.asset;

import com.as.client.asui.common.AccountCache;
import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.MessageBox;
import com.as.client.asui.common.SessionData;
import com.as.client.asui.common.UiUtils;
import com.as.client.asui.commonUI.ReportFilterDialog;
import com.as.common.messages.DataMessage;

import java.util.Vector;

public final class AssetPurchaseReport implements com.as.interfaces.ReportController {
   /**
    * Set by open, already trimmed; submit does anything only when it equals "JIR_A".
    */
   private String reportCode;
   private AssetMessageHandler host;
   private static AssetPurchaseReport instance = null;
   private FieldValidator checker;
   private ReportFilterDialog window;

   public static AssetPurchaseReport getInstance() {
      // Created on the first call; later calls return the same object until reset clears it.
      if (instance == null) {
         instance = new AssetPurchaseReport(AssetMessageHandler.getInstance());
      }

      return instance;
   }

   private AssetPurchaseReport(AssetMessageHandler host) {
      this.checker = new FieldValidator();
      this.host = host;
      com.as.client.asui.common.ClientConnection.getInstance().initialize();
      // The dialog is obtained with this controller attached and is shown at once, so the first
      // getInstance also displays the window.
      this.window = this.host.getWindowManager().getTrackDialog(this);
      this.window.setLocation(UiUtils.centerLocation(this.window.getSize()));
      this.window.setVisible(true);
   }

   public final void submit() {
      // The null check comes first, so calling submit before open does nothing rather than
      // throwing.
      if (this.reportCode != null && this.reportCode.equals("JIR_A")) {
         // The two validations are nested: if account or basis fails, no message is built or sent
         // and the dialog stays open.
         if (this.checker.validate(this.window.getAccountCombo(), "Account")) {
            if (this.checker.validate(this.window.getBasisCombo(), "Basis")) {
               DataMessage message = new DataMessage();
               // The "All" choice maps to account id 0, for example when open's default selection
               // is kept.
               if (this.window.getAccountCombo().getSelectedText().equals("All")) {
                  message.setAccountId(0L);
               } else {
                  // The account is looked up by its displayed name; if no match is found an error
                  // is shown and submit returns before sending or closing.
                  if (this.host.getItemByName(this.window.getAccountCombo().getSelectedText()) == null) {
                     MessageBox.showError(this.window, "Selected Account not exist");
                     return;
                  }

                  message.setAccountId(this.host.getItemByName(this.window.getAccountCombo().getSelectedText()).getId());
               }

               if (this.window.getOptionCheckBox().isSelected()) {
                  message.setOptionSelected(true);
               } else {
                  message.setOptionSelected(false);
               }

               message.setFromDate(UiUtils.convertDate(this.window.getFromDatePicker().getDate()));
               message.setToDate(UiUtils.convertDate(this.window.getToDatePicker().getDate()));
               message.setOptionSelected(false);
               message.setCommand(this.reportCode);
               Vector purchaseList = new Vector();
               // Collects the id of every entry held in SessionData into the message's id list.
               SessionData.getInstance().getEntries().forEach((item) -> {
                  purchaseList.add(item.getId());
               });
               message.setIdList(purchaseList);
               com.as.client.asui.common.ClientConnection.getInstance().send(message);
               // The dialog is closed only after the message has been sent.
               this.window.close();
            }
         }
      }
   }

   /**
    * Clears the fields and puts focus in the from-date text field. The report code is kept
    * trimmed; only "JIR_A" gets the title, visibility and combo setup.
    */
   public final void open(String type) {
      this.reportCode = type.trim();
      this.window.resetFields();
      this.window.requestFocus();
      this.window.getFromDatePicker().textField.requestFocus();
      // Compares the trimmed type, the same value just stored in reportCode.
      if (type.trim().equals("JIR_A")) {
         this.window.setTitle("Asset Purchase Report");
         this.window.getAccountLabel().setText("Account");
         this.window.getBasisLabel().setText("Basis");
         this.window.getOptionCheckBox().setVisible(false);
         this.window.getAccountCombo().setVisible(true);
         this.window.getBasisCombo().setVisible(true);
         this.window.getOptionalCombo().setVisible(false);
         this.window.getOptionalLabel().setVisible(false);
         this.window.getOptionalFieldLabel().setVisible(false);
         this.window.getOptionalField().setVisible(false);
         // The account list is loaded with the flag true and then "All" is selected, which submit
         // turns into account id 0.
         this.window.getAccountCombo().setItems(true, AccountCache.getInstance().getAccounts(true));
         this.window.getAccountCombo().setSelectedText("All");
         // Basis is fixed to "Purchase" and made non-editable, so submit's basis validation sees
         // that value.
         this.window.getBasisCombo().selectItem("Purchase");
         this.window.getBasisCombo().setEditableState(false);
         // The size is first taken from the content panel, then pack recomputes it from the
         // preferred sizes.
         this.window.setSize(this.window.getContentPanel().getSize());
         this.window.pack();
      }

   }

   public final void reset() {
      // Clears only the static reference; the next getInstance constructs a new controller and a
      // new dialog.
      instance = null;
   }

   public final void onCreate() {
   }

   public final void onShow() {
   }

   public final void onHide() {
   }
}
