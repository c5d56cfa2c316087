/*
 * Shared column validators: each regex must match the whole value, and blank passes them all.
 */
package fme;

class CFLib {

    /**
     * Allows up to two decimals: "12.5" passes, "12.345" fails.
     */
    static final CFValid VLD_VALOR = new CFValid("\\d+(\\.\\d{1,2})?");
    static final CFValid VLD_VALOR_S = new CFValid("-?\\d+(\\.\\d{1,2})?");
    /**
     * Accepts 100, or at most two integer digits: "100.5" and "150" both fail.
     */
    static final CFValid VLD_PERC = new CFValid("100|\\d{1,2}(\\.\\d{1,2})?");
    static final CFValid VLD_INT = new CFValid("\\d+");
    static final CFValid VLD_ANO_MES = new CFValid("\\d{4}/(0[1-9]|1[0-2])");
    static final CFValid VLD_ANO_CAND = new CFValid("\\d{4}");

    static {
        // Primeiro dos seis anos do quadro de financiamento.
        VLD_ANO_CAND.ano_inicial = 2026;
    }
}
