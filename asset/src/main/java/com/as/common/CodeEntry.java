package com.as.common;

import com.as.common.messages.MasterRecord;

/**
 * A code (such as an HSN code) with its name.
 */
public class CodeEntry extends MasterRecord {

    /**
     * The code is a string, so leading zeros survive as entered.
     */
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
