/*
 * Financing page: a table whose height follows its line count, with the totals panel under it.
 */
package fme;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Página da estrutura de financiamento por ano.
 */
class Frame_Financ extends JPanel {

    boolean showIVA = true;
    private JTable jTable_Financ = new JTable();
    private JScrollPane jScrollPane_Financ = new JScrollPane(jTable_Financ);
    /**
     * Built during field initialisation, so CBData.FinancIndR must exist before this page is
     * created.
     */
    private JPanel jPanel_totais = CBData.FinancIndR.painel(10, 0, 400);

    Frame_Financ() {
        setLayout(null);
        JLabel jLabel_Title = new JLabel("Estrutura de Financiamento");
        jLabel_Title.setBounds(10, 5, 400, 20);
        add(jLabel_Title);
        jScrollPane_Financ.setBounds(10, 25, 960, 100);
        add(jScrollPane_Financ);
        add(jPanel_totais);
    }

    JTable getJTable_Financ() {
        return jTable_Financ;
    }

    JScrollPane getJScrollPane_Financ() {
        return jScrollPane_Financ;
    }

    /**
     * Ajusta a altura da tabela às nlines linhas e põe os totais por baixo.
     */
    void setComponentSize(int nlines, int n) {
        // With a 20-pixel header and 16-pixel rows, 6 lines give 20 + 96 + 4 = 120.
        jScrollPane_Financ.setSize(960, jTable_Financ.getTableHeader().getPreferredSize().height
                + nlines * jTable_Financ.getRowHeight() + 4);
        // The totals move to 10 pixels below the table, here y 25 + 120 + 10 = 155.
        jPanel_totais.setLocation(10, jScrollPane_Financ.getY() + jScrollPane_Financ.getHeight() + 10);
    }
}
