package com.lanlavel.dpsmart.contacts;

/**
 * Order of sort letters: A to Z, then "#" (and unset) last.
 */
class SortLetters {

    static int compare(String a, String b) {
        boolean aLast = a == null || a.equals("#");
        boolean bLast = b == null || b.equals("#");
        if (aLast || bLast) {
            return Boolean.compare(aLast, bLast);
        }
        return a.compareTo(b);
    }
}
