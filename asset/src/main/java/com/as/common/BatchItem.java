/*
 * A serializable bean holding only a name, which is null until set.
 */
package com.as.common;

import java.io.Serializable;

public class BatchItem implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
