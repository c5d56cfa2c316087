package fme;

class TabError {

    int row;
    int col;
    String title;

    TabError(int row, int col, String title) {
        this.row = row;
        this.col = col;
        this.title = title;
    }

    /**
     * %L: número da linha (a partir de 1); %T: título da coluna sem etiquetas.
     */
    String msg(String fmt) {
        String t = title == null ? "" : title.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
        return fmt.replace("%L", Integer.toString(row + 1)).replace("%T", t);
    }
}
