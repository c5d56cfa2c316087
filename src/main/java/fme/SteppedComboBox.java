package fme;

import java.awt.Dimension;

import javax.swing.JComboBox;

/**
 * Combo cuja lista aberta tem pelo menos a largura dada.
 */
class SteppedComboBox extends JComboBox<String> {

    int popupWidth;

    SteppedComboBox(int popupWidth) {
        this.popupWidth = popupWidth;
    }

    @Override
    public Dimension getSize() {
        Dimension d = super.getSize();
        d.width = Math.max(d.width, popupWidth);
        return d;
    }
}
