package com.as.client.asui.common;

/**
 * FieldValidator's check of a required combo, under the name the journal invoice form uses.
 */
public class ComboValidator {

    /**
     * Returns validateRequired's result as it is, with no check of its own.
     */
    public static boolean validate(SearchComboBox combo, String label) {
        return FieldValidator.validateRequired(combo, label);
    }
}
