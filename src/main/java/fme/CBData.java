/*
 * Builds and holds, as static state, the candidacy's field groups and data tables, and wires them
 * together. init must run once before anything reads these fields. The groups come first because
 * page constructors lay out their panels, the pages come next because each table constructor looks
 * up its page, and the tables come last. Edits flow back through two methods: on_update_iva, which
 * the VAT fields trigger, and calcInvestimentos, which copies dated intervention values into the
 * financing table.
 */
package fme;

import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

/**
 * Os dados da candidatura: tabelas e registos.
 */
class CBData {

    /**
     * Both names refer to the same table object.
     */
    static CBTabela_LocalInv preds, LocalInv;
    static CBTabela_preparacao Prep;
    static CBTabela_Instal Instal;
    static CBTabela_instal_aprov Instal_aprov;
    static CBTabela_Intervencoes Intervencoes;
    static CBTabela_FinancInd Financ;
    static CBRegisto Operacao, RegimeIva, IntervencoesR, FinancIndR;
    /**
     * While true, CBTabela_Instal.on_update does not refill the interventions table.
     */
    static boolean reading_xml = false;

    /**
     * Cria os registos, as páginas e as tabelas; a janela e os testes começam aqui.
     */
    static void init() {
        Operacao = new CBRegisto(
                new CHCampo("a2332", "Subacção 2.3.3.2", new JCheckBox()),
                new CHCampo("a2333", "Subacção 2.3.3.3", new JCheckBox()),
                new CHCampo("initInv", "Início do investimento (aaaa-mm-dd)", true),
                new CHCampo("endInv", "Conclusão do investimento (aaaa-mm-dd)", true),
                new CHCampo("invTotal", "Investimento total", false));
        RegimeIva = new CBRegisto(
                new CHCampo("regime_iva", "Regime de IVA (1 normal, 2 pro rata, 3 isento)",
                        new JComboBox<String>(new String[] {"", "1", "2", "3"})),
                new CHCampo("pro_rata", "Pro rata (%)", true));
        IntervencoesR = new CBRegisto(
                new CHCampo("total_sIva", "Total S/IVA", false),
                new CHCampo("total_cIva", "Total C/IVA", false));
        FinancIndR = new CBRegisto(
                new CHCampo("totalSiva", "Investimento total", false),
                new CHCampo("totalApoio", "Apoio total", false));
        // Each field of the VAT group, pro rata included, reruns on_update_iva whenever its value
        // changes.
        for (CHCampo c : RegimeIva.campos) {
            c.on_change = CBData::on_update_iva;
        }

        fmeFrame.Paginas.init();
        preds = LocalInv = new CBTabela_LocalInv();
        Prep = new CBTabela_preparacao();
        Instal = new CBTabela_Instal();
        Instal_aprov = new CBTabela_instal_aprov();
        Intervencoes = new CBTabela_Intervencoes();
        Financ = new CBTabela_FinancInd();
    }

    /**
     * O regime de IVA decide se as Intervenções mostram o IVA; os totais são recalculados.
     */
    static void on_update_iva() {
        ((Frame_Intervencoes) fmeFrame.Paginas.getPage("Intervencoes")).showIVA =
                !"1".equals(RegimeIva.getByName("regime_iva").v);
        // The flag set just above is true for every regime but "1", blank included. The view is
        // refreshed first, then an on_update for total_siva on row 0 is raised so the totals
        // follow the new mode.
        Intervencoes.updateUI();
        Intervencoes.on_update("total_siva", 0, "");
    }

    static void numerarMult(int col) {
        Intervencoes.numerar(col);
    }

    /**
     * Passa o valor de cada intervenção com data para a linha Investimento do financiamento, no seu ano.
     */
    static void calcInvestimentos(boolean showIVA) {
        Vector<DateInv> v = new Vector<DateInv>();
        double total = 0;
        // Rows missing either a date or a value are skipped and add nothing to the total.
        for (int i = 0; i < Intervencoes.dados.size(); i++) {
            String data = Intervencoes.getColValue("data_rel", i);
            String valor = Intervencoes.getColValue(showIVA ? "total_civa" : "total_siva", i);
            if (!data.equals("") && !valor.equals("")) {
                // The year is the text before the first '/' of the date, so "aaaa/mm" gives
                // "aaaa". A non-numeric value makes to_double throw.
                v.add(new DateInv(data.split("/")[0], _lib.to_double(valor)));
                total += _lib.to_double(valor);
            }
        }
        Financ.clear2333Vals();
        Financ.set2333Vals(v);
        Financ.set2333Total(total);
    }
}
