package com.as.client.asui.common;

import com.as.common.BaseMessage;
import com.as.interfaces.UiFiles.ReportView;

import java.awt.BorderLayout;

import org.openide.windows.TopComponent;

/**
 * A report window. setReportType asks the registered module handlers for the report's view
 * (ModuleHandler.createReportView on this window's ReportContext) and binds it; setResponse hands
 * a response to the view's loadFromMessage, before or after open(). ClientManager.findTopComponent
 * finds an open report window by its report type.
 */
public class AsuiReportPanelTopComponent extends TopComponent {

    private final ReportContext context = new ReportContext(this);
    private String reportType;
    private ReportView view;
    private BaseMessage pendingResponse;
    private boolean responsePending;

    public AsuiReportPanelTopComponent() {
        setLayout(new BorderLayout());
        add(context, BorderLayout.CENTER);
    }

    /** Builds the view of this report type; the first module handler that knows the type makes it. */
    public void setReportType(String reportType) {
        this.reportType = reportType;
        setName(reportType);
        // The view is cleared first, so if no handler knows the type, no view from the previous
        // type is left and responses are queued again.
        view = null;
        // Handlers are asked in registration order, and the first non-null view wins.
        for (ModuleHandler handler : ClientManager.getInstance().getMessageHandlers().values()) {
            view = handler.createReportView(reportType, context);
            if (view != null) {
                break;
            }
        }
        if (view != null) {
            context.bind(view);
            // A response that arrived before the view existed is delivered now, exactly once.
            if (responsePending) {
                responsePending = false;
                view.loadFromMessage(pendingResponse);
                pendingResponse = null;
            }
        }
    }

    public String getReportType() {
        return reportType;
    }

    public ReportContext getContext() {
        return context;
    }

    /** Loads the response into the report (kept until the view exists); null asks the report to query again. */
    public void setResponse(BaseMessage response) {
        if (view != null) {
            view.loadFromMessage(response);
        } else {
            // Only the latest waiting response is kept. A null response is queued too, which is
            // why a separate flag marks it.
            pendingResponse = response;
            responsePending = true;
        }
    }

    @Override
    public int getPersistenceType() {
        // Report windows are not restored at the next start.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected String preferredID() {
        return "AsuiReportPanelTopComponent";
    }
}
