package com.as.common.messages;

/**
 * Data of a printed report: its title and items.
 */
public class ReportDataMessage extends ReportMessage {

    /**
     * Only the title is added; the items are the inherited rows.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
