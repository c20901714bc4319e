package com.as.interfaces.cellRenderer;

/**
 * The serial-number column class under another name.
 */
public class SerialNoCell extends SerialNumberCell {
}
