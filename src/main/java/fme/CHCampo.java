/*
 * Pairs a named value with the Swing component that shows it and keeps v in step with user edits.
 * Every listener routes changes through changed, which stores the new value and then runs
 * on_change if one is set. setStringValue writes to the component, so loaded values also pass
 * through these listeners. The component must be a text field, checkbox or combo box; anything
 * else fails the JComboBox cast.
 */
package fme;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Campo de um registo: o valor v acompanha o componente que o mostra (uma caixa de
 * verificação marcada vale "S").
 */
class CHCampo {

    String nome;
    String titulo;
    String v = "";
    JComponent c;
    /**
     * Optional; runs after every change of v.
     */
    Runnable on_change;

    CHCampo(String nome, String titulo, boolean editavel) {
        // Read-only fields still take values through setStringValue.
        this(nome, titulo, new JTextField());
        ((JTextField) c).setEditable(editavel);
    }

    CHCampo(String nome, String titulo, JComponent c) {
        this.nome = nome;
        this.titulo = titulo;
        this.c = c;
        c.setName(nome);
        if (c instanceof JTextField) {
            ((JTextField) c).getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) {
                    changed(((JTextField) CHCampo.this.c).getText());
                }

                // Deletions re-read the whole text, the same as insertions.
                public void removeUpdate(DocumentEvent e) {
                    insertUpdate(e);
                }

                // Plain text fields fire this only for attribute changes, which leave the text
                // unchanged.
                public void changedUpdate(DocumentEvent e) {
                }
            });
        } else if (c instanceof JCheckBox) {
            ((JCheckBox) c).addItemListener(e -> changed(((JCheckBox) c).isSelected() ? "S" : ""));
        } else {
            ((JComboBox<?>) c).addActionListener(e -> changed((String) ((JComboBox<?>) c).getSelectedItem()));
        }
    }

    private void changed(String s) {
        v = s;
        if (on_change != null) {
            on_change.run();
        }
    }

    /**
     * Any non-blank text checks a checkbox. A non-editable combo keeps its current selection when
     * s is not one of its items.
     */
    void setStringValue(String s) {
        if (c instanceof JTextField) {
            ((JTextField) c).setText(s);
        } else if (c instanceof JCheckBox) {
            ((JCheckBox) c).setSelected(!s.equals(""));
        } else {
            ((JComboBox<?>) c).setSelectedItem(s);
        }
    }

    boolean isEmpty() {
        return v.equals("");
    }

    double valueAsDouble() {
        // Blank gives 0.
        return _lib.to_double(v);
    }
}
