package fme;

/**
 * Valor de uma intervenção no ano da sua realização.
 */
class DateInv {

    private String ano;
    private double inv;

    DateInv(String ano, double inv) {
        this.ano = ano;
        this.inv = inv;
    }

    String getAno() {
        return ano;
    }

    double getInv() {
        return inv;
    }
}
