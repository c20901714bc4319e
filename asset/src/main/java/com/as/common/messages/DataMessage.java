/*
 * A QueryMessage whose id list is simply another name for the inherited selected ids.
 */
package com.as.common.messages;

import java.util.Vector;

public class DataMessage extends QueryMessage {

    public Vector<Long> getIdList() {
        return getSelectedIds();
    }

    public void setIdList(Vector<Long> idList) {
        setSelectedIds(idList);
    }
}
