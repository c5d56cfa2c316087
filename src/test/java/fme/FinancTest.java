/*
 * Tests of the financing table, all acting on the static state that CBData and fmeFrame share.
 * setUp resets that state, registers location 1, uses it in a ground-preparation row, and gives
 * the intervention 2000 dated 2027/01 before fetching the financing model. Each test then writes
 * cells through that model and reads back derived totals, percentages, linked fields, validation
 * output or editability.
 */
package fme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.table.TableModel;

import org.junit.Before;
import org.junit.Test;

public class FinancTest {

    private TableModel financ;

    @Before
    public void setUp() {
        // CBData.init must run first, because every test works on the same static pages and would
        // otherwise see values left by earlier tests.
        CBData.init();
        ((Frame_Operacao) fmeFrame.Paginas.getPage("Operacao")).getJTable_locais().getModel().setValueAt("1", 0, 0);
        ((Frame_LocInter2) fmeFrame.Paginas.getPage("LocInter2")).getJTable_prep().getModel().setValueAt("1", 0, 1);
        TableModel lista = ((Frame_Intervencoes) fmeFrame.Paginas.getPage("Intervencoes")).getJTable_intervencoes().getModel();
        lista.setValueAt("2000", 0, 6);
        // A date in 2027 puts the 2000 into the 2027 column, so row 3 of the financing table shows
        // 2000 as its total.
        lista.setValueAt("2027/01", 0, 10);
        financ = ((Frame_Financ) fmeFrame.Paginas.getPage("Financ")).getJTable_Financ().getModel();
    }

    @Test
    public void editsRecomputeTotalsAndPercentages() {
        // Row 0's label holds HTML, so the tags are stripped before comparing; columns 2 to 7 are
        // the years 2026 to 2031, then total and percent.
        assertEquals("Subacção 2.3.3.3|2026|2031|Total|%", ((String) financ.getValueAt(0, 1)).replaceAll("<[^>]*>", "")
                + "|" + financ.getColumnName(2) + "|" + financ.getColumnName(7) + "|" + financ.getColumnName(8) + "|" + financ.getColumnName(9));
        financ.setValueAt("1500", 1, 3);
        financ.setValueAt("200", 2, 3);
        financ.setValueAt("300", 2, 4);

        // Row 2 adds 200 + 300 = 500 across two years, and row 3 carries the 2000 investment from
        // the interventions list.
        assertEquals("1500.00|500.00|2000.00", financ.getValueAt(1, 8) + "|" + financ.getValueAt(2, 8) + "|" + financ.getValueAt(3, 8));
        // Each share is taken against the 2000 investment: 1500/2000 = 75% and 500/2000 = 25%.
        assertEquals("75.00|25.00", financ.getValueAt(1, 9) + "|" + financ.getValueAt(2, 9));
        assertEquals("2000.00|1500.00|2000.00", CBData.FinancIndR.getByName("totalSiva").v + "|"
                + CBData.FinancIndR.getByName("totalApoio").v + "|" + CBData.Operacao.getByName("invTotal").v);
    }

    @Test
    public void sub2332AcceptsApoioPlusAutofinanciamentoEqualToTheInvestmentInCents() {
        CBData.Operacao.getByName("a2332").setStringValue("S");
        ((Frame_Intervencoes) fmeFrame.Paginas.getPage("Intervencoes")).getJTable_intervencoes().getModel().setValueAt("0.30", 0, 6);
        financ.setValueAt("0.10", 1, 3);
        financ.setValueAt("0.20", 2, 3);
        // validar's report is the assertion message, so a failure prints the whole report.
        assertFalse(fmeFrame.validar(), fmeFrame.validar().contains("2332"));
    }

    @Test
    public void onlyYearCellsOfApoioAndAutofinanciamentoTakeValidValues() {
        // Only rows 1 and 2 in the year columns take input; the header row, total row, total
        // column and label column reject edits.
        assertTrue(financ.isCellEditable(1, 2) && financ.isCellEditable(2, 7));
        assertFalse(financ.isCellEditable(0, 2) || financ.isCellEditable(3, 2) || financ.isCellEditable(1, 8) || financ.isCellEditable(1, 1));
        // Text that does not parse is stored as empty in val_0, the first year column, and valid
        // numbers are kept as typed.
        financ.setValueAt("abc", 1, 2);
        assertEquals("", CBData.Financ.getColValue("val_0", 1));
        financ.setValueAt("10.5", 1, 2);
        assertEquals("10.5", CBData.Financ.getColValue("val_0", 1));
    }
}
