package fme;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Grupo de campos com nome.
 */
class CBRegisto {

    CHCampo campos[];

    CBRegisto(CHCampo... campos) {
        this.campos = campos;
    }

    CHCampo getByName(String nome) {
        for (CHCampo c : campos) {
            if (c.nome.equals(nome)) {
                return c;
            }
        }
        return null;
    }

    /**
     * Painel com o título e o componente de cada campo.
     */
    JPanel painel(int x, int y, int w) {
        JPanel p = new JPanel(new GridLayout(0, 2, 5, 3));
        for (CHCampo c : campos) {
            p.add(new JLabel(c.titulo));
            p.add(c.c);
        }
        p.setBounds(x, y, w, 25 * campos.length);
        return p;
    }
}
