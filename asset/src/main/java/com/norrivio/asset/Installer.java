package com.norrivio.asset;

import com.as.client.asui.common.ClientManager;

import org.openide.modules.ModuleInstall;

/**
 * Manages a module's lifecycle. Remember that an installer is optional and often not needed at all.
 */
public class Installer extends ModuleInstall {

    /**
     * Registers the asset message handlers.
     */
    @Override
    public void restored() {
        System.out.println("Loading Asset......");
        // Message id 5009 routes incoming asset messages to the shared AssetMessageHandler.
        ClientManager.getInstance().registerMessageHandler(5009, AssetMessageHandler.getInstance());
        // Registers the response handler for the same id 5009.
        ClientManager.getInstance().registerResponseHandler(5009, AssetResponseHandler.getInstance());
        // Repeats the registration just above with identical arguments.
        ClientManager.getInstance().registerResponseHandler(5009, AssetResponseHandler.getInstance());
    }
}
