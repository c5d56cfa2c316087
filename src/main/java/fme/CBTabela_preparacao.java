/*
 * Backs the soil-preparation table on the LocInter2 page. It declares 18 columns: idx, n_local,
 * and eight code/description pairs whose "_d" side carries the header and editor. Choosing a
 * description makes on_update store the matching code through the CTabelas lookups and then,
 * unless XML is being read, call CBData.Intervencoes.preenche(). Row delete, move and copy call
 * numerar(0) after the base operation succeeds. Validation reports repeated n_local values and
 * checks the format of the mechanical/mixed percentage when the clearing type requires it.
 */
package fme;

import java.util.Vector;

/**
 *
 * Tabela com a preparação do terreno do "local" Intervenções por espécie   e/ou grupo de espécies.
 * Preparação do Terreno
 * Implementa validações personalizadas.
 */
class CBTabela_preparacao extends CBTabela {

    @Override
    public String getPagina() {
        return "LocalInter";
    }

    Frame_LocInter2 PAG = null;

    CBTabela_preparacao() {
        tag = "preparacao";
        PAG = (Frame_LocInter2) fmeFrame.Paginas.getPage("LocInter2");
        // If no LocInter2 page is found, construction stops here: started stays unset and no
        // columns or handler are created.
        if (PAG == null) {
            return;
        }
        PAG.getJTable_prep().setName("preparacao_Tabela");
        PAG.getJScrollPane_prep().setName("preparacao_ScrollPane");
        started = true;

        // The 18 columns alternate code (null header) and description, apart from idx and n_local
        // at the front.
        cols = new CHTabColModel[18];
        cols[0] = new CHTabColModel("idx", "idx", true, false, false, null);
        cols[1] = new CHTabColModel("n_local", "<html>Nº<br>Local</html>", true, true, true, CFLib.VLD_INT);
        cols[2] = new CHTabColModel("limpeza", null, true, true, false, null);
        cols[3] = new CHTabColModel("limpeza_d", "<html>Limpeza<br>de<br>Mato</html>", true, true, true, null);
        cols[4] = new CHTabColModel("mecanica", null, true, true, false, null);
        cols[5] = new CHTabColModel("mecanica_d", "<html>% Mecânica<br>x<br>% Mista</html>", true, true, true, null);
        cols[6] = new CHTabColModel("ripagem", null, true, true, false, null);
        cols[7] = new CHTabColModel("ripagem_d", "<html>Ripagem</html>", true, true, true, null);
        cols[8] = new CHTabColModel("subsolagem", null, true, true, false, null);
        cols[9] = new CHTabColModel("subsolagem_d", "<html>Subsolagem</html>", true, true, true, null);
        cols[10] = new CHTabColModel("vala", null, true, true, false, null);
        cols[11] = new CHTabColModel("vala_d", "<html>Vala e Cômoro</html>", true, true, true, null);
        cols[12] = new CHTabColModel("lavoura", null, true, true, false, null);
        cols[13] = new CHTabColModel("lavoura_d", "<html>Lavoura</html>", true, true, true, null);
        cols[14] = new CHTabColModel("marcacao", null, true, true, false, null);
        cols[15] = new CHTabColModel("marcacao_d", "<html>Marcação e<br>piquetagem</html>", true, true, true, null);
        cols[16] = new CHTabColModel("destruicao", null, true, true, false, null);
        cols[17] = new CHTabColModel("destruicao_d", "<html>Destruição<br>cepos eucaliptos</html>", true, true, true, null);


        init_dados(14);
        init_handler(PAG.getJTable_prep());
        PAG.getJTable_prep().addKeyListener(new TableKeyListener(this));
        
        handler.width = PAG.getJScrollPane_prep().getWidth();

        
        // Unlike the other table, n_local here uses CTabelas.N_Local2 with a "C" argument. Column
        // 5 (mecanica_d) is free text, while every other description column is a combo.
        handler.set_col_comboF(1, 0.065, "C", CTabelas.N_Local2, 1, 100);
        handler.set_col_comboS(3, 0.17, null, CTabelas.limpeza, 1, 150);
        handler.set_col_text(5, 0.12, "C");
        handler.set_col_comboS(7, 0.17, null, CTabelas.ripagem, 1, 120);
        handler.set_col_comboS(9, 0.10, null, CTabelas.subsolagem, 1, 65);
        handler.set_col_comboS(11, 0.17, null, CTabelas.vala, 1, 120);
        handler.set_col_comboS(13, 0.10, null, CTabelas.lavoura, 1, 65);
        handler.set_col_comboS(15, 0.10, null, CTabelas.marcacao, 1, 65);
        handler.set_col_comboS(17, 0.17, null, CTabelas.destruicao, 1, 120);

    }

    /**
     * preenche a combobox do n_local com os locais distintos já preenchidos
     */
    void _populate_n_local2(SteppedComboBox cboFiltered, int row) {
        // The current n_local of the row is passed on below to the rebuilt combo.
        String n_local = getColValue("n_local", row);
        CTabela N_local = new CTabela();

        Vector<String> locs = new Vector<String>();
        N_local.dCol = 0;
        N_local.cCol = 0;
        // Collects distinct, non-empty n_local values from CBData.preds, keeping the first row for
        // each (case-sensitive). An empty preds table gives an empty combo.
        if (!CBData.preds.dados.isEmpty()) {
            for (int i = 0; i < CBData.preds.dados.size(); i++) {
                if (!CBData.preds.getColValue("n_local", i).equalsIgnoreCase("")) {
                    if (!locs.contains(CBData.preds.getColValue("n_local", i))) {
                        N_local.data_table.add(CBData.preds.dados.elementAt(i));
                        locs.add(CBData.preds.getColValue("n_local", i));
                    }
                }
            }
        } else {
            N_local.data_table = new Vector<String[]>();
        }
        N_local._populateComboBox(cboFiltered, n_local);
    }

    @Override
    boolean on_del_row() {
        // numerar(0) runs only when the base class reports success. Otherwise false is returned
        // unchanged.
        if (!super.on_del_row()) {
            return false;
        }
        numerar(0);
        return true;
    }

    @Override
    boolean on_up_row() {
        if (!super.on_up_row()) {
            return false;
        }
        numerar(0);
        return true;
    }

    @Override
    boolean on_copy_row() {
        if (!super.on_copy_row()) {
            return false;
        }
        numerar(0);
        return true;
    }

    @Override
    void on_update(String colname, int nRow, String v) {
        // Every description column except mecanica_d is translated into its code column with
        // lookup(1, v, 0). Mecanica_d has no such mapping, so its text is kept as typed.
        if (colname.equals("limpeza_d")) {
            setColValue("limpeza", nRow, CTabelas.limpeza.lookup(1, v, 0));
        }

        if (colname.equals("ripagem_d")) {
            setColValue("ripagem", nRow, CTabelas.ripagem.lookup(1, v, 0));
        }

        if (colname.equals("subsolagem_d")) {
            setColValue("subsolagem", nRow, CTabelas.subsolagem.lookup(1, v, 0));
        }

        if (colname.equals("vala_d")) {
            setColValue("vala", nRow, CTabelas.vala.lookup(1, v, 0));
        }

        if (colname.equals("lavoura_d")) {
            setColValue("lavoura", nRow, CTabelas.lavoura.lookup(1, v, 0));
        }

        if (colname.equals("marcacao_d")) {
            setColValue("marcacao", nRow, CTabelas.marcacao.lookup(1, v, 0));
        }

        if (colname.equals("destruicao_d")) {
            setColValue("destruicao", nRow, CTabelas.destruicao.lookup(1, v, 0));
        }


        // Not called during XML loading, so that preenche() does not run once for every cell
        // restored from a file.
        if (!CBData.reading_xml) {
            CBData.Intervencoes.preenche();
        }
        handler.j.repaint();
    }

    CHValid_Grp validar2(CHValid_Grp err_list) {
        System.out.println("F1");
        // Editing is ended before rows are compared, so the value still being edited is included.
        handler.stop_editing();
        if (err_list == null) {
            err_list = new CHValid_Grp(this, "Caracterização dos Investimentos - Preparação Terreno");
        }

        // Each row is checked against the rows after it, stopping at the first match, so only the
        // earlier of two matching rows is flagged. The comparison ignores case.
        for (int i = 0; i < dados.size(); i++) {
            if (!getColValue("n_local", i).equalsIgnoreCase("")) {
                for (int j = i + 1; j < dados.size(); j++) {
                    if (getColValue("n_local", j).equalsIgnoreCase(getColValue("n_local", i))) {
                        err_list.add_msg(new CHValid_Msg(new TabError(i, 1, ""), "Na Linha %L encontra-se um local repetido"));
                        break;
                    }
                }
            }

            // The percentage is checked only on non-empty rows whose clearing description contains
            // "Mecânica x Mista". A blank value reports a missing field. Otherwise the value must
            // be two digits and % on each side of " x ": "60% x 40%" passes, while "5% x 95%" and
            // "100% x 00%" fail.
            if (!isRowEmpty(i) && getColValue("limpeza_d",i).contains("Mecânica x Mista")) {
                if(getColValue("mecanica_d",i).equalsIgnoreCase(""))
                    err_list.add_msg(new CHValid_Msg(new TabError(i, 5, ""), "Na Linha %L Mecânica - %o"));
                else if(!getColValue("mecanica_d",i).matches("\\d{2}% x \\d{2}%"))
                    err_list.add_msg(new CHValid_Msg(new TabError(i, 5, ""), "Na Linha %L Mecânica - Formato incorrecto"));
            }
        }
        return err_list;
    }

/**
 * Procedimento para a criação da máscara
 */
    private String getMask(int nRow) {
        // One character per column, 18 in total, with 'R' on n_local and on each description
        // column except mecanica_d (index 5). Mecanica_d is checked conditionally in validar2
        // instead.
        StringBuffer mask = new StringBuffer("-R-R---R-R-R-R-R-R");


        return mask.toString();

    }
}
