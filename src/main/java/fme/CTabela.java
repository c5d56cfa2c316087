package fme;

import java.util.Vector;

/**
 * Tabela de consulta: código na coluna cCol, descrição na coluna dCol.
 */
class CTabela {

    Vector<String[]> data_table = new Vector<String[]>();
    int dCol = 1;
    int cCol = 0;
    private int filterCol = -1;
    private String filterValue;

    CTabela(String[]... rows) {
        for (String[] r : rows) {
            data_table.add(r);
        }
    }

    void _populateComboBox(SteppedComboBox cbo, String selected) {
        cbo.removeAllItems();
        cbo.addItem("");
        for (String[] r : data_table) {
            if (filterCol < 0 || r[filterCol].equals(filterValue)) {
                cbo.addItem(r[dCol]);
            }
        }
        cbo.setSelectedItem(selected);
    }

    String lookup(int col, String v, int retCol) {
        for (String[] r : data_table) {
            if (r[col].equals(v)) {
                return r[retCol];
            }
        }
        return "";
    }

    /**
     * A lista passa a ter só as linhas cuja coluna col é v.
     */
    void set_filter(int col, String v) {
        filterCol = col;
        filterValue = v;
    }

    /**
     * A lista fica vazia.
     */
    void clear_combo() {
        set_filter(cCol, null);
    }
}
