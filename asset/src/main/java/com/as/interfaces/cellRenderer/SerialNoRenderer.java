package com.as.interfaces.cellRenderer;

/**
 * The serial-number column class under another name.
 */
public class SerialNoRenderer extends SerialNumberCell {
}
