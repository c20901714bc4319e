package com.as.interfaces.UiFiles;

import com.as.common.BaseMessage;

/**
 * A report model that takes its responses through handleResponse.
 */
public interface TableModelHandler extends ReportView {

    void handleResponse(BaseMessage message);

    /**
     * Every response, null included, goes to handleResponse unchanged.
     */
    @Override
    default void loadFromMessage(BaseMessage message) {
        handleResponse(message);
    }
}
