package com.as.client.asui.common;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Message boxes of the client. MessageBox, MessageUtil and DialogUtil are the same boxes under
 * other names. The first argument is any parent component and may be null.
 * With the system property asui.test set to "true" nothing is shown and nothing blocks: the text
 * is only kept in lastMessage, and confirmations answer testAnswer.
 */
public class MessageDialogs {

    /** Text of the last box shown (or recorded in test mode); tests read and may clear it. */
    public static volatile String lastMessage;
    /** Title of the last box, "" when the box had none. */
    public static volatile String lastTitle;
    /** What a confirmation answers in test mode; tests may set it. */
    public static volatile int testAnswer = JOptionPane.YES_OPTION;

    /**
     * No instances: the class only holds static boxes, and MessageBox and MessageUtil subclass it
     * just to give other names.
     */
    protected MessageDialogs() {
    }

    static boolean isTestMode() {
        // Read on every call, so a test can switch test mode on or off at run time. Only the value
        // "true" (any case) turns it on.
        return Boolean.getBoolean("asui.test");
    }

    private static int show(Component parent, String message, String title, int type, boolean confirm) {
        // Recorded before the test check, so tests see the text and title whether or not a box is
        // shown.
        lastMessage = message;
        lastTitle = title == null ? "" : title;
        if (isTestMode()) {
            // A plain box answers OK_OPTION here, just as it does when it is really shown.
            return confirm ? testAnswer : JOptionPane.OK_OPTION;
        }
        if (confirm) {
            // Blocks until answered. Closing the box without choosing returns CLOSED_OPTION (-1),
            // which is neither yes nor no.
            return JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.YES_NO_OPTION, type);
        }
        JOptionPane.showMessageDialog(parent, message, title, type);
        return JOptionPane.OK_OPTION;
    }

    public static void showMessage(Component parent, String message) {
        show(parent, message, "Message", JOptionPane.PLAIN_MESSAGE, false);
    }

    public static void showInfo(Component parent, String message) {
        show(parent, message, "Information", JOptionPane.INFORMATION_MESSAGE, false);
    }

    public static void showWarning(Component parent, String message) {
        show(parent, message, "Warning", JOptionPane.WARNING_MESSAGE, false);
    }

    public static void showError(Component parent, String message) {
        show(parent, message, "Error", JOptionPane.ERROR_MESSAGE, false);
    }

    /** Shows an information box with the given title. */
    public static void showMessage(Component parent, String message, String title) {
        // Unlike the two-argument showMessage, this one uses the information icon, not the plain
        // one.
        show(parent, message, title, JOptionPane.INFORMATION_MESSAGE, false);
    }

    /** Yes/No question; returns 0 (JOptionPane.YES_OPTION) for yes. */
    public static int confirm(Component parent, String message, String title) {
        return show(parent, message, title, JOptionPane.QUESTION_MESSAGE, true);
    }

    public static int showConfirm(Component parent, String message, String title) {
        return confirm(parent, message, title);
    }
}
