/*
 * Checked exception that carries no message and no cause; only its type tells the catcher what
 * happened.
 */
package com.lanlavel.dpsmart.lib;

public class CancelException extends Exception {
    public CancelException(){
        super();
    }
}
