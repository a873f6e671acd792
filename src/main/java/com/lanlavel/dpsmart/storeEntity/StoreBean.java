/*
 * Read-only holder of one store string; no code here assigns it, so it reads null unless the field
 * is set from outside this class.
 */
package com.lanlavel.dpsmart.storeEntity;

public class StoreBean {
    private String store;

    public String getStore() {
        return store;
    }
}
