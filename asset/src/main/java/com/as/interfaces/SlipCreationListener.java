package com.as.interfaces;

/**
 * A slip form: it is told the results of the slips it creates and registers or removes its own
 * slip listeners.
 */
public interface SlipCreationListener extends ClientMessageListener {

    /**
     * The two names differ, but these add and remove the form's own slip listeners.
     */
    void addSlipListener();

    void removeIssueSlipListener();
}
