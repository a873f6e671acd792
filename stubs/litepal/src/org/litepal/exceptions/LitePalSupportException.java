/*
 * A small working replacement for LitePal (not served by any registry), written for this app:
 * the error a failed query throws.
 */
package org.litepal.exceptions;

public class LitePalSupportException extends RuntimeException {

    public LitePalSupportException(String message, Throwable cause) {
        super(message, cause);
    }
}
