/*
 * Parses strict aaaa-mm-dd dates into Date objects.
 */
package fme;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class CFType_Data {

    /**
     * Data aaaa-mm-dd; null quando em branco ou inválida.
     */
    static Date parse_date(String s) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        // Strict parsing rejects out-of-range parts such as month 13 instead of rolling them over.
        f.setLenient(false);
        try {
            return f.parse(s);
        } catch (ParseException e) {
            return null;
        }
    }
}
