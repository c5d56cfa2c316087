/*
 * Interventions page: the table pane with the totals panel below it.
 */
package fme;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Página da lista de intervenções e dos seus totais.
 */
class Frame_Intervencoes extends JPanel {

    /**
     * Set by CBData.on_update_iva; false only for VAT regime "1".
     */
    boolean showIVA = true;
    private JTable jTable_intervencoes = new JTable();
    private JScrollPane jScrollPane_intervencoes = new JScrollPane(jTable_intervencoes);

    Frame_Intervencoes() {
        setLayout(null);
        jScrollPane_intervencoes.setBounds(10, 10, 960, 450);
        add(jScrollPane_intervencoes);
        // Placed at y 470, 10 pixels under the 450-high pane.
        add(CBData.IntervencoesR.painel(10, 470, 400));
    }

    JTable getJTable_intervencoes() {
        return jTable_intervencoes;
    }

    JScrollPane getJScrollPane_intervencoes() {
        return jScrollPane_intervencoes;
    }
}
