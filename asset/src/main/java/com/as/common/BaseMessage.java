package com.as.common;

import java.io.Serializable;

/**
 * Common part of every message exchanged with the server. The request key is one field that the
 * code names command, messageKey, msg_key or action on requests and queryType, reportType,
 * updateType or requestType on replies, so a reply can carry the key of its request. The status
 * is one field too, read as response_id or statusCode.
 */
public class BaseMessage implements Serializable {

    private String moduleName;
    /**
     * The one key field behind every key accessor. Setting any of them replaces the value all the
     * others read.
     */
    private String command;
    /**
     * The one status field, read and written both as response_id and as statusCode.
     */
    private int response_id;
    private String failMessage;
    private boolean originalClient;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getMessageKey() {
        return getCommand();
    }

    public void setMessageKey(String key) {
        setCommand(key);
    }

    public String getMsg_key() {
        return getCommand();
    }

    public void setMsg_key(String key) {
        setCommand(key);
    }

    public String getAction() {
        return getCommand();
    }

    public void setAction(String action) {
        setCommand(action);
    }

    public String getQueryType() {
        return getCommand();
    }

    public void setQueryType(String type) {
        setCommand(type);
    }

    public String getReportType() {
        return getCommand();
    }

    public void setReportType(String type) {
        setCommand(type);
    }

    public String getUpdateType() {
        return getCommand();
    }

    public void setUpdateType(String type) {
        setCommand(type);
    }

    public String getRequestType() {
        return getCommand();
    }

    public void setRequestType(String type) {
        setCommand(type);
    }

    public int getResponse_id() {
        return response_id;
    }

    public void setResponse_id(int response_id) {
        this.response_id = response_id;
    }

    /**
     * Widened from the int response_id.
     */
    public long getStatusCode() {
        return getResponse_id();
    }

    /**
     * Narrowed by a cast, so a value outside int range wraps. Example: 4294967297 becomes 1.
     */
    public void setStatusCode(long statusCode) {
        setResponse_id((int) statusCode);
    }

    public String getFailMessage() {
        return failMessage;
    }

    public void setFailMessage(String failMessage) {
        this.failMessage = failMessage;
    }

    public boolean isOriginalClient() {
        return originalClient;
    }

    public void setOriginalClient(boolean originalClient) {
        this.originalClient = originalClient;
    }
}
