/*
 * Keeps the interventions list: one row per cost item, tied to a location number, with rubrica,
 * species, amounts without and with VAT, VAT rate and month of realization. updateUI rebuilds the
 * column models and widths, hiding the VAT columns when showIVA is off, and calcTotal derives
 * total_civa from total_siva, the rate and the VAT regime. preenche regenerates the rows from the
 * Prep, Instal and Instal_aprov tables, location by location, carrying over values already entered
 * in matching rows. Edits to amounts, rates or dates refresh the totals in CBData.IntervencoesR
 * and call CBData.calcInvestimentos, and validar checks completeness and realization dates.
 */
package fme;

import java.awt.event.KeyListener;
import java.util.Date;

import javax.swing.JComboBox;

//##################################################################################
class CBTabela_Intervencoes extends CBTabela
{
	@Override
	public String getPagina() {
		return "Intervencoes";
	}

	JComboBox cboEstabs = null;
	Frame_Intervencoes PAG = null;
	boolean showIVA;

	// ---------------------------------------------------
	CBTabela_Intervencoes()
	{
		tag = "Intervencoes";
		PAG = (Frame_Intervencoes) fmeFrame.Paginas.getPage("Intervencoes");
		if(PAG == null) return;
		PAG.getJTable_intervencoes().setName("Intervencoes_Tabela");
		PAG.getJScrollPane_intervencoes().setName("Intervencoes_ScrollPane");
		//------------------

		showIVA = PAG.showIVA;
		// started must be true before updateUI, which returns at once otherwise, and updateUI must
		// build cols before init_dados runs.
		started = true;
		// preenche removes the last key listener of the page table, counting on it being the one
		// added by a constructor call.
		PAG.getJTable_intervencoes().addKeyListener(new TableKeyListener(this));
		updateUI();

		init_dados(11);
	}

	//-----------------------------------------------------
	public void updateUI()
	{
		if(!started) return;
		showIVA = PAG.showIVA;

		cols = new CHTabColModel[11];
		cols[0] = new CHTabColModel(
				"n_dossier", "<html>Nº no<br>Dossier</html>", true
				, false, true, null);
		cols[1] = new CHTabColModel(
				"n_local", "<html>Nº<br>Local</html>", true
				, false, true, CFLib.VLD_INT);
		cols[2] = new CHTabColModel(
				"parcela", "<html>Talhão/parcela<br>do PGF</html>", true
				, true, true, null);
		cols[3] = new CHTabColModel(
				"rubricas_d", "Rubrica", true
				, false, true, null);
		cols[4] = new CHTabColModel(
				"especie", "<html>Espécie</html>", true
				, false, true, null);
		cols[5] = new CHTabColModel(
				"designacao", "Designação da Despesa", true
				, true , true, null);
		cols[6] = new CHTabColModel(
				"total_siva", "Total S/IVA", true
				, true, true, CFLib.VLD_VALOR);
		cols[7] = new CHTabColModel(
				"taxa_iva", "Taxa IVA", true
				, true, false, null);
		cols[8] = new CHTabColModel(
				"taxa_iva_d", "<html>Taxa IVA<br>(%)</html>", true
				, true, showIVA, CFLib.VLD_PERC);
		cols[9] = new CHTabColModel(
				"total_civa", "Total C/IVA", true
				, false, showIVA, CFLib.VLD_VALOR);
		cols[10] = new CHTabColModel(
				"data_rel", "<html>Data de<br> Realização<br>(A/M)</html>", true
				, true, true, CFLib.VLD_ANO_MES);

		init_handler(PAG.getJTable_intervencoes());
		handler.width = PAG.getJScrollPane_intervencoes().getWidth();

		double aux = 0.07;
		handler.set_col_text(0, 0.10, "C");
		handler.set_col_text(1, 0.10, "C");
		handler.set_col_text(2, 0.15, "C");
		// Without VAT, the rate and C/IVA columns get no width here, and total_siva takes 0.11 +
		// 0.07 = 0.18 instead.
		if(showIVA)
		{
			handler.set_col_comboF(3, 0.50, null, CTabelas.Operacao, 1, 350);
			handler.set_col_text(5, 0.40, "L");
			handler.set_col_text(6, 0.11, "C");
			handler.set_col_comboS(8, 0.10, null, CTabelas.Iva, 1, 50);
			handler.set_col_text(9, 0.11, "C");
			handler.set_col_text(10, 0.12, "C");
		}
		else
		{
			handler.set_col_comboF(3, 0.50, null, CTabelas.Operacao, 1, 200);
			handler.set_col_text(5, 0.40, "L");
			handler.set_col_text(6, 0.11+aux, "C");
		}

		handler.set_col_text(10, 0.12, "C");

		handler.set_col_text(4, 0.25, "C");
		calcTotal();
	}

	/**
	 * For each non-empty row, a blank total_siva blanks total_civa. Without VAT, total_civa copies
	 * total_siva; otherwise VAT is added, reduced by the pro rata share.
	 */
	public void calcTotal()
	{
		if(isEmpty()) return;
		for(int i=0;i<dados.size(); i++)
		{
			if(isRowEmpty(i)) continue;

			String val = getColValue("total_siva",i);
			if(val.equals(""))
				setColValue("total_civa",i,val);
			else
				if(!showIVA)
					setColValue("total_civa",i,val);
				else
				{
					double rata = 0;
					double perc;
					// A row with no taxa_iva code counts as 0 %; otherwise the displayed
					// taxa_iva_d is read as a whole percentage.
					if(getColValue("taxa_iva",i).equals(""))
						perc = 0.0;
					else
						perc = Integer.parseInt(getColValue("taxa_iva_d",i))/100.0;

					// The pro rata applies only when regime_iva is "2"; any other regime uses a
					// rata of 0.
					if(!CBData.RegimeIva.getByName("regime_iva")
							.v.equals("2"))rata = 0.0;
					else
						rata = CBData.RegimeIva.getByName("pro_rata").valueAsDouble()/100;

					// For example, 1000 at 23 % with pro rata 40 gives 1000 × (1 + 0.23 × 0.6) =
					// 1138; with rata 0 it gives 1230.
					setColValue("total_civa",i,_lib.to_string(_lib.to_double(val)*(1+perc*(1-rata))));
				}
		}
	}

	private boolean existe(CBTabela tab,int local)
	{
		for(int i=0;i<tab.dados.size(); i++)
		{
			if(!tab.getColValue("n_local",i).equalsIgnoreCase(""))
			{
				if(tab.getColValue("n_local",i).equalsIgnoreCase(_lib.to_string(local)))
					return true;
			}
		}

		return false;
	}

	/**
	 * Grows tab through on_add_row only when p is its last row index; for a smaller p nothing is
	 * added.
	 */
	private void insereLinha(int p,CBTabela tab)
	{
		if(tab.dados.size()-1 == p)
			tab.on_add_row();
	}

	public void preenche()
	{
		// A second instance on the same page collects the new rows, so this list stays readable
		// for verificaValores until its data is replaced.
		CBTabela_Intervencoes temp = new CBTabela_Intervencoes();
		// temp takes over the page table: its key listener is dropped here and updateUI below gives
		// the table back to this list.
		KeyListener[] kl = PAG.getJTable_intervencoes().getKeyListeners();
		PAG.getJTable_intervencoes().removeKeyListener(kl[kl.length - 1]);
		int pos = 0;
		// Locations run from 1 to the largest n_local in CBData.preds. For each one, matching rows
		// of Prep, then Instal, then Instal_aprov are appended, so the new list is grouped by
		// location in that order.
		for(int local = 1; local <= CBData.preds.getMax("n_local"); local++)
		{
			if(existe(CBData.Prep,local))
			{
				for(int i = 0; i < CBData.Prep.dados.size(); i++)
				{
					if(!CBData.Prep.getColValue("n_local",i).equalsIgnoreCase(""))
					{
						if(CBData.Prep.getColValue("n_local",i).equalsIgnoreCase(_lib.to_string(local)))
						{
							insereLinha(pos,temp);
							temp.setColValue("n_local",pos, CBData.Prep.getColValue("n_local",i));
							// rubricas_d takes the subtitle text of the source page, so each
							// source table gives its own rubrica, which verificaValores uses
							// together with n_local to match rows.
							temp.setColValue("rubricas_d",pos,CBData.Prep.PAG.jLabel_SubTitle111.getText());
							pos++;
						}
					}
				}
			}

			if(existe(CBData.Instal,local))
			{
				for(int i = 0; i < CBData.Instal.dados.size(); i++)
				{
					if(!CBData.Instal.getColValue("n_local",i).equalsIgnoreCase(""))
					{
						if(CBData.Instal.getColValue("n_local",i).equalsIgnoreCase(_lib.to_string(local)))
						{
							insereLinha(pos,temp);
							temp.setColValue("n_local",pos, CBData.Instal.getColValue("n_local",i));
							temp.setColValue("rubricas_d",pos,CBData.Instal.PAG.jLabel_SubTitle1112.getText());
							temp.setColValue("especie",pos, CBData.Instal.getColValue("especie_d",i));
							pos++;
						}
					}
				}
			}

			if(existe(CBData.Instal_aprov,local))
			{
				for(int i=0;i<CBData.Instal_aprov.dados.size(); i++)
				{
					if(!CBData.Instal_aprov.getColValue("n_local",i).equalsIgnoreCase(""))
					{
						if(CBData.Instal_aprov.getColValue("n_local",i).equalsIgnoreCase(_lib.to_string(local)))
						{
							insereLinha(pos,temp);
							temp.setColValue("n_local",pos, CBData.Instal_aprov.getColValue("n_local",i));
							temp.setColValue("rubricas_d",pos,CBData.Instal_aprov.PAG.jLabel_SubTitle11121.getText());
							temp.setColValue("especie",pos, CBData.Instal_aprov.getColValue("especie_d",i));
							pos++;
						}
					}
				}
			}
		}

		// Values typed into the current list are copied to matching new rows before the swap, and
		// only when isEmpty1 is false.
		if(!isEmpty1())
			verificaValores(temp);

		dados = temp.dados;
		CBData.numerarMult(0);
		// Recomputes total_civa and the IntervencoesR totals for the new rows before updateUI
		// rebuilds the columns.
		on_update("total_siva", 0, "");
		updateUI();
		handler.j.revalidate();
		handler.j.repaint();
	}

	/**
	 * Copies total_siva, parcela, designacao, the two VAT rate columns, total_civa and data_rel
	 * from rows of this list into rows of tab with the same n_local and rubricas_d; when several
	 * source rows match, the last one scanned wins. A match also needs the source row's n_dossier
	 * to equal the n_dossier this list holds at the target row's index. The outer loop runs over
	 * whichever table is larger.
	 */
	private void verificaValores(CBTabela tab)
	{
		//copiar valores de tabelas iguais
		String nrdossier = "";
		if(tab.dados.size() <= dados.size())
		{
			for(int i=0; i < dados.size(); i++)
			{
				nrdossier = getColValue("n_dossier",i);
				for(int j=0; j < tab.dados.size(); j++)
				{
					if(getColValue("n_local",i).equalsIgnoreCase(tab.getColValue("n_local",j)))
					{
						if(getColValue("rubricas_d",i).equalsIgnoreCase(tab.getColValue("rubricas_d",j)))
                            if(getColValue("n_dossier",j).equalsIgnoreCase(nrdossier))
                            {
                        	    tab.setColValue("total_siva",j,getColValue("total_siva",i));
                	            tab.setColValue("parcela",j,getColValue("parcela",i));
                	            tab.setColValue("designacao",j,getColValue("designacao",i));
                	            tab.setColValue("taxa_iva",j,getColValue("taxa_iva",i));
                	            tab.setColValue("taxa_iva_d",j,getColValue("taxa_iva_d",i));
                	            tab.setColValue("total_civa",j,getColValue("total_civa",i));
                	            tab.setColValue("data_rel",j,getColValue("data_rel",i));
                            }
					}
				}
			}
		}
		else
		{
			for(int i=0; i < tab.dados.size(); i++)
			{
				for(int j=0; j < dados.size(); j++)
				{
					nrdossier = getColValue("n_dossier",j);
					if(getColValue("n_local",j).equalsIgnoreCase(tab.getColValue("n_local",i)))
					{
						if(getColValue("rubricas_d",j).equalsIgnoreCase(tab.getColValue("rubricas_d",i)))
						    if(i < dados.size())
                                if(getColValue("n_dossier",i).equalsIgnoreCase(nrdossier))
                                {
                    	            tab.setColValue("total_siva",i,getColValue("total_siva",j));
            			            tab.setColValue("parcela",i,getColValue("parcela",j));
            			            tab.setColValue("designacao",i,getColValue("designacao",j));
            			            tab.setColValue("taxa_iva",i,getColValue("taxa_iva",j));
            			            tab.setColValue("taxa_iva_d",i,getColValue("taxa_iva_d",j));
            			            tab.setColValue("total_civa",i,getColValue("total_civa",j));
            			            tab.setColValue("data_rel",i,getColValue("data_rel",j));
                            	}
					}
				}
			}
		}
	}

	//------------------------------------------------------------------------
	//-----------------------------------------------------
	void _filter_populate_tipologia(
			SteppedComboBox cboFiltered, int row)
	{
		// With no n_local, the OperacaoF1 list is cleared. Otherwise it is filtered on column 2 by
		// the tipologia of the LocalInv row with the same n_local. In both cases the current
		// rubricas_d is handed to _populateComboBox.
		String operacao_d = this.getColValue("rubricas_d",row);
		if(this.getColValue("n_local",row).equals(""))
		{
			CTabelas.OperacaoF1.clear_combo();
		}
		else
		{
			String tipologia = null;
			String local = this.getColValue("n_local",row);

			if(!local.equalsIgnoreCase(""))
			{
				// The loop does not stop at a match, so the last matching LocalInv row wins; with
				// no match, tipologia stays null and is passed to set_filter as is.
				for(int i=0; i<CBData.LocalInv.df_nlines;i++)
				{
					if(CBData.LocalInv.getColValue("n_local",i).equalsIgnoreCase(local))
						tipologia = CBData.LocalInv.getColValue("tipologia",i);
				}
				CTabelas.OperacaoF1.set_filter(2, tipologia);
			}
		}
		CTabelas.OperacaoF1._populateComboBox(cboFiltered, operacao_d);
	}

	//-----------------------------------------------------
	@Override
	void on_update(String colname, int nRow, String v)
	{
		if(colname.equals("taxa_iva_d"))
		{
			// Stores the CTabelas.Iva lookup result for the displayed rate in taxa_iva, the column
			// that calcTotal tests for blank.
			setColValue("taxa_iva",nRow,CTabelas.Iva.lookup(1, v, 0));
			CBData.calcInvestimentos(showIVA);
		}
		if (colname.equals("total_siva") || colname.equals("taxa_iva_d"))
		{
			calcTotal();
			// Totals skip blank cells and cover every row. A taxa_iva_d change reaches
			// calcInvestimentos twice, once above and once here.
			double total1 = 0, total2 = 0;
			for(int i=0; i<dados.size(); i++)
			{
				if(!getColValue("total_siva",i).equalsIgnoreCase(""))
					total1 += _lib.to_double(getColValue("total_siva",i));
				if(!getColValue("total_civa",i).equalsIgnoreCase(""))
					total2 += _lib.to_double(getColValue("total_civa",i));
			}
			CBData.IntervencoesR.getByName("total_sIva").setStringValue(_lib.to_string(total1));
			CBData.IntervencoesR.getByName("total_cIva").setStringValue(_lib.to_string(total2));
			CBData.calcInvestimentos(showIVA);
		}
		if (colname.equals("data_rel"))
		{
			CBData.calcInvestimentos(showIVA);
		}
		// total_civa cannot keep a value on a row whose total_siva is empty.
		if(colname.equals("total_civa") &&
				getColValue("total_siva",nRow).length()==0)
		{
			setColValue("total_civa", nRow, "");
		}

		CBData.numerarMult(0);
		handler.j.repaint();
	}

	// ---------------------------------------------------------------
	private String getMask(int nRow)
	{
		// There is one mask character per column, eleven in all. With VAT shown, R marks
		// designacao, total_siva, taxa_iva_d and data_rel; without it, designacao, total_siva and
		// data_rel. nRow does not change the result.
		StringBuffer mask = new StringBuffer();

		mask.append("-----RR");
		if(PAG.showIVA)
			mask.append("-R-R");
		else
			mask.append("---R");

		return mask.toString();
	}

	// ---------------------------------------------------------------
	CHValid_Grp validar(CHValid_Grp err_list)
	{
		handler.stop_editing();

		if (err_list == null) err_list = new CHValid_Grp(this, "Caracterização das Intervenções");

		if (this.isEmpty1())
		{
			err_list.add_msg(new CHValid_Msg("Intervenções", "Lista vazia"));
		}

		for (int i = 0; i < this.dados.size(); i++)
		{
			String mask = this.getMask(i);
			// Each incomplete cell becomes its own message, carrying the row and column given by
			// TabError.
			TabError[] e = this.isIncompletAll(i, mask);
			for (int ii = 0; e != null && ii < e.length; ii++)
			{
				err_list.add_msg(new CHValid_Msg(
						"incomplet"
						, e[ii].msg("Linha %L incompleta: %T - %o")
						, e[ii].row, e[ii].col));
			}
			//----------------------------------------------------------------
			// as data de realização têm de estar dentro do periodo de realização
			Date di = CFType_Data.parse_date(CBData.Operacao.getByName("initInv").v);
			Date df = CFType_Data.parse_date(CBData.Operacao.getByName("endInv").v);
			Date d = null;
			// data_rel is year/month, so it is parsed as the first day of that month: 2021/03
			// becomes 2021-03-01, and an investment starting 2021-03-15 then warns for a March
			// 2021 row.
			if(!getColValue("data_rel",i).equals(""))
			{
				String []s = getColValue("data_rel",i).split("/");
				d = CFType_Data.parse_date(s[0] + "-" + s[1] + "-01");
			}
			// Both date checks only warn with 'W' and are skipped when either date is null; the
			// row number shown is one-based.
			if(di != null && d != null && d.before(di))
			{
				err_list.add_msg(new CHValid_Msg("data1",'W',
						"Linha " + (i+1)+ ": Data de realização anterior à de inicio do investimento"));
			}
			if(df != null && d != null && df.before(d))
			{
				err_list.add_msg(new CHValid_Msg("data2",'W',
						"Linha " + (i+1)+ ": Data de realização posterior à de conclusão do investimento"));
			}
		}
		return err_list;
	}
}
