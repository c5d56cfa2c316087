/*
 * Adapts a CBTabela's rows to a JTable and styles its visible columns. Reads come straight from
 * tab.dados. User edits pass through setValueAt, which validates the value, stores it and then
 * notifies the table. tab, j and width must be set before any set_col call, because columns are
 * found through j and their widths are fractions of width.
 */
package fme;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

/**
 * Modelo da JTable de uma CBTabela: larguras, alinhamentos e editores das colunas.
 */
class CHTabela extends AbstractTableModel {

    CBTabela tab;
    JTable j;
    int width;

    @Override
    public int getRowCount() {
        return tab.dados.size();
    }

    @Override
    public int getColumnCount() {
        return tab.cols.length;
    }

    @Override
    public String getColumnName(int col) {
        // Hidden code columns may have a null title; it shows as blank.
        return tab.cols[col].title == null ? "" : tab.cols[col].title;
    }

    @Override
    public Object getValueAt(int row, int col) {
        // Cells that were never set are returned as null.
        return tab.dados.elementAt(row)[col];
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return tab.cols[col].editable;
    }

    /**
     * Edição do utilizador: um valor recusado pelo validador da coluna não é guardado.
     */
    @Override
    public void setValueAt(Object value, int row, int col) {
        // Input is trimmed, so "  12 " is checked and stored as "12"; null becomes blank.
        String v = value == null ? "" : value.toString().trim();
        CHTabColModel c = tab.cols[col];
        if (c.validator != null && !c.validator.validar(v)) {
            // A rejected value is dropped without any message, and the cell keeps its old content.
            return;
        }
        tab.setColValue(c.col_tag, row, v);
        // The value is stored before the hook runs, so subclasses read the new value.
        tab.on_update(c.col_tag, row, v);
    }

    void set_col_text(int col, double frac, String align) {
        set_col(col, frac, align, null);
    }

    void set_col_comboS(int col, double frac, String align, CTabela t, int dCol, int popupWidth) {
        SteppedComboBox cbo = new SteppedComboBox(popupWidth);
        // dCol is set on the shared lookup table, so its later fills list that column too until it
        // is changed.
        t.dCol = dCol;
        // Filled once here, with a blank item first and blank selected.
        t._populateComboBox(cbo, "");
        set_col(col, frac, align, new DefaultCellEditor(cbo));
    }

    /**
     * A lista é preenchida pela própria tabela sempre que o editor abre.
     */
    void set_col_comboF(final int col, double frac, String align, CTabela t, int dCol, int popupWidth) {
        final SteppedComboBox cbo = new SteppedComboBox(popupWidth);
        set_col(col, frac, align, new DefaultCellEditor(cbo) {
            @Override
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
                // Columns tagged n_local get the site list and all others get the typology filter.
                // Both are empty hooks in CBTabela, so the list stays as is unless a subclass
                // overrides them.
                if (tab.cols[col].col_tag.equals("n_local")) {
                    tab._populate_n_local2(cbo, row);
                } else {
                    tab._filter_populate_tipologia(cbo, row);
                }
                return super.getTableCellEditorComponent(table, value, isSelected, row, column);
            }
        });
    }

    private void set_col(int col, double frac, String align, TableCellEditor editor) {
        // Hidden columns shift view indexes, so the column is found by model index. A hidden
        // column matches nothing and is left unstyled.
        for (int i = 0; i < j.getColumnCount(); i++) {
            TableColumn tc = j.getColumnModel().getColumn(i);
            if (tc.getModelIndex() == col) {
                // For example, width 400 and frac 0.30 give 120.
                tc.setPreferredWidth((int) (width * frac));
                DefaultTableCellRenderer r = new DefaultTableCellRenderer();
                // "C" centres, "R" right-aligns, and anything else, null included, left-aligns.
                r.setHorizontalAlignment("C".equals(align) ? SwingConstants.CENTER
                        : "R".equals(align) ? SwingConstants.RIGHT : SwingConstants.LEFT);
                tc.setCellRenderer(r);
                // Com um renderer próprio por coluna, a altura do cabeçalho conta com todos os títulos.
                tc.setHeaderRenderer(j.getTableHeader().getDefaultRenderer());
                if (editor != null) {
                    tc.setCellEditor(editor);
                }
            }
        }
    }

    void stop_editing() {
        // Commits an open edit so it reaches setValueAt; does nothing when no cell is being
        // edited.
        if (j.isEditing()) {
            j.getCellEditor().stopCellEditing();
        }
    }
}
