/*
 * Hosts the asset purchase panel in a window-system TopComponent kept as a single shared instance.
 * getInstance creates the window lazily. findInstance prefers the one registered under
 * "AssetPurchaseTopComponent" and otherwise falls back to getInstance. setAssetMode creates the
 * panel on its first call, passes the mode to it on later calls, renames the window for
 * "Asset_Purchase", and puts the panel into the scroll pane. The window is never persisted. When
 * serialized, it is replaced by a resolver that returns the shared instance on reading. Two static
 * helpers apply stored or default print settings to a panel and do nothing for null.
 */
package com.norrivio.asset;

import com.as.client.asui.common.PrintSettingsManager;
import com.as.client.asui.common.PrintSettingsPanel;

import java.awt.BorderLayout;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;

import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

final class AssetPurchaseWindow extends TopComponent {

    /**
     * The shared window, created under the class lock by getInstance.
     */
    private static AssetPurchaseWindow instance;
    /**
     * Null until the first setAssetMode call.
     */
    private AssetPurchasePanel view;
    private String mode;
    private JScrollPane scrollPane;

    private AssetPurchaseWindow() {
        scrollPane = new JScrollPane();

        // GroupLayout makes scrollPane fill the window, with a preferred size of 400 by 300 and no
        // upper limit.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(scrollPane, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );
        // Called only to create the handler instance; the return value is not used.
        AssetMessageHandler.getInstance();
        JScrollPane scrPane = new JScrollPane();
        // view has not been assigned yet at this point. The panel is placed into scrollPane by
        // setAssetMode.
        scrPane.setViewportView(view);
        add(scrPane, BorderLayout.CENTER);
        // The name and tooltip from the bundle can be replaced later by setAssetMode.
        setName(NbBundle.getMessage(AssetPurchaseWindow.class, "CTL_AssetPurchaseTopComponent"));
        setToolTipText(NbBundle.getMessage(AssetPurchaseWindow.class, "HINT_AssetPurchaseTopComponent"));

    }

    /**
     * Synchronized so that concurrent first calls create only one window.
     */
    public static synchronized AssetPurchaseWindow getInstance() {
        if (instance == null) {
            instance = new AssetPurchaseWindow();
        }
        return instance;
    }

    /**
     * Obtain the AssetPurchaseWindow instance registered in the window
     * system, falling back to {@link #getInstance}.
     */
    public static synchronized AssetPurchaseWindow findInstance() {
        // Looks up the window system by the same ID that preferredID returns.
        TopComponent win = WindowManager.getDefault().findTopComponent("AssetPurchaseTopComponent");
        if (win == null) {
            Logger.getLogger(AssetPurchaseWindow.class.getName()).warning(
                    "Cannot find AssetPurchaseTopComponent component. It will not be located properly in the window system.");
            return getInstance();
        }
        if (win instanceof AssetPurchaseWindow) {
            return (AssetPurchaseWindow) win;
        }
        Logger.getLogger(AssetPurchaseWindow.class.getName()).warning(
                "There seem to be multiple components with the 'AssetPurchaseTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getInstance();
    }

    @Override
    public int getPersistenceType() {
        // The window is not restored between sessions.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
    }

    @Override
    public void componentClosed() {
    }

    /**
     * Replaces this in object stream.
     */
    @Override
    public Object writeReplace() {
        return new AssetPurchaseWindowResolver();
    }

    @Override
    protected String preferredID() {
        return "AssetPurchaseTopComponent";
    }

    /**
     * mode must not be null, because equals is called on it. The first call builds the panel
     * without the mode, and later calls pass the mode through setVoucherType.
     */
    public final void setAssetMode(String mode) {
        this.mode = mode;
        if (view == null) {
            view = new AssetPurchasePanel(AssetMessageHandler.getInstance(), this);
        } else {
            view.setVoucherType(mode);
        }
        if (this.mode.equals("Asset_Purchase")) {
            setName("Asset Purchase");
            setToolTipText("This is Asset Purchase");
        }

        scrollPane.setViewportView(view);
    }
    
    /**
     * Applies the stored print settings, read with the flag false, to the given panel. Does
     * nothing for null.
     */
    public static void initCommonPanel(PrintSettingsPanel targetPanel){
        if(targetPanel!=null){
            PrintSettingsManager printSettings = PrintSettingsManager.getInstance();
            targetPanel.applySettings(printSettings.getSettings(false));
        }
  }
    
    /**
     * Applies the default print settings to the given panel. Does nothing for null.
     */
    public static void resetCommonPanel(PrintSettingsPanel targetPanel) {
       if(targetPanel!=null){
           targetPanel.applySettings(PrintSettingsManager.getInstance().getDefaultSettings());
       }
   }

}
