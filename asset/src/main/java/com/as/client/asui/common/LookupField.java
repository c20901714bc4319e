package com.as.client.asui.common;

import com.as.interfaces.UiFiles.SuggestionField;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JPanel;

/**
 * A field for choosing one entry of a list by typing: the text field (editor) offers the entries
 * while typing (SuggestionField). Entries can carry keys (setEntries with a map key -> shown text);
 * getSelectedKey gives the key of the shown text. A field whose list is empty accepts any text.
 * ItemSelector and SearchComboBox are this field with the members their forms call.
 */
public class LookupField extends JPanel {

    /** The text field the user types in. */
    public final SuggestionField editor;
    /**
     * LinkedHashMap keeps entries in the order given. Suggestions, getSelectedKey and findEntry
     * all see them in that order.
     */
    private final Map<Object, String> entries = new LinkedHashMap<>();

    public LookupField() {
        this(null, null);
    }

    public LookupField(Frame owner, Collection items) {
        editor = new SuggestionField(null);
        setLayout(new BorderLayout());
        add(editor, BorderLayout.CENTER);
        // setList accepts null, so the no-argument constructor starts with an empty list.
        setList(items);
    }

    /** Replaces the entries with these texts or records (shown by name, each its own key); null means none. */
    public void setList(Collection items) {
        entries.clear();
        if (items != null) {
            for (Object o : items) {
                if (o != null) {
                    // A text entry is its own key, so a repeated name leaves a single entry.
                    entries.put(ListHelper.nameOf(o), ListHelper.nameOf(o));
                }
            }
        }
        editor.setSuggestions(entries.values());
    }

    /** Replaces the entries with keyed ones: key -> shown text. */
    public void setEntries(Map<?, ?> keyed) {
        entries.clear();
        if (keyed != null) {
            for (Map.Entry<?, ?> e : keyed.entrySet()) {
                // A null value is shown as "", because nameOf maps null to "".
                entries.put(e.getKey(), ListHelper.nameOf(e.getValue()));
            }
        }
        editor.setSuggestions(entries.values());
    }

    public void setEntries(Collection items) {
        setList(items);
    }

    public void loadChoices(Collection items) {
        setList(items);
    }

    public Collection<String> getEntryTexts() {
        return entries.values();
    }

    public String getValue() {
        return editor.getText();
    }

    public void setValue(String value) {
        editor.setText(value == null ? "" : value);
    }

    public void setSelectedText(String value) {
        setValue(value);
    }

    /** The key of the entry whose text is shown (the text itself when entries have no keys); null when none matches. */
    public Object getSelectedKey() {
        for (Map.Entry<Object, String> e : entries.entrySet()) {
            // The match is exact and case-sensitive, unlike findEntry. When several entries share
            // a text, the first key found wins.
            if (e.getValue().equals(getValue())) {
                return e.getKey();
            }
        }
        // With no entries any text is accepted, so the text itself serves as the key. With
        // entries, text that matches none gives null.
        return entries.isEmpty() ? getValue() : null;
    }

    public void clearSelection() {
        setValue("");
    }

    /** The entry equal to the text ignoring case, or null. */
    protected String findEntry(String text) {
        for (String s : entries.values()) {
            // Case and the blanks around the typed text are ignored. For example, " delhi " finds
            // "Delhi".
            if (s.equalsIgnoreCase(text.trim())) {
                return s;
            }
        }
        return null;
    }

    /** True when the text is one of the entries (any non-empty text when the list is empty). */
    public boolean isValidEntry() {
        if (entries.isEmpty()) {
            return !getValue().trim().isEmpty();
        }
        return findEntry(getValue()) != null;
    }

    /** Takes the typed text as the value, written as the entry it names; fails when it names none. */
    public void commitEdit() throws ParseException {
        // Blank text, or a field without a list, is left as typed. Only non-blank text checked
        // against a list can fail.
        if (getValue().trim().isEmpty() || entries.isEmpty()) {
            return;
        }
        String entry = findEntry(getValue());
        if (entry == null) {
            throw new ParseException("Not in the list: " + getValue(), 0);
        }
        // Rewrites the text as the entry is written. For example, "delhi" becomes "Delhi".
        setValue(entry);
    }

    /** Extra information about the current value, shown as the field's tooltip. */
    public void setHint(String hint) {
        // An empty hint becomes null, which removes the tooltip instead of showing an empty one.
        editor.setToolTipText(hint == null || hint.isEmpty() ? null : hint);
    }

    public void setFieldEditable(boolean editable) {
        editor.setEditable(editable);
    }

    /** The editor's actions reach the listener as actions of this field (forms test the source against the field). */
    public void addActionListener(ActionListener listener) {
        // Every call adds its own wrapper. The source becomes this field, and the id, command,
        // time and modifiers are copied from the editor's event.
        editor.addActionListener(e -> listener.actionPerformed(
                new ActionEvent(this, e.getID(), e.getActionCommand(), e.getWhen(), e.getModifiers())));
    }

    @Override
    public void requestFocus() {
        // Focus goes to the editor, since the panel itself takes no typing.
        editor.requestFocus();
    }

    @Override
    public boolean requestFocusInWindow() {
        return editor.requestFocusInWindow();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling the panel does not reach its children, so the editor is set as well.
        editor.setEnabled(enabled);
    }
}
