/*
 * A dialog, owned by the main frame, hosts an AssetDetailPanel with its rate and account controls
 * hidden. It passes invoice messages, item lists and mode strings on to that panel. A focus
 * listener refreshes the panel's store list each time the dialog gains focus.
 */
package com.norrivio.asset;

import com.as.client.asui.common.ClientContext;
import com.as.common.AssetDetail;
import com.as.common.BaseMessage;
import com.as.common.messages.InvoiceMessage;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;

public final class AssetDialog extends JDialog {

    /**
     * This is package-private so that AssetDialogFocusListener can reach the store selector.
     */
    AssetDetailPanel contentPanel = null;
    private AssetMessageHandler app = null;

    public AssetDialog(AssetMessageHandler app) {
        super(ClientContext.getInstance().getMainFrame());
        this.app = app;
        contentPanel = new AssetDetailPanel(this.app, this);
        contentPanel.getRateField().setVisible(false);
        contentPanel.getAccountSelector().setVisible(false);
        contentPanel.getAccountLabel().setVisible(false);
        contentPanel.getRateLabel().setVisible(false);
        initComponents();
    }

    private void initComponents() {
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Because the preferred size is fixed at 724 by 410, both pack calls below give that size,
        // so the centering done after the first pack still holds once the content pane is swapped.
        this.setPreferredSize(new Dimension(724, 410));
        this.addFocusListener(new AssetDialogFocusListener(this));
        this.addWindowListener(new AssetDialogWindowListener(this));
        // A placeholder 400 by 300 layout on the original content pane is packed and centered
        // before contentPanel replaces the content pane and the dialog is packed again.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 400, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 300, Short.MAX_VALUE)
                );
        this.pack();
        this.setLocationRelativeTo(null);
        this.setContentPane(contentPanel);
        this.setTitle("Asset Details: www.ledgersuite.example");
        this.pack();
    }

    /**
     * Only an InvoiceMessage reaches the panel; every other message type is ignored.
     */
    public final void onMessage(BaseMessage message) {
        if (message instanceof InvoiceMessage) {
            contentPanel.loadInvoice((InvoiceMessage) message);
        }
    }

    final void setItems(Vector<AssetDetail> items) {
        contentPanel.loadItems(items);
    }

    final void showPage(String mode) {
        contentPanel.setMode(mode);
    }

    public final JButton getActionButton() {
        return contentPanel.getSubmitButton();
    }

    /**
     * This has the same effect as showPage("OPENING_ASSET").
     */
    final void openAsset() {
        contentPanel.setMode("OPENING_ASSET");
    }
}
