/*
 * Describes one table column: its tag for lookups by name, its header title, whether it can be
 * edited or shown, and an optional validator for user edits.
 */
package fme;

class CHTabColModel {

    String col_tag;
    String title;
    boolean editable;
    boolean visible;
    CFValid validator;
    boolean disable_row_calc = false;

    CHTabColModel(String col_tag, String title, boolean ativo, boolean editable, boolean visible, CFValid validator) {
        this.col_tag = col_tag;
        this.title = title;
        this.editable = editable;
        this.visible = visible;
        this.validator = validator;
    }
}
