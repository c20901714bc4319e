package com.as.client.asui.common;

import com.as.common.utils.DateUtils;

import java.awt.Dimension;
import java.awt.Point;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

/**
 * Small helpers of the client: placement, copies, text and server dates.
 */
public class UiUtils {

    /** Top-left point that centres a window of this size on the screen. */
    public static Point centerLocation(Dimension size) {
        return ScreenUtils.getCenteredLocation(size);
    }

    /**
     * Same as centerLocation.
     */
    public static Point getCenteredLocation(Dimension size) {
        return centerLocation(size);
    }

    /** A deep copy of a serializable object (by serialization). */
    public static Object deepCopy(Object source) {
        // The whole object graph is written and the stream closed before reading, so the copy
        // shares no references with the source.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(source);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            // A member that cannot be serialized fails as an IOException and is rethrown here as
            // IllegalArgumentException.
            throw new IllegalArgumentException("Cannot copy " + source, e);
        }
    }

    /** The two texts one after the other; a null text counts as empty. */
    public static String join(String first, String second) {
        // Example: null and "AB" give "AB"; both null give "".
        return (first == null ? "" : first) + (second == null ? "" : second);
    }

    /** The date as the server takes it (java.sql.Date); null stays null. */
    public static java.sql.Date toServerDate(Date date) {
        return DateUtils.convert(date);
    }

    /**
     * Same as toServerDate.
     */
    public static java.sql.Date convertDate(Date date) {
        return toServerDate(date);
    }
}
