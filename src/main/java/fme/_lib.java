/*
 * Number helpers: blank reads as 0, and doubles print with two decimals and a point.
 */
package fme;

import java.util.Locale;

class _lib {

    static double to_double(String s) {
        // Trims first; a non-numeric string throws NumberFormatException.
        return s.trim().equals("") ? 0 : Double.parseDouble(s.trim());
    }

    static String to_string(double d) {
        // Locale.ROOT keeps the point whatever the default locale: 1234.5 gives "1234.50".
        return String.format(Locale.ROOT, "%.2f", d);
    }

    static String to_string(int i) {
        return Integer.toString(i);
    }

    static double round(double d) {
        // Rounds to cents: 1.237 gives 1.24.
        return Math.round(d * 100) / 100.0;
    }
}
