package com.as.client.asui.common;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A date entry field: the date is typed as dd/MM/yyyy. editor, dateEditor and textField are the
 * one text field under the names the forms use. With default-today on, an emptied field shows
 * today's date again when it loses focus.
 */
public class DateField extends JPanel {

    public final JTextField editor = new JTextField(10);
    /**
     * All three names are the same JTextField, so text set through one shows through all.
     */
    public final JTextField dateEditor = editor;
    public final JTextField textField = editor;
    private boolean defaultToday;

    public DateField() {
        this((Date) null);
    }

    public DateField(Frame owner) {
        this((Date) null);
    }

    public DateField(Date date) {
        setLayout(new BorderLayout());
        add(editor, BorderLayout.CENTER);
        editor.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                Date typed = getDate();
                // A parsed date is written back in the pattern's zero-padded form. Text that is no
                // date stays as typed.
                if (typed != null) {
                    setDate(typed);
                } else if (defaultToday && editor.getText().trim().isEmpty()) {
                    setDate(ClientManager.getInstance().getCurrentDate());
                }
            }
        });
        // defaultToday is still false at this point, so a null date leaves the field empty.
        setDate(date);
    }

    private static SimpleDateFormat format() {
        // A new format is made on each call because SimpleDateFormat keeps state while working.
        // Non-lenient parsing rejects day 32 or month 13 instead of rolling them over.
        SimpleDateFormat f = new SimpleDateFormat(FormatUtil.DATE_PATTERN);
        f.setLenient(false);
        return f;
    }

    /** The date typed, or null when the text is empty or no date. */
    public Date getDate() {
        String text = editor.getText().trim();
        if (text.isEmpty()) {
            return null;
        }
        try {
            return format().parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Shows the date; null empties the field (or shows today with default-today on). */
    public void setDate(Date date) {
        if (date == null && defaultToday) {
            date = ClientManager.getInstance().getCurrentDate();
        }
        editor.setText(date == null ? "" : format().format(date));
    }

    public void resetDate(Date date) {
        setDate(date);
    }

    /** With true, an empty field shows today's date. */
    public void setDefaultToday(boolean defaultToday) {
        this.defaultToday = defaultToday;
        // Turning it on fills an empty field at once; turning it off leaves the current text.
        if (defaultToday && editor.getText().trim().isEmpty()) {
            setDate(null);
        }
    }

    public void setDateEditable(boolean editable) {
        editor.setEditable(editable);
    }

    public void setActive(boolean active) {
        setDateEditable(active);
    }

    @Override
    public void requestFocus() {
        editor.requestFocus();
    }

    @Override
    public boolean requestFocusInWindow() {
        return editor.requestFocusInWindow();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editor.setEnabled(enabled);
    }
}
