/*
 * Keeps one non-modal remarks dialog, created on first use and owned by the main frame, and sends
 * the typed remarks for a set of entry ids in one request. Callers call setMode and then setIds,
 * which clears the text, centres the dialog and shows it. Save sends only when the mode is
 * MODIFY_REMARKS and the text is not blank, then hides the dialog. Cancel and the close button
 * only hide it, so the same instance and its components are reused on the next setIds.
 */
package com.as.client.asui.commonUI;

import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.ScreenUtils;
import com.as.common.messages.TrackRequest;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

/**
 * The shared remarks dialog of the track report (not modal). setIds shows it for those transfer
 * entries; Save sends TrackRequest {reportType UPDATE_ASST_SLIP_REMARKS, ids, remarks, module ASTM}
 * and hides it. The module handler shows the server's answer.
 */
public class RemarksDialog extends JDialog {

    public static final String MODIFY_REMARKS = "MODIFY_REMARKS";
    /**
     * getInstance is synchronized, so two threads asking at once still get the same dialog.
     */
    private static RemarksDialog instance;
    /**
     * Null until setMode is called; while it differs from MODIFY_REMARKS, Save does nothing and
     * shows no message.
     */
    private String mode;
    private Vector<Long> ids = new Vector<>();
    private final JPanel contentPanel = new JPanel();
    private final JLabel remarksLabel = new JLabel("Remarks");
    private final JTextArea remarksArea = new JTextArea(4, 30);
    private final JButton saveButton = new JButton("Save");
    private final JButton cancelButton = new JButton("Cancel");

    public static synchronized RemarksDialog getInstance() {
        if (instance == null) {
            instance = new RemarksDialog();
        }
        return instance;
    }

    private RemarksDialog() {
        super(ClientManager.getInstance().getMainFrame(), false);
        setTitle("Modify Remarks");
        // Closing only hides the dialog, so the single instance stays usable for the next setIds.
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        contentPanel.setBorder(BorderFactory.createTitledBorder(null, "Remarks", TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 14), new Color(0, 0, 153)));
        remarksArea.setLineWrap(true);
        remarksArea.setWrapStyleWord(true);
        remarksLabel.setLabelFor(remarksArea);
        saveButton.setMnemonic('S');
        cancelButton.setMnemonic('C');
        saveButton.addActionListener(e -> save());
        cancelButton.addActionListener(e -> setVisible(false));
        JScrollPane scroll = new JScrollPane(remarksArea);

        GroupLayout l = new GroupLayout(contentPanel);
        contentPanel.setLayout(l);
        l.setAutoCreateGaps(true);
        l.setAutoCreateContainerGaps(true);
        l.setHorizontalGroup(l.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(l.createSequentialGroup().addComponent(remarksLabel).addComponent(scroll))
                .addGroup(l.createSequentialGroup().addComponent(saveButton).addComponent(cancelButton)));
        l.linkSize(saveButton, cancelButton);
        l.setVerticalGroup(l.createSequentialGroup()
                .addGroup(l.createParallelGroup().addComponent(remarksLabel).addComponent(scroll))
                .addGroup(l.createParallelGroup().addComponent(saveButton).addComponent(cancelButton)));
        setContentPane(contentPanel);
        pack();
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /** Takes the entry ids whose remarks are changed and shows the dialog with empty remarks. */
    public void setIds(Vector<Long> ids) {
        // A null argument becomes an empty vector, so the request always carries a list of ids.
        this.ids = ids == null ? new Vector<>() : ids;
        remarksArea.setText("");
        // Centred by the size fixed by pack in the constructor.
        setLocation(ScreenUtils.getCenteredLocation(getSize()));
        setVisible(true);
        remarksArea.requestFocus();
    }

    public JTextArea getRemarksArea() {
        return remarksArea;
    }

    public JButton getSaveButton() {
        return saveButton;
    }

    private void save() {
        if (!MODIFY_REMARKS.equals(mode)) {
            return;
        }
        // Whitespace-only text counts as empty; the remarks are sent trimmed.
        if (remarksArea.getText().trim().isEmpty()) {
            MessageDialogs.showWarning(this, "Enter the Remarks");
            return;
        }
        TrackRequest request = new TrackRequest();
        request.setReportType("UPDATE_ASST_SLIP_REMARKS");
        request.setIds(ids);
        request.setRemarks(remarksArea.getText().trim());
        request.setModuleName("ASTM");
        ClientManager.getInstance().send(request);
        // The dialog hides right after sending, without waiting for the server's answer.
        setVisible(false);
    }
}
