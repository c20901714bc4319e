package com.as.client.asui.common;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * A LookupField with a caption in front, under the names the asset detail form uses.
 */
public class ItemSelector extends LookupField {

    /** The field's text field (the LookupField editor). */
    public final JTextField textField;
    public final JLabel captionLabel = new JLabel();

    public ItemSelector() {
        // This is the same object as editor, under the name the form uses.
        textField = editor;
        // The caption sits to the west of the editor, which LookupField placed in the centre.
        add(captionLabel, BorderLayout.WEST);
    }

    public void setItems(Vector items) {
        setList(items);
    }

    /** Shows the entry at this index of the list; a negative index clears the field, an index past the list changes nothing. */
    public void setSelection(int index) {
        // The entry texts are copied into a list to get index access. Their order is the order the
        // entries were given in.
        List<String> texts = new ArrayList<>(getEntryTexts());
        if (index < 0) {
            clearSelection();
        } else if (index < texts.size()) {
            setValue(texts.get(index));
        }
    }

    public String getSelectedText() {
        return getValue();
    }

    public void setEditableInput(boolean editable) {
        setFieldEditable(editable);
    }

    public void addSelectorFocusListener(FocusListener listener) {
        editor.addFocusListener(listener);
    }

    public void addSelectorActionListener(ActionListener listener) {
        addActionListener(listener);
    }
}
