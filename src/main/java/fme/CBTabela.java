/*
 * Base of every data table: each row is a String array indexed by column position, cols describes
 * each position, and handler adapts the rows to a JTable. Subclasses fill cols, call init_dados
 * and then init_handler, and override on_update to react to edits that CHTabela.setValueAt has
 * already stored. Row commands, numbering and emptiness checks work on dados directly, then notify
 * the handler so the view redraws.
 */
package fme;

import java.util.Vector;

import javax.swing.JTable;

/**
 * Tabela de dados: uma linha de dados é um String[] com uma posição por coluna.
 */
abstract class CBTabela {

    String tag;
    boolean started = false;
    CHTabColModel cols[];
    Vector<String[]> dados = new Vector<String[]>();
    CHTabela handler;
    int keyCol = 0;
    /**
     * Row count given to init_dados.
     */
    int df_nlines = 0;

    public abstract String getPagina();

    /**
     * Replaces all rows with n rows of null cells. cols must already be set, since each row gets
     * one slot per column.
     */
    void init_dados(int n) {
        dados = new Vector<String[]>();
        for (int i = 0; i < n; i++) {
            dados.add(new String[cols.length]);
        }
        df_nlines = n;
    }

    void init_handler(JTable j) {
        init_handler(new CHTabela(), j);
    }

    void init_handler(CHTabela h, JTable j) {
        handler = h;
        h.tab = this;
        h.j = j;
        j.setModel(h);
        // Columns are removed from the view starting with the last one, so every view index not
        // yet visited still equals its model index.
        for (int c = cols.length - 1; c >= 0; c--) {
            if (!cols[c].visible) {
                j.removeColumn(j.getColumnModel().getColumn(c));
            }
        }
    }

    int getColIndex(String tag) {
        for (int c = 0; c < cols.length; c++) {
            if (cols[c].col_tag.equals(tag)) {
                return c;
            }
        }
        return -1;
    }

    String getColValue(String tag, int row) {
        // An unknown tag gives index -1 and throws. Null cells read as blank.
        String v = dados.elementAt(row)[getColIndex(tag)];
        return v == null ? "" : v;
    }

    void setColValue(String tag, int row, String v) {
        dados.elementAt(row)[getColIndex(tag)] = v;
    }

    /**
     * Chamado depois de o utilizador alterar uma célula.
     */
    void on_update(String colname, int nRow, String v) {
    }

    void _populate_n_local2(SteppedComboBox cboFiltered, int row) {
    }

    void _filter_populate_tipologia(SteppedComboBox cboFiltered, int row) {
    }

    /**
     * Appends a blank row at the end; no selection is needed.
     */
    void on_add_row() {
        dados.add(new String[cols.length]);
        handler.fireTableDataChanged();
    }

    /**
     * Removes the selected row. Returns false and changes nothing when no row is selected.
     */
    boolean on_del_row() {
        int row = handler.j.getSelectedRow();
        if (row < 0) {
            return false;
        }
        dados.remove(row);
        handler.fireTableDataChanged();
        return true;
    }

    boolean on_up_row() {
        int row = handler.j.getSelectedRow();
        // Row 0 cannot move up and -1 means no selection, so both return false.
        if (row < 1) {
            return false;
        }
        dados.add(row - 1, dados.remove(row));
        handler.fireTableDataChanged();
        // The moved row stays selected, so repeated Ctrl+Up keeps moving it up.
        handler.j.setRowSelectionInterval(row - 1, row - 1);
        return true;
    }

    boolean on_copy_row() {
        int row = handler.j.getSelectedRow();
        if (row < 0) {
            return false;
        }
        // The copy goes right below its source. Cloning the array keeps later edits to either row
        // apart.
        dados.add(row + 1, dados.elementAt(row).clone());
        handler.fireTableDataChanged();
        return true;
    }

    /**
     * Numera as linhas preenchidas na coluna col.
     */
    void numerar(int col) {
        int n = 0;
        for (int i = 0; i < dados.size(); i++) {
            // The prefix ++ picks the int overload, so numbers have no decimals: rows that are
            // filled, empty, filled get "1", "", "2".
            dados.elementAt(i)[col] = isRowEmpty(i) ? "" : _lib.to_string(++n);
        }
    }

    void numerarAll(int col) {
        for (int i = 0; i < dados.size(); i++) {
            // Numbers every row from 1, empty rows included.
            dados.elementAt(i)[col] = _lib.to_string(i + 1);
        }
    }

    boolean isRowEmpty(int row) {
        for (int c = 0; c < cols.length; c++) {
            // The key column is ignored, so a row holding only its key counts as empty.
            if (c != keyCol && !getColValue(cols[c].col_tag, row).equals("")) {
                return false;
            }
        }
        return true;
    }

    boolean isEmpty() {
        for (int i = 0; i < dados.size(); i++) {
            if (!isRowEmpty(i)) {
                return false;
            }
        }
        return true;
    }

    boolean isEmpty1() {
        // Only the first row is checked; a table with no rows also counts as empty.
        return dados.isEmpty() || isRowEmpty(0);
    }

    /**
     * Um TabError por cada coluna marcada 'R' na máscara e não preenchida numa linha não vazia.
     */
    TabError[] isIncompletAll(int row, String mask) {
        // Empty rows are never reported. A result of null, not an empty array, means no errors.
        if (isRowEmpty(row)) {
            return null;
        }
        Vector<TabError> e = new Vector<TabError>();
        // Mask positions are model column indexes and any char but 'R' is ignored. For example,
        // mask "xR" with column 1 blank in row 2 gives one TabError(2, 1, title).
        for (int c = 0; c < mask.length(); c++) {
            if (mask.charAt(c) == 'R' && getColValue(cols[c].col_tag, row).equals("")) {
                e.add(new TabError(row, c, cols[c].title));
            }
        }
        return e.isEmpty() ? null : e.toArray(new TabError[0]);
    }

    int getMax(String tag) {
        int max = 0;
        for (int i = 0; i < dados.size(); i++) {
            // Values are truncated to int and blanks count 0. Since max starts at 0, an empty
            // table or one with only negative values gives 0.
            max = Math.max(max, (int) _lib.to_double(getColValue(tag, i)));
        }
        return max;
    }
}
