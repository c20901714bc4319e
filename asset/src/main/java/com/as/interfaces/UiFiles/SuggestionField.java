package com.as.interfaces.UiFiles;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A text field that offers the entries of a list while the user types: the entries containing the
 * typed text (ignoring case) drop down under the field; Up/Down move in the list, Enter or a click
 * takes the entry (and fires the field's action), Escape closes the list. Down on a field whose
 * list is closed, or a click on a field that cannot be typed in, shows every entry. The lookup
 * fields of the client are built on it.
 */
public class SuggestionField extends JTextField {

    /**
     * Entries are kept as their toString text, with nulls dropped. The list shows only the
     * filtered copy built in showList.
     */
    private final Vector<String> suggestions = new Vector<>();
    private final JList<String> list = new JList<>();
    private final JPopupMenu popup = new JPopupMenu();
    /**
     * True while accept sets the text, so the document events that setText raises do not reopen
     * the list.
     */
    private boolean accepting;

    public SuggestionField(Collection suggestions) {
        setSuggestions(suggestions);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The list and the popup never take focus, so the field keeps it while the user moves in
        // the list. Focus leaving the field closes the popup (focusLost).
        list.setFocusable(false);
        JScrollPane scroll = new JScrollPane(list);
        scroll.setBorder(null);
        popup.add(scroll);
        popup.setFocusable(false);
        getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                typed();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                typed();
            }

            // Attribute changes do not alter the text, so they do not refilter.
            @Override
            public void changedUpdate(DocumentEvent e) {
            }
        });
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                keyed(e);
            }
        });
        list.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                accept();
            }
        });
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // A field that cannot be typed in acts as a drop-down: a click shows every entry.
                if (!isEditable() && isEnabled()) {
                    showList("");
                }
            }
        });
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                popup.setVisible(false);
            }
        });
    }

    /** Replaces the entries offered; null means none. */
    public void setSuggestions(Collection entries) {
        suggestions.clear();
        if (entries != null) {
            for (Object o : entries) {
                if (o != null) {
                    suggestions.add(o.toString());
                }
            }
        }
    }

    private void typed() {
        if (!accepting && isFocusOwner() && isEditable()) {
            // The list is built after the document change has finished. Only typing in the
            // focused, editable field opens it, so setText from code leaves it closed.
            SwingUtilities.invokeLater(() -> showList(getText()));
        }
    }

    private void showList(String filter) {
        Vector<String> shown = new Vector<>();
        // Matching is a case-insensitive substring test on the trimmed filter. An empty filter
        // matches every entry.
        String f = filter.trim().toLowerCase();
        for (String s : suggestions) {
            if (s.toLowerCase().contains(f)) {
                shown.add(s);
            }
        }
        // The list stays closed when nothing matches, when the field is not on screen, or when the
        // only match already equals the text (ignoring case). This way a completed entry does not
        // keep the list open.
        if (shown.isEmpty() || !isShowing() || (shown.size() == 1 && shown.get(0).equalsIgnoreCase(filter.trim()))) {
            popup.setVisible(false);
            return;
        }
        list.setListData(shown);
        // At most 8 rows are visible and further entries scroll. The first entry is preselected,
        // so Enter takes it at once.
        list.setVisibleRowCount(Math.min(8, shown.size()));
        list.setSelectedIndex(0);
        // Width is the field's width but at least 120 (a 90-pixel field gives 120); height is the
        // rows' height plus 4.
        popup.setPopupSize(Math.max(getWidth(), 120), list.getPreferredScrollableViewportSize().height + 4);
        popup.show(this, 0, getHeight());
    }

    private void keyed(KeyEvent e) {
        // With the list closed, only Down is taken, and it shows all entries. Every other key
        // reaches the field unchanged.
        if (!popup.isVisible()) {
            if (e.getKeyCode() == KeyEvent.VK_DOWN && isEnabled()) {
                showList("");
                e.consume();
            }
            return;
        }
        int index = list.getSelectedIndex();
        switch (e.getKeyCode()) {
            case KeyEvent.VK_DOWN:
                // Down stops at the last entry and Up at the first. With no selection (-1), either
                // key selects the first entry.
                list.setSelectedIndex(Math.min(index + 1, list.getModel().getSize() - 1));
                list.ensureIndexIsVisible(list.getSelectedIndex());
                e.consume();
                break;
            case KeyEvent.VK_UP:
                list.setSelectedIndex(Math.max(index - 1, 0));
                list.ensureIndexIsVisible(list.getSelectedIndex());
                e.consume();
                break;
            case KeyEvent.VK_ENTER:
                // Consumed so the field's own Enter binding does not fire as well; accept fires
                // the action once.
                e.consume();
                accept();
                break;
            case KeyEvent.VK_ESCAPE:
                popup.setVisible(false);
                e.consume();
                break;
            default:
        }
    }

    /** Takes the entry chosen in the list as the field's text and fires the field's action. */
    private void accept() {
        String chosen = list.getSelectedValue();
        popup.setVisible(false);
        // With no entry chosen the text stays as typed, but the action still fires.
        if (chosen != null) {
            accepting = true;
            setText(chosen);
            accepting = false;
        }
        postActionEvent();
    }
}
