/*
 * Main window and entry point. main, on the Swing event thread, runs CBData.init, which also
 * builds the pages through Paginas.init, and only then constructs this frame, which places those
 * same page objects in tabs. The Validar button collects the message groups from six table checks
 * and shows them as text.
 */
package fme;

import java.awt.BorderLayout;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Janela principal: um separador por página e o botão Validar.
 */
class fmeFrame extends JFrame {

    static class Paginas {

        /**
         * Page panels by key; getPage returns null for a key that is not present.
         */
        private static HashMap<String, JPanel> pags = new HashMap<String, JPanel>();

        static JPanel getPage(String key) {
            return pags.get(key);
        }

        static void init() {
            // A new map is made on each call, so pages from an earlier init are no longer found.
            pags = new HashMap<String, JPanel>();
            pags.put("Operacao", new Frame_Operacao());
            pags.put("LocInter2", new Frame_LocInter2());
            pags.put("LocInter3", new Frame_LocInter3());
            pags.put("Intervencoes", new Frame_Intervencoes());
            pags.put("Financ", new Frame_Financ());
        }
    }

    fmeFrame() {
        super("Apoio ao investimento florestal");
        JPanel localInter = new JPanel(null);
        JPanel p2 = Paginas.getPage("LocInter2");
        JPanel p3 = Paginas.getPage("LocInter3");
        // Both pages share the LocalInter tab in a null-layout panel, the second below the first.
        p2.setBounds(0, 0, 980, 400);
        p3.setBounds(0, 400, 980, 200);
        localInter.add(p2);
        localInter.add(p3);

        JTabbedPane tabs = new JTabbedPane();
        // Tab titles match the getPagina values that CBTabela_Instal and CBTabela_LocalInv return,
        // so validation lines name the tab to look in.
        tabs.add("Operacao", Paginas.getPage("Operacao"));
        tabs.add("LocalInter", localInter);
        tabs.add("Intervencoes", Paginas.getPage("Intervencoes"));
        tabs.add("Financ", Paginas.getPage("Financ"));
        // Goes to the centre of the frame's default BorderLayout, with the button below it.
        add(tabs);

        JButton validar = new JButton("Validar");
        validar.setName("Validar");
        // validar runs again on each click, and the result shows in a scrolling 20 by 90 text
        // area.
        validar.addActionListener(e -> JOptionPane.showMessageDialog(this,
                new JScrollPane(new JTextArea(validar(), 20, 90)), "Validar", JOptionPane.PLAIN_MESSAGE));
        add(validar, BorderLayout.SOUTH);

        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(1000, 720);
    }

    /**
     * Uma linha por mensagem: página, grupo, E ou W, texto.
     */
    static String validar() {
        StringBuilder s = new StringBuilder();
        // Groups are read in this fixed order, so the output lists financing first and preparation
        // last.
        CHValid_Grp grupos[] = {CBData.Financ.validar(null), CBData.Intervencoes.validar(null),
            CBData.Instal_aprov.validar(null), CBData.Instal_aprov.validar2(null),
            CBData.Instal_aprov.validar_ll(null), CBData.Prep.validar2(null)};
        for (CHValid_Grp g : grupos) {
            for (CHValid_Msg m : g.msgs) {
                // A group titled T on CBTabela_Instal with an 'E' message m prints "LocalInter | T
                // | E | m".
                s.append(g.tab.getPagina()).append(" | ").append(g.title).append(" | ")
                        .append(m.tipo).append(" | ").append(m.msg).append('\n');
            }
        }
        // When there are no messages, the no-errors text is shown instead of an empty dialog.
        return s.length() == 0 ? "Sem erros de validação.\n" : s.toString();
    }

    public static void main(String[] args) {
        // Swing components are created on the event thread. CBData.init must come first, since the
        // frame constructor reads its pages.
        SwingUtilities.invokeLater(() -> {
            CBData.init();
            new fmeFrame().setVisible(true);
        });
    }
}
