/*
 * Static lookup tables that fill combo lists and map descriptions to codes. Each row holds its
 * code in column 0 and its description in column 1, the CTabela defaults; Operacao rows carry a
 * third column. Tables with equal rows are still separate objects, so a filter or dCol set on one
 * leaves the others unchanged.
 */
package fme;

/**
 * Tabelas de consulta: código, descrição (e, em Operacao, a tipologia).
 */
class CTabelas {

    /**
     * A filter can match the third column: set_filter(2, "1") keeps the first two rows.
     */
    static CTabela Operacao = new CTabela(
            new String[] {"1", "Preparação do Terreno", "1"},
            new String[] {"2", "Plantação/Sementeira", "1"},
            new String[] {"3", "Aproveitamento da regeneração natural", "2"});
    /**
     * Built after Operacao because static fields initialise in order. It copies the row list but
     * shares the same row arrays, so its filter is its own.
     */
    static CTabela OperacaoF1 = new CTabela(Operacao.data_table.toArray(new String[0][]));
    static CTabela Iva = new CTabela(new String[] {"1", "6"}, new String[] {"2", "13"}, new String[] {"3", "23"});
    static CTabela N_Local1 = new CTabela(new String[] {"1", "1"}, new String[] {"2", "2"});
    static CTabela N_Local2 = new CTabela(new String[] {"1", "1"}, new String[] {"2", "2"});
    static CTabela limpeza = new CTabela(
            new String[] {"1", "Manual"}, new String[] {"2", "Mecânica"}, new String[] {"3", "Mecânica x Mista"});
    static CTabela ripagem = new CTabela(new String[] {"1", "Ripagem ligeira"}, new String[] {"2", "Ripagem profunda"});
    static CTabela subsolagem = new CTabela(new String[] {"1", "Sim"}, new String[] {"2", "Não"});
    static CTabela vala = new CTabela(new String[] {"1", "Vala e cômoro"}, new String[] {"2", "Sem vala"});
    static CTabela lavoura = new CTabela(new String[] {"1", "Sim"}, new String[] {"2", "Não"});
    static CTabela marcacao = new CTabela(new String[] {"1", "Sim"}, new String[] {"2", "Não"});
    static CTabela destruicao = new CTabela(new String[] {"1", "Mecânica"}, new String[] {"2", "Química"});
    /**
     * CBTabela_Instal looks up species codes here by description; "Azinheira" gives "3".
     */
    static CTabela Especies = new CTabela(
            new String[] {"1", "Pinheiro-bravo"}, new String[] {"2", "Sobreiro"}, new String[] {"3", "Azinheira"});
    static CTabela sinalizacao = new CTabela(new String[] {"1", "Sim"}, new String[] {"2", "Não"});
    static CTabela rolagem = new CTabela(new String[] {"1", "Até 5 cm"}, new String[] {"2", "Mais de 5 cm"});
    static CTabela controle_vegetacao = new CTabela(new String[] {"1", "Manual"}, new String[] {"2", "Moto-manual"});
    static CTabela controlo_densidade = new CTabela(new String[] {"1", "Até 500"}, new String[] {"2", "Mais de 500"});
    static CTabela altura = new CTabela(new String[] {"1", "Até 1"}, new String[] {"2", "Mais de 1"});
    static CTabela perc_intervencao = new CTabela(new String[] {"1", "50%"}, new String[] {"2", "100%"});
}
