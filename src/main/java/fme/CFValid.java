package fme;

/**
 * Validador de uma coluna: um valor em branco é sempre aceite.
 */
class CFValid {

    String regex;
    int ano_inicial;

    CFValid(String regex) {
        this.regex = regex;
    }

    boolean validar(String v) {
        return v.equals("") || v.matches(regex);
    }
}
