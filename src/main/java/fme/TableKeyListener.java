/*
 * Maps row commands typed in a table to the matching CBTabela methods.
 */
package fme;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Teclas das linhas: Insert acrescenta, Ctrl+Delete apaga, Ctrl+Up sobe e Ctrl+D copia a linha seleccionada.
 */
class TableKeyListener extends KeyAdapter {

    CBTabela tab;

    TableKeyListener(CBTabela tab) {
        this.tab = tab;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        int k = e.getKeyCode();
        if (k == KeyEvent.VK_INSERT) {
            tab.on_add_row();
        } else if (e.isControlDown() && k == KeyEvent.VK_DELETE) {
            tab.on_del_row();
        } else if (e.isControlDown() && k == KeyEvent.VK_UP) {
            tab.on_up_row();
        } else if (e.isControlDown() && k == KeyEvent.VK_D) {
            tab.on_copy_row();
        } else {
            // Other keys are left unconsumed for the table's own handling.
            return;
        }
        // Handled keys are consumed so the JTable does not also act on them, even when the command
        // changed nothing.
        e.consume();
    }
}
