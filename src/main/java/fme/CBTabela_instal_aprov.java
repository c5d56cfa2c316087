/*
 * Backs the natural-regeneration table on the LocInter3 page. The constructor binds to that page's
 * JTable and declares 17 columns, most of them as a code column paired with a "_d" description
 * column that carries the header and editor. When a description cell changes, on_update writes the
 * matching code into its partner column and, outside XML loading, calls
 * CBData.Intervencoes.preenche(). Row delete, move and copy defer to CBTabela and then call
 * numerar(0). Three validation passes feed a shared CHValid_Grp: per-row completeness driven by
 * getMask, repeated n_local values, and a cross-table check that this table or CBData.Instal holds
 * data.
 */
package fme;

import java.util.Vector;

/**
 *
 * Tabela com o aproveitamento regeneração natural do "local" Intervenções por espécie   e/ou grupo de espécies.
 * Implementa validações personalizadas.
 */
class CBTabela_instal_aprov extends CBTabela {

    @Override
    public String getPagina() {
        return "LocalInter";
    }

    Frame_LocInter3 PAG = null;

    CBTabela_instal_aprov() {
        tag = "instal_aprov";
        PAG = (Frame_LocInter3) fmeFrame.Paginas.getPage("LocInter3");
        // If the LocInter3 page is not registered, construction stops here: started stays unset
        // and cols is never built.
        if (PAG == null) {
            return;
        }
        PAG.getJTable_instal_aprov().setName("instalacao_aproveitamento_Tabela");
        PAG.getJScrollPane_instal_aprov().setName("instalacao_aproveitamento_ScrollPane");
        started = true;

        // Columns with a null header hold codes; their "_d" neighbour holds the description that
        // the user picks, and on_update keeps the pair in step.
        cols = new CHTabColModel[17];
        cols[0] = new CHTabColModel("idx", "idx", true, false, false, null);
        cols[1] = new CHTabColModel("n_local", "<html>Nº<br>Local</html>", true, true, true, CFLib.VLD_INT);
        cols[2] = new CHTabColModel("especie", null, true, true, false, null);
        cols[3] = new CHTabColModel("especie_d", "<html>Espécie</html>", true, true, true, null);
        cols[4] = new CHTabColModel("perc_inter", null, true, true, false, null);
        cols[5] = new CHTabColModel("perc_inter_d", "<html>%<br>Intervenção</html>", true, true, true, null);
        cols[6] = new CHTabColModel("sinalizacao", null, true, true, false, null);
        cols[7] = new CHTabColModel("sinalizacao_d", "<html>Sinalização</html>", true, true, true, null);
        cols[8] = new CHTabColModel("rolagem", null, true, true, false, null);
        cols[9] = new CHTabColModel("rolagem_d", "<html>Rolagem: n.º plantas<br>a rolar/ha</html>", true, true, true, null);
        cols[10] = new CHTabColModel("diametro_caules", "<html>Rolagem: diâmetros<br>dos caules na base<html>", true, true, true, null);
        cols[11] = new CHTabColModel("controle_veg", null, true, true, false, null);
        cols[12] = new CHTabColModel("controle_veg_d", "<html>Controle vegetação<br>espontânea</html>", true, true, true, null);
        cols[13] = new CHTabColModel("controlo_dens", null, true, true, false, null);
        cols[14] = new CHTabColModel("controlo_dens_d", "<html>Controlo densidade<br>excessiva<br>(nº. plantas a retirar)</html>", true, true, false, null);
        cols[15] = new CHTabColModel("altura", null, true, true, false, null);
        cols[16] = new CHTabColModel("altura_d", "<html>Altura plantas<br>a retirar (m)</html>", true, true, false, null);

        init_dados(14);
        init_handler(PAG.getJTable_instal_aprov());
        PAG.getJTable_instal_aprov().addKeyListener(new TableKeyListener(this));
        handler.width = PAG.getJScrollPane_instal_aprov().getWidth();

        // Editors go on the description columns (3, 7, 10, 12, 14, 16) and on the free-text
        // columns 5 and 9, never on the code columns.
        handler.set_col_comboS(3, 0.20, null, CTabelas.Especies, 1, 170);
        handler.set_col_comboS(7, 0.20, null, CTabelas.sinalizacao, 1, 100);
        handler.set_col_text(9, 0.30, "C");
        handler.set_col_comboS(10, 0.20, null, CTabelas.rolagem, 1, 120);
        handler.set_col_comboS(12, 0.20, null, CTabelas.controle_vegetacao, 1, 135);
        handler.set_col_text(5, 0.20, "C");
        handler.set_col_comboS(14, 0.20, null, CTabelas.controlo_densidade, 1, 80);
        handler.set_col_comboS(16, 0.15, null, CTabelas.altura, 1, 65);

        handler.set_col_comboF(1, 0.065, null, CTabelas.N_Local1, 1, 100);

    }

    /**
     * preenche a combobox do n_local com os locais distintos já preenchidos
     */
    void _populate_n_local2(SteppedComboBox cboFiltered, int row) {
        // The current cell value is passed on below so that the rebuilt combo can keep it
        // selected.
        String n_local = getColValue("n_local", row);
        CTabela N_local = new CTabela();

        Vector<String> locs = new Vector<String>();
        N_local.dCol = 0;
        N_local.cCol = 0;
        // Keeps only the first row of CBData.preds for each distinct, non-empty n_local. For
        // example, values "1", "", "2", "1" give combo entries for "1" and "2". The duplicate test
        // uses Vector.contains, so it is case-sensitive.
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
            // With no rows in CBData.preds the combo is filled from an empty list.
            N_local.data_table = new Vector<String[]>();
        }
        N_local._populateComboBox(cboFiltered, n_local);
    }

    @Override
    boolean on_del_row() {
        // A false result from the base class is passed straight back, and numerar(0) is skipped.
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
        if (!super.on_copy_row()) 
            return false;
        numerar(0);
        return true;
    }

    @Override
    void on_update(String colname, int nRow, String v) {
        // Each description column maps back to its code column through lookup(1, v, 0), whose
        // result is stored in the code column of the same row.
        if (colname.equals("sinalizacao_d")) {
            setColValue("sinalizacao", nRow, CTabelas.sinalizacao.lookup(1, v, 0));
        }

        if (colname.equals("controle_veg_d")) {
            String controle_veg = CTabelas.controle_vegetacao.lookup(1, v, 0);
            if (controle_veg.equalsIgnoreCase("")) {
                CTabelas.perc_intervencao.lookup(1, "", 0);
            }
            setColValue("controle_veg", nRow, controle_veg);
        }

        if (colname.equals("controlo_dens_d")) {
            setColValue("controlo_dens", nRow, CTabelas.controlo_densidade.lookup(1, v, 0));
        }


        // Skipped while CBData.reading_xml is set, so that loading a file does not trigger
        // preenche() for every cell it fills.
        if (!CBData.reading_xml) {
            CBData.Intervencoes.preenche();
        }
        handler.j.repaint();
    }

/**
 * Validações
 */
    CHValid_Grp validar(CHValid_Grp err_list) {
        // Editing is stopped before any row is read, so the validation sees the cell that was last
        // edited.
        handler.stop_editing();
        if (err_list == null) {
            err_list = new CHValid_Grp(this, "Caracterização dos Investimentos - Aproveitamento regeneração natural");
        }

        for (int i = 0; i < dados.size(); i++) {
            String mask = getMask(i);
            // Each error returned by isIncompletAll becomes one "incomplet" message that keeps its
            // own row and column.
            TabError e[] = isIncompletAll(i, mask);
            for (int ii = 0; e != null && ii < e.length; ii++) {
                err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o"), e[ii].row, e[ii].col));
            }
            
            // Rolagem_d is free text, so filling it in makes diametro_caules mandatory for that
            // row. The mask alone does not express this.
            if (!getColValue("rolagem_d",i).isEmpty() && getColValue("diametro_caules",i).isEmpty())
                err_list.add_msg(new CHValid_Msg("diametro_caules", "Linha " + (i + 1) + ": Rolagem: diâmetros dos caules na base - %o"));
        }

        return err_list;

    }

    CHValid_Grp validar2(CHValid_Grp err_list) {
        handler.stop_editing();
        if (err_list == null) {
            err_list = new CHValid_Grp(this, "Caracterização dos Investimentos - Aproveitamento regeneração natural");
        }

        // Compares each row only with the rows after it and breaks at the first match, so only the
        // earlier row of a pair is flagged. With "3" in rows 0, 2 and 5, rows 0 and 2 are reported
        // and row 5 is not. The comparison ignores case.
        for (int i = 0; i < dados.size(); i++) {
            if (!getColValue("n_local", i).equalsIgnoreCase("")) {
                for (int j = i + 1; j < dados.size(); j++) {
                    if (getColValue("n_local", j).equalsIgnoreCase(getColValue("n_local", i))) {
                        err_list.add_msg(new CHValid_Msg(new TabError(i, 1, ""), "Na Linha %L encontra-se um local repetido"));
                        break;
                    }
                }
            }
        }
        return err_list;
    }
    
    /**Existem dados de aproveitamento de regeneração natural ou de plantação/sementeira
     */
    
    CHValid_Grp validar_ll(CHValid_Grp err_list) {
        // Checks across tables rather than rows: it adds an error only when both this table's data
        // (CBData.Instal_aprov) and the plantation table (CBData.Instal) report isEmpty.
        handler.stop_editing();
        if (err_list == null) {
            err_list = new CHValid_Grp(this, "Caracterização dos Investimentos");
        }
        if (CBData.Instal_aprov.isEmpty() && CBData.Instal.isEmpty())
            err_list.add_msg(new CHValid_Msg("", "Preenchimento obrigatório dos dados Aproveitamento regeneração natural ou Plantação/Sementeira "));
        return err_list;
    }

    /**
     * Procedimento para a criação da máscara
     */
    private String getMask(int nRow) {
        // Builds one character per column, starting at idx, with 'R' placed on n_local. It then
        // adds 7 characters for columns 4 to 10 and 2 for columns 11 to 12.
        StringBuffer mask = new StringBuffer("-R--");

        // The R pattern for columns 4 to 10 depends on whether this row has a controle_veg code.
        if (getColValue("controle_veg", nRow).equalsIgnoreCase("")) {
            mask.append("--");
            mask.append("-----");
        } else {
            mask.append("-R");
            mask.append("-R--R");
        }

        // The last two characters depend on the controlo_dens code. For example, with controle_veg
        // set and controlo_dens empty the mask is "-R---R-R--R--", 13 characters long.
        if (getColValue("controlo_dens", nRow).equalsIgnoreCase("")) {
            mask.append("--");
        } else {
            mask.append("-R");
        }

        return mask.toString();

    }
}
