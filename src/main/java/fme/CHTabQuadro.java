package fme;

/**
 * Quadro de linhas fixas: cada linha pode ser ou não editável.
 */
class CHTabQuadro extends CHTabela {

    boolean row_editable[];

    void start_rows() {
        row_editable = new boolean[tab.dados.size()];
        java.util.Arrays.fill(row_editable, true);
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return row_editable[row] && super.isCellEditable(row, col);
    }
}
