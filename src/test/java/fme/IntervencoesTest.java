/*
 * Tests of the interventions list, which is rebuilt from the location tables. setUp registers
 * locations 1 and 2, uses 1 in a ground-preparation row and 2 in an installation row, and keeps
 * the list's JTable. One test follows the VAT regime through each row's totals and into financing
 * row 3. The other checks that a rebuild keeps typed values and that Insert adds a row.
 */
package fme;

import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.Before;
import org.junit.Test;

public class IntervencoesTest {

    private JTable lista;

    @Before
    public void setUp() {
        CBData.init();
        TableModel locais = ((Frame_Operacao) fmeFrame.Paginas.getPage("Operacao")).getJTable_locais().getModel();
        locais.setValueAt("1", 0, 0);
        locais.setValueAt("2", 1, 0);
        ((Frame_LocInter2) fmeFrame.Paginas.getPage("LocInter2")).getJTable_prep().getModel().setValueAt("1", 0, 1);
        ((Frame_LocInter2) fmeFrame.Paginas.getPage("LocInter2")).getJTable_instal().getModel().setValueAt("2", 0, 1);
        lista = ((Frame_Intervencoes) fmeFrame.Paginas.getPage("Intervencoes")).getJTable_intervencoes();
    }

    /**
     * Reads total_civa as a double so tests can compare with a tolerance.
     */
    private double civa(int row) {
        return _lib.to_double(CBData.Intervencoes.getColValue("total_civa", row));
    }

    @Test
    public void ivaTotalsAndFeedToFinancing() {
        CBData.RegimeIva.getByName("regime_iva").setStringValue("2");
        // With regime 2, 40% of the VAT is left out of the total that includes VAT.
        CBData.RegimeIva.getByName("pro_rata").setStringValue("40");
        lista.getModel().setValueAt("100", 0, 6);
        lista.getModel().setValueAt("23", 0, 8);
        lista.getModel().setValueAt("2027/03", 0, 10);
        lista.getModel().setValueAt("50", 1, 6);
        // A dash separator is rejected, leaving data_rel empty; the next line enters the same date
        // with a slash, which is accepted.
        lista.getModel().setValueAt("2027-06", 1, 10);
        assertEquals("", CBData.Intervencoes.getColValue("data_rel", 1));
        lista.getModel().setValueAt("2027/06", 1, 10);

        assertEquals("3", CBData.Intervencoes.getColValue("taxa_iva", 0));
        // 100 + 23% × (100 − 40)% of 100 = 100 + 13.80 = 113.80.
        assertEquals("113.80", CBData.Intervencoes.getColValue("total_civa", 0));
        // Row 1 has no VAT rate, so its total with VAT stays at 50.
        assertEquals(50, civa(1), 1e-9);
        // Without VAT 100 + 50 = 150; with VAT 113.80 + 50 = 163.80.
        assertEquals("150.00|163.80", CBData.IntervencoesR.getByName("total_sIva").v + "|" + CBData.IntervencoesR.getByName("total_cIva").v);
        // Both dates fall in 2027, so val_1 holds 163.80 and the 2026 column stays empty.
        assertEquals("|163.80|163.80", CBData.Financ.getColValue("val_0", 3) + "|" + CBData.Financ.getColValue("val_1", 3) + "|" + CBData.Financ.getColValue("total", 3));
        lista.getModel().setValueAt("2033/06", 1, 10);
        // After moving row 1 to 2033, past the last year column, only 113.80 remains in 2027, yet
        // the total stays 163.80 and the percent is empty.
        assertEquals("113.80||163.80|", CBData.Financ.getColValue("val_1", 3) + "|" + CBData.Financ.getColValue("val_5", 3) + "|" + CBData.Financ.getColValue("total", 3) + "|" + CBData.Financ.getColValue("perc", 3));

        CBData.RegimeIva.getByName("regime_iva").setStringValue("3");
        // Regime 3 counts the full VAT: 100 + 23 = 123.
        assertEquals(123, civa(0), 1e-9);
        CBData.RegimeIva.getByName("regime_iva").setStringValue("1");
        // Regime 1 hides two of the list's columns (10 becomes 8), and totals revert to the
        // amounts without VAT.
        assertEquals(8, lista.getColumnCount());
        assertEquals(100, civa(0), 1e-9);
        assertEquals("150.00", CBData.Financ.getColValue("total", 3));
        CBData.RegimeIva.getByName("regime_iva").setStringValue("2");
        assertEquals(10, lista.getColumnCount());
        // A pro rata of 0 leaves all the VAT in, giving 123 again.
        CBData.RegimeIva.getByName("pro_rata").setStringValue("0");
        assertEquals(123, civa(0), 1e-9);
    }

    @Test
    public void rebuildKeepsTypedValuesAndOrder() {
        lista.getModel().setValueAt("Limpeza", 0, 5);
        lista.getModel().setValueAt("100", 0, 6);
        ((Frame_LocInter3) fmeFrame.Paginas.getPage("LocInter3")).getJTable_instal_aprov().getModel().setValueAt("1", 0, 1);

        CBTabela_Intervencoes l = CBData.Intervencoes;
        assertEquals("Preparação do Terreno|Limpeza|100", l.getColValue("rubricas_d", 0) + "|" + l.getColValue("designacao", 0) + "|" + l.getColValue("total_siva", 0));
        // Rows at location 1 come before the location 2 row, and n_dossier numbers them 1 to 3 in
        // order.
        assertEquals("Aproveitamento da regeneração natural|1|2", l.getColValue("rubricas_d", 1) + "|" + l.getColValue("n_local", 1) + "|" + l.getColValue("n_dossier", 1));
        assertEquals("Plantação/Sementeira|2|3", l.getColValue("rubricas_d", 2) + "|" + l.getColValue("n_local", 2) + "|" + l.getColValue("n_dossier", 2));

        // Only the list the JTable shows adds a row, not every list built before it.
        int rows = lista.getRowCount();
        // A plain Insert press with no modifiers, passed straight to the table's key listeners.
        KeyEvent e = new KeyEvent(lista, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_INSERT, KeyEvent.CHAR_UNDEFINED);
        for (KeyListener k : lista.getKeyListeners()) {
            k.keyPressed(e);
        }
        assertEquals(rows + 1, CBData.Intervencoes.dados.size());
    }
}
