/*
 * Table of intervention sites, each with a number and a typology, starting with ten rows on the
 * operation page.
 */
package fme;

/**
 * Tabela dos locais de intervenção: número do local e tipologia.
 */
class CBTabela_LocalInv extends CBTabela {

    @Override
    public String getPagina() {
        return "Operacao";
    }

    Frame_Operacao PAG = null;

    CBTabela_LocalInv() {
        tag = "LocalInv";
        PAG = (Frame_Operacao) fmeFrame.Paginas.getPage("Operacao");
        PAG.getJTable_locais().setName("LocalInv_Tabela");
        started = true;

        cols = new CHTabColModel[2];
        // Only whole numbers are accepted as the site number; blank is still allowed.
        cols[0] = new CHTabColModel("n_local", "<html>Nº<br>Local</html>", true, true, true, CFLib.VLD_INT);
        cols[1] = new CHTabColModel("tipologia", "Tipologia", true, true, true, null);

        init_dados(10);
        init_handler(PAG.getJTable_locais());
        PAG.getJTable_locais().addKeyListener(new TableKeyListener(this));
        // The pane is 400 pixels wide, so the two columns get 120 and 280.
        handler.width = PAG.getJScrollPane_locais().getWidth();
        handler.set_col_text(0, 0.30, "C");
        handler.set_col_text(1, 0.70, "C");
    }
}
