/*
 * Supplies the asset module's menu tree and carries out the menu actions chosen in it. buildTree
 * makes a root node, then adds subgroups by the rights value: 0 adds all four, 1 adds Controls and
 * Land/Building Purchase, 2 adds Data Input and 3 adds Reports. Any other value gives a root with
 * no subgroups. dispatch switches on the selected node's action id to open the matching window,
 * report or dialog, or to send the location-details request. It relies on the AssetMessageHandler
 * singleton held from construction.
 */
package com.norrivio.asset;

import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.AttributeDialog;
import com.as.client.asui.common.MenuTreeBuilder;
import com.as.client.asui.common.UiUtils;
import com.as.common.messages.DataMessage;
import com.as.common.messages.ReportResponse;
import com.as.interfaces.ModuleTreeProvider;
import com.as.interfaces.cellRenderer.ModuleTreeNode;
import com.as.services.PropertyPurchaseDialog;

import javax.swing.WindowConstants;
import javax.swing.tree.DefaultTreeModel;

public final class AssetResponseHandler implements ModuleTreeProvider {
   /**
    * Fetched once per instance; dispatch uses it for the window manager, report lookup and client
    * manager.
    */
   private AssetMessageHandler assetModule = AssetMessageHandler.getInstance();
   private static AssetResponseHandler instance = null;

   public static AssetResponseHandler getInstance() {
      if (instance == null) {
         instance = new AssetResponseHandler();
      }

      return instance;
   }

   public final ModuleTreeNode buildTree(String usertype, DefaultTreeModel tree, int rights) {
      ModuleTreeNode node = null;

      try {
         node = new ModuleTreeNode("Asset Management Module");
         node.setNodeId(5009L);
         node.setModuleId(5009);
         // For a single-group rights value the checkbox flag is true; for rights 0 every group is
         // built with the flag false. For example, rights 2 gives only Data Input with checkboxes.
         if (rights == 0 || rights == 2) {
            boolean checkboxFlag = false;
            if (rights == 2) {
               checkboxFlag = true;
            }

            ModuleTreeNode subnode1 = new ModuleTreeNode("Data Input");
            // Every subgroup shares node id 85, while 5009 is passed as the module id to each
            // builder call.
            subnode1.setNodeId(85L);
            String[] stringArray1 = new String[]{"Asset Transfer"};
            // Data Input items go through addDataInputItems; every other group uses addItems.
            MenuTreeBuilder.getInstance().addDataInputItems(subnode1, stringArray1, checkboxFlag, 5009);
            node.add(subnode1);
         }

         if (rights == 0 || rights == 3) {
            boolean checkboxFlag = false;
            if (rights == 3) {
               checkboxFlag = true;
            }

            ModuleTreeNode subnode2 = new ModuleTreeNode("Reports");
            subnode2.setNodeId(85L);
            String[] stringArray2 = new String[]{"Assets Detail", "Repair Details", "Assets Purchase","Asset Track","Asset Attributes Relation"};
            MenuTreeBuilder.getInstance().addItems(subnode2, stringArray2, checkboxFlag, 5009);
            node.add(subnode2);
         }

         if (rights == 0 || rights == 1) {
            boolean checkboxFlag = false;
            if (rights == 1) {
               checkboxFlag = true;
            }

            ModuleTreeNode subnode3 = new ModuleTreeNode("Controls");
            subnode3.setNodeId(85L);
            String[] stringArray3 = new String[]{"Create Asset Attribute"};
            MenuTreeBuilder.getInstance().addItems(subnode3, stringArray3, checkboxFlag, 5009);
            node.add(subnode3);
            // The flag is recomputed for the Land/Building group with the same rule, so it matches
            // the Controls group.
            checkboxFlag = false;
            if (rights == 1) {
               checkboxFlag = true;
            }

            ModuleTreeNode subnode4 = new ModuleTreeNode("Land/Building Purchase");
            subnode4.setNodeId(85L);
            String[] stringArray4 = new String[]{"Asset Property Purchase"};
            MenuTreeBuilder.getInstance().addItems(subnode4, stringArray4, checkboxFlag, 5009);
            node.add(subnode4);
         }
      } catch (Exception ex) {
         // Any exception is only printed; the root, possibly with some subgroups already added, is
         // still returned.
         ex.printStackTrace();
      }

      return node;
   }

   public final void dispatch(ModuleTreeNode selectedNode) {
      // Action ids not listed below fall through and do nothing.
      switch(selectedNode.getActionId()) {
      case 570:
         AssetPurchaseWindow assetPurchaseWindow = AssetPurchaseWindow.findInstance();
         assetPurchaseWindow.setAssetMode("Asset_Purchase");
         assetPurchaseWindow.open();
         assetPurchaseWindow.requestActive();
         break;
      case 571:
         FieldStateHelper addAssetSale = FieldStateHelper.findDefault();
         addAssetSale.setAssetType("Asset_Sale");
         addAssetSale.open();
         addAssetSale.requestActive();
         break;
      case 573:
         // Sends the same GET_ASST_LOCATION_DET request that AssetLocationTableModel.refreshTable
         // sends.
         DataMessage locationRequest = new DataMessage();
         locationRequest.setModuleName("ASTM");
         locationRequest.setCommand("GET_ASST_LOCATION_DET");
         com.as.client.asui.common.ClientConnection.getInstance().send(locationRequest);
         break;
      case 574:
         AssetController.getInstance().showMode("Asset_Details");
         break;
      case 575:
         AssetController.getInstance().showMode("Asset_Repair");
         break;
      case 712:
         LocationDialog locationDialog = this.assetModule.getWindowManager().getLocationDialog(true);
         locationDialog.setVisible(true);
         break;
      case 713:
         // "JIR_A" is the only code AssetPurchaseReport configures in open and acts on in submit.
         AssetPurchaseReport.getInstance().open("JIR_A");
         break;
      case 714:
         // An existing report component with this name is reused; a new one is created and given
         // the report type only when none is found.
         AsuiReportPanelTopComponent reportPanel = (AsuiReportPanelTopComponent)this.assetModule.findReportComponent("Asset Attributes Relation Report");
         if (reportPanel == null) {
            reportPanel = new AsuiReportPanelTopComponent();
            reportPanel.setReportType("Asset Attributes Relation Report");
         }

         // A new, empty ReportResponse is set every time, whether the panel was reused or just
         // created.
         reportPanel.setResponse(new ReportResponse());
         reportPanel.open();
         reportPanel.requestActive();
         reportPanel.setVisible(true);
         break;
      case 715:
         AssetTransferSlipTopComponent transferSlip = AssetTransferSlipTopComponent.findInstance();
         transferSlip.open();
         transferSlip.requestActive();
         break;
      case 716:
         AssetController.getInstance().showMode("Asset_Track_Report");
         break;
      case 717:
         AttributeDialog frame = this.assetModule.getClientManager().getDialogFactory().createAttributeDialog(true);
         frame.setMode("CreateAsset");
         frame.setLocation(UiUtils.centerLocation(frame.getSize()));
         frame.setVisible(true);
         break;
      case 732:
         PropertyPurchaseDialog assetPropertyPurchase = new PropertyPurchaseDialog(this.assetModule.getClientManager());
         assetPropertyPurchase.setLocation(UiUtils.centerLocation(assetPropertyPurchase.getSize()));
         // Dispose-on-close releases each dialog, since a new PropertyPurchaseDialog is built on
         // every dispatch of 732.
         assetPropertyPurchase.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
         assetPropertyPurchase.setVisible(true);
      }

   }

   public final boolean canHandle(int action) {
      // Accepts every action id; the filtering happens in dispatch's switch.
      return true;
   }

   /**
    * Incoming messages are ignored by this provider.
    */
   public final void onMessage(int type, String message, String event) {
   }
}
