/*
 * Page with the land preparation table above the planting/sowing table, placed by absolute bounds.
 * Each table takes its column fractions from the width of its pane here.
 */
package fme;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Página da preparação do terreno e da plantação/sementeira.
 */
class Frame_LocInter2 extends JPanel {

    JLabel jLabel_SubTitle111 = new JLabel("Preparação do Terreno");
    JLabel jLabel_SubTitle1112 = new JLabel("Plantação/Sementeira");
    private JTable jTable_prep = new JTable();
    private JScrollPane jScrollPane_prep = new JScrollPane(jTable_prep);
    private JTable jTable_instal = new JTable();
    private JScrollPane jScrollPane_instal = new JScrollPane(jTable_instal);

    Frame_LocInter2() {
        setLayout(null);
        jLabel_SubTitle111.setBounds(10, 5, 400, 20);
        jScrollPane_prep.setBounds(10, 25, 960, 175);
        jLabel_SubTitle1112.setBounds(10, 205, 400, 20);
        // fmeFrame gives this page 400 pixels of height, enough for this pane, which ends at 225 +
        // 170 = 395.
        jScrollPane_instal.setBounds(10, 225, 500, 170);
        add(jLabel_SubTitle111);
        add(jScrollPane_prep);
        add(jLabel_SubTitle1112);
        add(jScrollPane_instal);
    }

    JTable getJTable_prep() {
        return jTable_prep;
    }

    JScrollPane getJScrollPane_prep() {
        return jScrollPane_prep;
    }

    JTable getJTable_instal() {
        return jTable_instal;
    }

    JScrollPane getJScrollPane_instal() {
        return jScrollPane_instal;
    }
}
