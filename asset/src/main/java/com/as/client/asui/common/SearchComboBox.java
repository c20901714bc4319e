package com.as.client.asui.common;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

/**
 * A LookupField used as a combo box: the entries are the choices, the shown text is the selected
 * item. The journal form fills it with accounts (setAccounts, reloadAccounts for an account scope)
 * or taxes; the report filter dialog uses it for its account, location and basis choices.
 */
public class SearchComboBox extends LookupField {

    /**
     * The scope may be null, so scoped separately records that reloadAccounts was called.
     */
    private String accountScope;
    private boolean scoped;

    /** The choices; like a combo box, it shows the first when the shown text is none of them. */
    public void setItems(Collection items) {
        setList(items);
        // The shown text is kept when it is one of the choices. An empty list leaves it as it is.
        if (!getEntryTexts().isEmpty() && !getEntryTexts().contains(getValue())) {
            setValue(getEntryTexts().iterator().next());
        }
    }

    /** The choices, with "All" first when addAll is true. */
    public void setItems(boolean addAll, Vector items) {
        // Unlike setItems(Collection), this never changes the shown text. Null items give just
        // "All", or no choices.
        Vector all = new Vector();
        if (addAll) {
            all.add("All");
        }
        if (items != null) {
            all.addAll(items);
        }
        setList(all);
    }

    public void loadItems(boolean addAll, Vector items) {
        setItems(addAll, items);
    }

    public void clearItems() {
        setList(null);
    }

    public void setAccounts(Collection accounts) {
        setList(accounts);
    }

    /** Loads the accounts of this scope; refresh() loads them again. */
    public void reloadAccounts(String scope) {
        accountScope = scope;
        // Recorded so that refresh can load the same scope again.
        scoped = true;
        setAccounts(DataManager.getInstance().getAccountList(scope));
    }

    /** Loads the accounts of the last scope again (keeping the shown text). */
    public void refresh() {
        // Before any reloadAccounts, refresh does nothing.
        if (scoped) {
            // The shown text is set back after the reload, even when the new list does not hold
            // it.
            String shown = getValue();
            reloadAccounts(accountScope);
            setValue(shown);
        }
    }

    public void selectItem(String item) {
        setValue(item);
    }

    /** The shown text. */
    public String getSelectedItem() {
        return getValue();
    }

    public String getSelectedText() {
        return getValue();
    }

    @Override
    public String getSelectedKey() {
        // The key is the shown text, the same as getSelectedItem.
        return getValue();
    }

    /** Position of the shown text in the choices, -1 when it is none of them. */
    public int getSelectedIndex() {
        // Position in the order the entry texts iterate.
        return new ArrayList<>(getEntryTexts()).indexOf(getValue());
    }

    public void setEditableState(boolean editable) {
        setFieldEditable(editable);
    }

    public void addSelectionListener(ActionListener listener) {
        addActionListener(listener);
    }
}
