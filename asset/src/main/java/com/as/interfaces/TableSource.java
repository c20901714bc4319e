package com.as.interfaces;

import com.as.interfaces.UiFiles.TableDataProvider;

/**
 * A form that provides the rows of its own item table (DataTable.setProvider).
 */
public interface TableSource extends TableDataProvider {
}
