package fme;

import java.util.Vector;

//##################################################################################
class CBTabela_FinancInd extends CBTabela
{
	@Override
	public String getPagina() {
		return "Financ";
	}

	Frame_Financ PAG = null;
	boolean showIVA;
	//----------------------------------------------------
	int financiamento = -1, investimento = -1, elegivel = -1, ano_inicio, ano_fim;
	// ---------------------------------------------------
	CBTabela_FinancInd()
	{
		tag = "Financ";
		PAG = (Frame_Financ) fmeFrame.Paginas.getPage("Financ");
		// Without the page, started stays false and on_update_limites returns at once, so the
		// table never gets columns.
		if(PAG == null) return;
		started = true;
		showIVA = PAG.showIVA;
		//------------------
		PAG.getJTable_Financ().setName("Financ");

		int anoI = CFLib.VLD_ANO_CAND.ano_inicial;
		// The default window is six years from the candidacy start year, so anoF = anoI + 5; for
		// example, 2020 gives 2020 to 2025.
		int anoF = anoI + 6 - 1;
		on_update_limites(anoI, anoF);

		keyCol = 0;
		PAG.setComponentSize(df_nlines, 0);
	}

	//-----------------------------------------------------
	void on_update_limites(int anoI, int anoF)
	{
		if(!started) return;

		ano_inicio = anoI;
		ano_fim = anoF;

		// The array always holds eleven columns: conta, sub, year slots val_0 to val_5, total,
		// perc and n_ordem. anoF - anoI must stay below six, or the first loop writes past the
		// array.
		cols = new CHTabColModel[11];
		cols[0] = new CHTabColModel("conta", null, true, false, false, null);
		cols[1] = new CHTabColModel("sub", "", true, false, true, null);

		int c = 2;
		int n = 0;
		int ano;
		for(ano = anoI; ano <= anoF; ano++)
		{
			cols[c++] = new CHTabColModel(
					"val_" + n
					, Integer.toString(ano), true, true, true, CFLib.VLD_VALOR_S);
			n++;
		}
		// Slots after anoF are still created so that total, perc and n_ordem keep indices 8 to 10,
		// but they get no title and no validator; a window of 2020 to 2023 leaves val_4 and val_5
		// untitled.
		for (; ano < anoI + 6; ano++)
		{
			cols[c++] = new CHTabColModel(
					"val_" + n
					, null, true, false, false, null);
			n++;
		}
		cols[c++] = new CHTabColModel("total", "Total", true, false, true, CFLib.VLD_VALOR_S);
		cols[c++] = new CHTabColModel("perc", "%", true, false, true, CFLib.VLD_PERC);
		cols[c++] = new CHTabColModel("n_ordem", null, true, false, false, null);

		init_handler(new CHTabQuadro(), PAG.getJTable_Financ());

		handler.width = PAG.getJScrollPane_Financ().getWidth();
		handler.set_col_text(1, 0.30, null);
		for(c = 2, ano = anoI; ano <= anoF; ano++)
			handler.set_col_text(c++, 0.125, "R");
		for (; ano < anoI + 6; ano++)
			c++;
		handler.set_col_text(c++, 0.125, "R");
		handler.set_col_text(c++, 0.072, "R");

		// colunas calculadas
		cols[0].disable_row_calc = true;
		cols[1].disable_row_calc = true;
		c = 8;
		cols[c++].disable_row_calc = true; // total
		cols[c++].disable_row_calc = true; // %
		cols[c++].disable_row_calc = true; // order number

		// Rows 0 and 3 are set read-only: row 0 is the heading, and row 3 is written by
		// set2333Vals and set2333Total.
		init_dados(4);
		if(df_nlines == 0) return;

		((CHTabQuadro) handler).start_rows();
		((CHTabQuadro) handler).row_editable[0] = false;
		((CHTabQuadro) handler).row_editable[3] = false;

		setColValue("sub", 0, "<html><b>Subacção 2.3.3.3</html></b>");
		setColValue("sub", 1, "  Valor do Apoio");
		setColValue("sub", 2, "  Autofinanciamento");
		setColValue("sub", 3, "  Investimento");
		numerarAll(0);
	}

	/**
	 * Blanks row 3 from the first year slot to the last column, including total, perc and n_ordem.
	 * set2333Vals only adds to what row 3 already holds, so this must run first to avoid summing
	 * twice.
	 */
	public void clear2333Vals()
	{
		for(int i=2; i < cols.length; i++)
		{
			setColValue(cols[i].col_tag, 3, "");
		}
	}

	/**
	 * Adds each investment to the row 3 cell of its year, so entries for the same year accumulate.
	 * For example, with ano_inicio 2020 an entry for 2022 gives dif 2 and lands in column 4,
	 * val_2. Years before ano_inicio, and years after ano_inicio + 5 (where 2 + dif reaches 8),
	 * are dropped.
	 */
	public void set2333Vals(Vector<DateInv> v)
	{
		double prev = 0;
		double dif = 0;
		for (DateInv inv: v)
		{
            if(_lib.to_double(inv.getAno()) < ano_inicio)continue;
            dif = _lib.to_double(inv.getAno()) - ano_inicio;//nr anos de diferenca para o ano inicial de financiamento
            if(2 + dif < cols.length - 3)
            {
            	prev = _lib.to_double(getColValue(cols[2 + (int)dif].col_tag, 3));
            	setColValue(cols[2 + (int)dif].col_tag, 3,
            			_lib.to_string(prev + inv.getInv())
            	);
		    }
		}
	}

	public void set2333Total(double t)
	{
		setColValue("total", 3, _lib.to_string(t));
	}

	@Override
	void on_update(String colname, int nRow, String v)
	{
		// total vertical (anos)
		if (colname.startsWith("val_"))
		{
			double totalapoio = 0, totalauto = 0, totalinv = 0;
			// anos is the window length minus one, so the loop covers indices 2 to 2 + anos; a
			// window of 2020 to 2025 gives anos 5 and sums val_0 to val_5 for rows 1 to 3.
			int anos = ano_fim - ano_inicio;

			// calcula totais horizontais
			for(int i = 2; i < 3+anos; i++)
			{
				totalapoio += _lib.to_double(getColValue(cols[i].col_tag, 1));
				totalauto += _lib.to_double(getColValue(cols[i].col_tag, 2));
				totalinv += _lib.to_double(getColValue(cols[i].col_tag, 3));
			}
			setColValue("total", 1, _lib.to_string(totalapoio));
			setColValue("total", 2, _lib.to_string(totalauto));
			setColValue("total", 3, _lib.to_string(totalinv));

			// calcula percentagens
			double per = 0;
			double invtotal = _lib.to_double(getColValue("total", 3));
			// per starts at 0 and changes only when the investment total is non-zero, so both
			// percentages read 0 otherwise. For example, support 600 of 1000 gives 60. Row 3 never
			// gets a percentage.
			if (invtotal != 0)
                per = _lib.to_double(getColValue("total", 1)) / invtotal * 100;
			setColValue("perc", 1, _lib.to_string(per));

			if (invtotal != 0)
                per = _lib.to_double(getColValue("total", 2)) / invtotal * 100;
			setColValue("perc", 2, _lib.to_string(per));

			//total do investimento
			double apoiototal = _lib.to_double(getColValue("total", 1));
			CBData.FinancIndR.getByName("totalSiva").setStringValue(_lib.to_string(invtotal));
			CBData.FinancIndR.getByName("totalApoio").setStringValue(_lib.to_string(apoiototal));
			CBData.Operacao.getByName("invTotal").setStringValue(_lib.to_string(invtotal));
		}
		numerarAll(0);
		handler.j.repaint();
	}

	private String getMask(int nRow)
	{
		StringBuffer mask = new StringBuffer();
		mask.append("-RRRR");

		return mask.toString();
	}

	CHValid_Grp validar(CHValid_Grp err_list)
	{
		handler.stop_editing();
		double t2332, t2333;

		if (err_list == null) err_list = new CHValid_Grp(this, "Estrutura de Financiamento");

		// All six year slots are checked, untitled ones after ano_fim included. The year in a
		// message is ano_inicio + i - 2, so slot 3 with a start of 2020 reports 2021.
		for(int i=2; i < cols.length-3; i++)
		{
			if(!CBData.Operacao.getByName("a2332").isEmpty())
			{
				t2332 = 0;
				t2332 += _lib.to_double(getColValue(cols[i].col_tag, 1));
				t2332 += _lib.to_double(getColValue(cols[i].col_tag, 2));
				// For 2332 and 2333 apoio plus autofinanciamento must equal the investment, both
				// sides compared after rounding.
				if(_lib.round(t2332) != _lib.round(_lib.to_double(getColValue(cols[i].col_tag, 3))))
				{
					err_list.add_msg(new CHValid_Msg("a2332",
							"Valor do Investimento no ano " + (ano_inicio+i-2) + " para a sub-acção 2332 diferente do indicado"));
				}
			}
			// This compares the same rows as the 2332 check, under its own key, so with both a2332
			// and a2333 filled an unbalanced year produces two messages.
			if(!CBData.Operacao.getByName("a2333").isEmpty())
			{
				t2333 = 0;
				t2333 += _lib.to_double(getColValue(cols[i].col_tag, 1));
				t2333 += _lib.to_double(getColValue(cols[i].col_tag, 2));
				if(_lib.round(t2333) != _lib.round(_lib.to_double(getColValue(cols[i].col_tag, 3))))
				{
					err_list.add_msg(new CHValid_Msg("a2333",
							"Valor do Investimento no ano " + (ano_inicio+i-2) + " para a sub-acção 2333 diferente do indicado"));
				}
			}
		}
		return err_list;
	}
}
