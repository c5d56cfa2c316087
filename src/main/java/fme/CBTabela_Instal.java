/*
 * Table of local number and species for planting/sowing, starting with 14 rows. Choosing a species
 * description also stores its code in a hidden column, and each edit made outside XML reading
 * refills the interventions table.
 */
package fme;

/**
 * Tabela da plantação/sementeira: local e espécie.
 */
class CBTabela_Instal extends CBTabela {

    @Override
    public String getPagina() {
        // Matches the title of the tab that holds this page.
        return "LocalInter";
    }

    Frame_LocInter2 PAG = null;

    CBTabela_Instal() {
        tag = "instal";
        // Needs fmeFrame.Paginas.init to have run first; otherwise the page is null and the next
        // line throws.
        PAG = (Frame_LocInter2) fmeFrame.Paginas.getPage("LocInter2");
        PAG.getJTable_instal().setName("instalacao_Tabela");
        started = true;

        cols = new CHTabColModel[4];
        // idx and especie are not visible, so the view shows only columns 1 and 3.
        cols[0] = new CHTabColModel("idx", "idx", true, false, false, null);
        cols[1] = new CHTabColModel("n_local", "<html>Nº<br>Local</html>", true, true, true, CFLib.VLD_INT);
        cols[2] = new CHTabColModel("especie", null, true, true, false, null);
        cols[3] = new CHTabColModel("especie_d", "<html>Espécie</html>", true, true, true, null);

        init_dados(14);
        init_handler(PAG.getJTable_instal());
        PAG.getJTable_instal().addKeyListener(new TableKeyListener(this));
        // Must be set before the set_col calls, which take fractions of it: 0.15 of the 500-pixel
        // pane gives 75.
        handler.width = PAG.getJScrollPane_instal().getWidth();
        handler.set_col_text(1, 0.15, "C");
        handler.set_col_comboS(3, 0.80, null, CTabelas.Especies, 1, 170);
    }

    @Override
    void on_update(String colname, int nRow, String v) {
        if (colname.equals("especie_d")) {
            // A description not in CTabelas.Especies yields a blank code. For example, "Sobreiro"
            // gives "2".
            setColValue("especie", nRow, CTabelas.Especies.lookup(1, v, 0));
        }
        if (!CBData.reading_xml) {
            CBData.Intervencoes.preenche();
        }
        handler.j.repaint();
    }
}
