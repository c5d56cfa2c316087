/*
 * A single validation message: a tag, a type char, its text, and optionally the row and column it
 * refers to.
 */
package fme;

class CHValid_Msg {

    String tag;
    char tipo = 'E';
    String msg;
    /**
     * -1 means the message is not tied to a cell.
     */
    int row = -1;
    int col = -1;

    CHValid_Msg(String tag, char tipo, String msg) {
        this.tag = tag;
        this.tipo = tipo;
        // %o expands to the mandatory-fill phrase.
        this.msg = msg.replace("%o", "preenchimento obrigatório");
    }

    CHValid_Msg(String tag, String msg) {
        this(tag, 'E', msg);
    }

    CHValid_Msg(String tag, String msg, int row, int col) {
        this(tag, msg);
        this.row = row;
        this.col = col;
    }

    CHValid_Msg(TabError e, String msg) {
        // The TabError fills %L and %T first, then %o is expanded.
        this("", e.msg(msg), e.row, e.col);
    }
}
