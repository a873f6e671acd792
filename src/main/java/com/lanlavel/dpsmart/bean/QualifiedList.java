package com.lanlavel.dpsmart.bean;

/**
 * One checked catalogue of a store (qualified or not); the catalogue id opens its items.
 */
public class QualifiedList {
    private String catalogId;
    private String catalogName;

    public String getCatalogId() {
        return catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }
}
