/*
 * Tests of the location tables for ground preparation, installation and natural regeneration.
 * setUp registers location codes 1, 2 and 2 again, then keeps each table's model. The first test
 * checks the location combo, the codes stored for text choices and the rebuilt interventions list.
 * The second drives the prep table's key shortcuts: Ctrl+D adds or copies rows, Ctrl+Up moves
 * them, Ctrl+Delete removes them, and Insert adds one. Both check that rows are renumbered.
 */
package fme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.Before;
import org.junit.Test;

public class LocalInterTest {

    private TableModel locais, prep, instal, aprov;

    @Before
    public void setUp() {
        CBData.init();
        locais = ((Frame_Operacao) fmeFrame.Paginas.getPage("Operacao")).getJTable_locais().getModel();
        prep = ((Frame_LocInter2) fmeFrame.Paginas.getPage("LocInter2")).getJTable_prep().getModel();
        instal = ((Frame_LocInter2) fmeFrame.Paginas.getPage("LocInter2")).getJTable_instal().getModel();
        aprov = ((Frame_LocInter3) fmeFrame.Paginas.getPage("LocInter3")).getJTable_instal_aprov().getModel();
        locais.setValueAt("1", 0, 0);
        locais.setValueAt("2", 1, 0);
        // Location 2 is entered twice, so a duplicate code is on hand.
        locais.setValueAt("2", 2, 0);
    }

    private static String items(JTable j) {
        // Relies on the editor for column 0 being a JComboBox and lists its items.
        JComboBox<?> cbo = (JComboBox<?>) j.getCellEditor(0, 0).getTableCellEditorComponent(j, "", true, 0, 0);
        String s = "";
        for (int i = 0; i < cbo.getItemCount(); i++) {
            s += "[" + cbo.getItemAt(i) + "]";
        }
        return s;
    }

    private static void key(JTable j, int code) {
        // Insert is sent without modifiers; every other key is sent with Ctrl held.
        KeyEvent e = new KeyEvent(j, KeyEvent.KEY_PRESSED, 0, code == KeyEvent.VK_INSERT ? 0 : InputEvent.CTRL_DOWN_MASK,
                code, KeyEvent.CHAR_UNDEFINED);
        for (KeyListener l : j.getKeyListeners()) {
            l.keyPressed(e);
        }
    }

    @Test
    public void editsStoreCodesAndRebuildInterventions() {
        // The combo starts with an empty item and then lists each location once, so the duplicate
        // 2 does not appear twice.
        assertEquals("[][1][2]", items(((Frame_LocInter2) fmeFrame.Paginas.getPage("LocInter2")).getJTable_prep()));
        assertEquals("[][1][2]", items(((Frame_LocInter3) fmeFrame.Paginas.getPage("LocInter3")).getJTable_instal_aprov()));

        prep.setValueAt("2", 0, 1);
        prep.setValueAt("Mecânica x Mista", 0, 3);
        prep.setValueAt("Ripagem profunda", 0, 7);
        instal.setValueAt("1", 0, 1);
        instal.setValueAt("Sobreiro", 0, 3);
        aprov.setValueAt("1", 0, 1);
        aprov.setValueAt("Não", 0, 7);
        aprov.setValueAt("Moto-manual", 0, 12);
        assertEquals("3", CBData.Prep.getColValue("limpeza", 0));
        assertEquals("2", CBData.Prep.getColValue("ripagem", 0));
        assertEquals("2", CBData.Instal.getColValue("especie", 0));
        assertEquals("2", CBData.Instal_aprov.getColValue("sinalizacao", 0));
        assertEquals("2", CBData.Instal_aprov.getColValue("controle_veg", 0));

        CBTabela_Intervencoes l = CBData.Intervencoes;
        // The rebuilt list puts the location 1 rows first and the location 2 row last.
        assertEquals("Plantação/Sementeira|Sobreiro|1", l.getColValue("rubricas_d", 0) + "|" + l.getColValue("especie", 0) + "|" + l.getColValue("n_local", 0));
        assertEquals("Aproveitamento da regeneração natural|1", l.getColValue("rubricas_d", 1) + "|" + l.getColValue("n_local", 1));
        assertEquals("Preparação do Terreno|2", l.getColValue("rubricas_d", 2) + "|" + l.getColValue("n_local", 2));
        assertEquals("3", l.getColValue("n_dossier", 2));
        // Only three interventions are produced, so row 3 has no location.
        assertEquals("", l.getColValue("n_local", 3));
    }

    @Test
    public void rowKeysAddDeleteMoveAndCopyAndRenumber() {
        JTable j = ((Frame_LocInter2) fmeFrame.Paginas.getPage("LocInter2")).getJTable_prep();
        prep.setValueAt("1", 0, 1);
        prep.setValueAt("2", 1, 1);

        // Ctrl+D with no row selected adds a row, making 14.
        key(j, KeyEvent.VK_D);
        assertEquals(14, prep.getRowCount());
        j.setRowSelectionInterval(1, 1);
        key(j, KeyEvent.VK_D);
        assertEquals(15, prep.getRowCount());
        // Ctrl+D on selected row 1 copies location 2 into row 2, and column 0 renumbers the rows
        // as 2 and 3.
        assertEquals("2|2|2|3", prep.getValueAt(2, 1) + "|" + CBData.Prep.getColValue("n_local", 1) + "|" + prep.getValueAt(1, 0) + "|" + prep.getValueAt(2, 0));

        j.setRowSelectionInterval(1, 1);
        key(j, KeyEvent.VK_UP);
        // Ctrl+Up swaps the location values, while column 0 keeps its numbering by position.
        assertEquals("2|1|1", prep.getValueAt(0, 1) + "|" + prep.getValueAt(1, 1) + "|" + prep.getValueAt(0, 0));
        j.setRowSelectionInterval(0, 0);
        // Moving up from row 0 does nothing.
        key(j, KeyEvent.VK_UP);
        assertEquals("2", prep.getValueAt(0, 1));

        // Ctrl+Delete removes the selected row 0, so location 1 comes up to row 0.
        key(j, KeyEvent.VK_DELETE);
        assertEquals(14, prep.getRowCount());
        assertEquals("1|1", prep.getValueAt(0, 1) + "|" + prep.getValueAt(0, 0));
        key(j, KeyEvent.VK_INSERT);
        assertEquals(15, prep.getRowCount());
        // Row 1 still holds data after Insert.
        assertFalse(CBData.Prep.isRowEmpty(1));
    }
}
