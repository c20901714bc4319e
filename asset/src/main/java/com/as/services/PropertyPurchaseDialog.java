package com.as.services;

import com.as.client.asui.common.ClientManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * The "Asset Property Purchase" window of the Land/Building Purchase menu: a plain dialog over the
 * main window, titled "Asset Property Purchase", with an empty "Land/Building Purchase" panel. Its
 * caller centres it and has it disposed on close.
 */
public class PropertyPurchaseDialog extends JDialog {

    public PropertyPurchaseDialog(ClientManager client) {
        // The two-argument constructor makes the dialog modeless and owned by the main frame.
        super(client.getMainFrame(), "Asset Property Purchase");
        JPanel contentPanel = new JPanel();
        contentPanel.setBorder(BorderFactory.createTitledBorder(null, "Land/Building Purchase", TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 14), new Color(0, 0, 153)));
        // The panel has no content, so this preferred size fixes the packed window at 400x250 plus
        // borders.
        contentPanel.setPreferredSize(new Dimension(400, 250));
        setContentPane(contentPanel);
        pack();
    }
}
