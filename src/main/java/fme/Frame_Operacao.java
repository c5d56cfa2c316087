/*
 * Operation page: the operation and VAT field panels, then the sites table, placed by absolute
 * bounds. CBData's field groups must exist before it is built.
 */
package fme;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Página da operação: datas, subacções, regime de IVA e locais de intervenção.
 */
class Frame_Operacao extends JPanel {

    private JTable jTable_locais = new JTable();
    private JScrollPane jScrollPane_locais = new JScrollPane(jTable_locais);

    Frame_Operacao() {
        setLayout(null);
        // painel gives 25 pixels per field, so the five fields end at y 135. The VAT panel, with
        // two fields, starts at 150 and ends at 200.
        add(CBData.Operacao.painel(10, 10, 600));
        add(CBData.RegimeIva.painel(10, 150, 700));
        JLabel jLabel_SubTitle = new JLabel("Locais de intervenção");
        jLabel_SubTitle.setBounds(10, 210, 400, 20);
        add(jLabel_SubTitle);
        jScrollPane_locais.setBounds(10, 230, 400, 200);
        add(jScrollPane_locais);
    }

    JTable getJTable_locais() {
        return jTable_locais;
    }

    JScrollPane getJScrollPane_locais() {
        return jScrollPane_locais;
    }
}
