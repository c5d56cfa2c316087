/*
 * Checks the whole report from fmeFrame.validar, one line per fault as "page | title | E or W |
 * message", grouped by page in the order shown. The first part plants known faults in the
 * operation, location, intervention and financing data. Nothing beyond those lines may appear in
 * the report. After CBData.init resets everything, the empty defaults must yield only the
 * empty-list error and the missing regeneration-or-planting error.
 */
package fme;

import static org.junit.Assert.assertEquals;

import javax.swing.table.TableModel;

import org.junit.Test;

public class ValidarTest {

    @Test
    public void knownFaultsGiveTheirMessagesAndNoOthers() {
        CBData.init();
        // Setting a2332 to "S" turns on the 2332 financing checks; the investment period runs from
        // February to December 2027.
        CBData.Operacao.getByName("a2332").setStringValue("S");
        CBData.Operacao.getByName("initInv").setStringValue("2027-02-01");
        CBData.Operacao.getByName("endInv").setStringValue("2027-12-31");
        TableModel locais = ((Frame_Operacao) fmeFrame.Paginas.getPage("Operacao")).getJTable_locais().getModel();
        locais.setValueAt("1", 0, 0);
        locais.setValueAt("2", 1, 0);
        TableModel prep = ((Frame_LocInter2) fmeFrame.Paginas.getPage("LocInter2")).getJTable_prep().getModel();
        // Both prep rows use location 1, which gives the repeated-location error. Row 1 leaves the
        // Mecânica split out, so it is reported as required, while row 2's "100% x 0%" is reported
        // as badly formatted.
        prep.setValueAt("1", 0, 1);
        prep.setValueAt("Mecânica x Mista", 0, 3);
        prep.setValueAt("1", 1, 1);
        prep.setValueAt("Mecânica x Mista", 1, 3);
        prep.setValueAt("100% x 0%", 1, 5);
        TableModel aprov = ((Frame_LocInter3) fmeFrame.Paginas.getPage("LocInter3")).getJTable_instal_aprov().getModel();
        // The regeneration row has a location and a value in column 9 but no stem diameters, which
        // the Rolagem check requires.
        aprov.setValueAt("2", 0, 1);
        aprov.setValueAt("50", 0, 9);
        TableModel lista = ((Frame_Intervencoes) fmeFrame.Paginas.getPage("Intervencoes")).getJTable_intervencoes().getModel();
        // Three rows of 100 with a VAT rate, but no financing entered, so each year with a dated
        // row gets a 2332 mismatch error.
        for (int row = 0; row < 3; row++) {
            lista.setValueAt("Despesa", row, 5);
            lista.setValueAt("100", row, 6);
            lista.setValueAt("6", row, 8);
        }
        // A date of 2027/01 falls before the February start and 2028/01 falls after the end, so
        // both give warnings; row 1 has no date, which is an error.
        lista.setValueAt("2027/01", 0, 10);
        lista.setValueAt("2028/01", 2, 10);

        assertEquals("Financ | Estrutura de Financiamento | E | Valor do Investimento no ano 2027 para a sub-acção 2332 diferente do indicado\n"
                + "Financ | Estrutura de Financiamento | E | Valor do Investimento no ano 2028 para a sub-acção 2332 diferente do indicado\n"
                + "Intervencoes | Caracterização das Intervenções | W | Linha 1: Data de realização anterior à de inicio do investimento\n"
                + "Intervencoes | Caracterização das Intervenções | E | Linha 2 incompleta: Data de Realização (A/M) - preenchimento obrigatório\n"
                + "Intervencoes | Caracterização das Intervenções | W | Linha 3: Data de realização posterior à de conclusão do investimento\n"
                + "LocalInter | Caracterização dos Investimentos - Aproveitamento regeneração natural | E | Linha 1: Rolagem: diâmetros dos caules na base - preenchimento obrigatório\n"
                + "LocalInter | Caracterização dos Investimentos - Preparação Terreno | E | Na Linha 1 encontra-se um local repetido\n"
                + "LocalInter | Caracterização dos Investimentos - Preparação Terreno | E | Na Linha 1 Mecânica - preenchimento obrigatório\n"
                + "LocalInter | Caracterização dos Investimentos - Preparação Terreno | E | Na Linha 2 Mecânica - Formato incorrecto\n",
                fmeFrame.validar());

        // A fresh init leaves every table empty, so only the two errors for empty required data
        // remain.
        CBData.init();
        assertEquals("Intervencoes | Caracterização das Intervenções | E | Lista vazia\n"
                + "LocalInter | Caracterização dos Investimentos | E | Preenchimento obrigatório dos dados Aproveitamento regeneração natural ou Plantação/Sementeira \n",
                fmeFrame.validar());
    }
}
