package com.as.client.asui.common;

import com.as.common.BaseMessage;
import com.as.interfaces.UiFiles.ReportView;

/**
 * A module's message handler, registered with ClientManager.registerMessageHandler under the
 * module id. The client offers it every reply and asks it for the report views it knows.
 */
public interface ModuleHandler {

    /** True when the message was taken by this module. */
    boolean handleMessage(BaseMessage message);

    /** A module value looked up by name; null when the module has none. */
    Object findValueByName(String name, int type);

    /** A module value looked up by id; null when the module has none. */
    Object findValueById(Long key, int type);

    /**
     * The view of a report this module owns, built on the report window's context; null when the
     * report type is not this module's.
     */
    ReportView createReportView(String reportType, ReportContext context);
}
