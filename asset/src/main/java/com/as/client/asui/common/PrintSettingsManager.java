package com.as.client.asui.common;

import java.io.Serializable;

/**
 * The print settings of the voucher forms: whether a voucher is printed when it is saved, and how
 * many copies. Sale and purchase vouchers have their own settings; they start as the defaults
 * (no printing, one copy).
 */
public class PrintSettingsManager {

    /**
     * The one manager, created on first use by getInstance.
     */
    private static PrintSettingsManager instance;
    /**
     * Two separate objects, held here for the life of the instance.
     */
    private final Settings saleSettings = getDefaultSettings();
    private final Settings purchaseSettings = getDefaultSettings();

    public static synchronized PrintSettingsManager getInstance() {
        if (instance == null) {
            instance = new PrintSettingsManager();
        }
        return instance;
    }

    /** The settings of sale vouchers (true) or purchase vouchers (false). */
    public Settings getSettings(boolean sale) {
        // Returns the held object itself, so changes made to it are what later callers read.
        return sale ? saleSettings : purchaseSettings;
    }

    /**
     * A new object on each call, so the defaults themselves never change.
     */
    public Settings getDefaultSettings() {
        return new Settings();
    }

    /** Print settings of one kind of voucher. */
    public static class Settings implements Serializable {

        private boolean printOnSave;
        /**
         * One copy by default. The setter does not check the range; PrintSettingsPanel limits it
         * to 1..99.
         */
        private int copies = 1;

        public boolean isPrintOnSave() {
            return printOnSave;
        }

        public void setPrintOnSave(boolean printOnSave) {
            this.printOnSave = printOnSave;
        }

        public int getCopies() {
            return copies;
        }

        public void setCopies(int copies) {
            this.copies = copies;
        }
    }
}
