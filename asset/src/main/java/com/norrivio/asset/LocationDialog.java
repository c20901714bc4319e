/*
 * A fixed-size dialog, owned by the main frame, wraps a LocationPanel and is disposed when closed.
 * A placeholder 400 by 300 layout is packed and centered first, then the panel becomes the content
 * pane and the dialog is packed again. Because the second pack resizes the window around the same
 * top-left corner, the centering reflects the placeholder size. clearFields resets the form for
 * another entry.
 */
package com.norrivio.asset;

import com.as.client.asui.common.ClientContext;

import javax.swing.GroupLayout;
import javax.swing.JDialog;

public final class LocationDialog extends JDialog {

    private LocationPanel panel = null;
    private AssetMessageHandler app = null;

    public LocationDialog(AssetMessageHandler app) {
        super(ClientContext.getInstance().getMainFrame());
        this.app = app;
        panel = new LocationPanel(this.app, this);
        initComponents();
    }

    private void initComponents() {
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        addWindowListener(new LocationDialogWindowListener(this));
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
        this.setContentPane(panel);
        this.setTitle("Location Master : www.ledgersuite.example");
        this.pack();
    }

    /**
     * This runs the panel's clearForm, which also enables Submit again after a send.
     */
    public final void clearFields() {
        panel.clearForm();
    }
}
