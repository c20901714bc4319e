package com.as.client.asui.common;

import javax.swing.JTextField;

/**
 * Checks of form fields: a failed check shows a message, puts the focus on the field and answers false.
 */
public class FieldValidator {

    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";

    /** The field must hold one of its entries (any non-empty text when it has none). */
    public static boolean validateRequired(LookupField field, String label) {
        // Blank text fails here first, so the list check below never sees an empty field.
        if (!isEntered(field, label)) {
            return false;
        }
        if (!field.isValidEntry()) {
            return fail(field, "Invalid " + label + " : " + field.getValue().trim());
        }
        return true;
    }

    /** A combo of a filter dialog must hold some text; the dialog's controller looks the name up itself. */
    public boolean validate(LookupField combo, String label) {
        return isEntered(combo, label);
    }

    private static boolean isEntered(LookupField field, String label) {
        if (field.getValue() == null || field.getValue().trim().isEmpty()) {
            return fail(field, "Please enter " + label);
        }
        return true;
    }

    /**
     * The text must be of the kind ("email"; any other kind only asks for some text), unless it equals the allowed
     * value (e.g. "" for an optional field).
     */
    public boolean validate(JTextField field, String kind, String allowed) {
        String text = textOf(field);
        // The allowed value is compared with the trimmed text, so an allowed "" also lets
        // blank-only input through.
        if (text.equals(allowed)) {
            return true;
        }
        if ("email".equalsIgnoreCase(kind) ? !text.matches(EMAIL) : text.isEmpty()) {
            MessageDialogs.showMessage(field, "Invalid " + kind + " : " + text);
            field.requestFocus();
            return false;
        }
        return true;
    }

    /** The field's text without surrounding blanks; "" when there is none. */
    public static String textOf(JTextField field) {
        return field.getText() == null ? "" : field.getText().trim();
    }

    public static String fieldText(JTextField field) {
        return textOf(field);
    }

    private static boolean fail(LookupField field, String message) {
        MessageDialogs.showMessage(field, message);
        field.requestFocus();
        return false;
    }
}
