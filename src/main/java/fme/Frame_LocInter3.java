/*
 * Page with the single table for natural regeneration use; fmeFrame places it 400 pixels down,
 * under Frame_LocInter2, in the same tab.
 */
package fme;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Página do aproveitamento da regeneração natural.
 */
class Frame_LocInter3 extends JPanel {

    JLabel jLabel_SubTitle11121 = new JLabel("Aproveitamento da regeneração natural");
    private JTable jTable_instal_aprov = new JTable();
    private JScrollPane jScrollPane_instal_aprov = new JScrollPane(jTable_instal_aprov);

    Frame_LocInter3() {
        setLayout(null);
        jLabel_SubTitle11121.setBounds(10, 5, 400, 20);
        // Ends at 25 + 170 = 195, within the 200 pixels fmeFrame gives this page.
        jScrollPane_instal_aprov.setBounds(10, 25, 960, 170);
        add(jLabel_SubTitle11121);
        add(jScrollPane_instal_aprov);
    }

    JTable getJTable_instal_aprov() {
        return jTable_instal_aprov;
    }

    JScrollPane getJScrollPane_instal_aprov() {
        return jScrollPane_instal_aprov;
    }
}
