/*
 * Callbacks a master data form implements. Shelf results arrive as ShelfMessage, a shelf deletion
 * as CancelMessage, warehouse deletions as WarehouseMessage, and the relation and batch lists as
 * raw Vectors. None of the methods has a default, so an implementer must define all of them.
 */
package com.as.interfaces;

import com.as.common.messages.CancelMessage;
import com.as.common.messages.MasterDataMessage;
import com.as.common.messages.ShelfMessage;
import com.as.common.messages.WarehouseMessage;

import java.util.Vector;

/**
 * Told when master data a form shows (taxes, shelves, warehouses) is created, changed or deleted.
 */
public interface TaxMasterListener {

    void clienttaxmastercreatedreceived(MasterDataMessage response);

    void CreateShelfSucessfully(ShelfMessage shelf);

    void UpdateShelfSucessfully(ShelfMessage shelf);

    void CreateShelfFailed(ShelfMessage shelf);

    void DeletedShelfSucessfully(CancelMessage cancelMessage);

    void WHDeletionSuccess(WarehouseMessage warehouse);

    void WHDeletionFailed(WarehouseMessage warehouse);

    void setWhRelInfo(Vector warehouseRelations);

    void setBatchInfo(Vector batches);
}
