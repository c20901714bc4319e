/*
 * A stock item built on Attribute. It adds its main unit as both an id and a name, a rate, a stock
 * figure, a raw Vector of further units and a tariff number. Every value is stored and returned
 * unchanged, and the unit id and unit name are not checked against each other.
 */
package com.as.common.messages;

import java.math.BigDecimal;
import java.util.Vector;

/**
 * A stock item: its unit, rate, stock, alternative units (ItemUnit) and tariff number.
 */
public class ItemMessage extends Attribute {

    private String unitName;
    private long unitId;
    private BigDecimal rate;
    private BigDecimal stock;
    /**
     * A raw Vector, null until set; nothing here checks the element type.
     */
    private Vector units;
    private String tariffNo;

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public long getUnitId() {
        return unitId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public BigDecimal getStock() {
        return stock;
    }

    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }

    public Vector getUnits() {
        return units;
    }

    public void setUnits(Vector units) {
        this.units = units;
    }

    public String getTariffNo() {
        return tariffNo;
    }

    public void setTariffNo(String tariffNo) {
        this.tariffNo = tariffNo;
    }
}
