/*
 * Bare pair of a public int icon and a public name, with no accessors or checks.
 */
package com.lanlavel.dpsmart.bean;


public class DateBean {

    public int icon;
    public String name;

}
