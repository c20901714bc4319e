package com.as.client.asui.common;

/**
 * The client's table (DataTable) under the name the asset detail form uses.
 */
public class DataTablePanel extends DataTable {
}
