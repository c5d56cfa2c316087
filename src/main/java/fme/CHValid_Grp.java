/*
 * Collects one table's validation messages under a title; fmeFrame.validar prints one line per
 * message.
 */
package fme;

import java.util.Vector;

class CHValid_Grp {

    CBTabela tab;
    String title;
    Vector<CHValid_Msg> msgs = new Vector<CHValid_Msg>();

    CHValid_Grp(CBTabela tab, String title) {
        this.tab = tab;
        this.title = title;
    }

    void add_msg(CHValid_Msg msg) {
        msgs.add(msg);
    }
}
