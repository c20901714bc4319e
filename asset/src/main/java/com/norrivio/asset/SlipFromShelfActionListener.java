/*
 * Keeps a SlipPanel reference but ignores every action event, so registering it on a component
 * adds no behavior.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SlipFromShelfActionListener implements ActionListener {

    private SlipPanel owner;

    SlipFromShelfActionListener(final SlipPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent event) {
    }
}
