/*
 * The display label of one type, its only field.
 */
package com.lanlavel.dpsmart.entity;

public class TypeBean {

    private String label;//名称

    public String getLabel() {
        return label;
    }
}
