/*
 * Two-value tag with the constants FLOW_IN and FLOW_OUT; it carries no fields or behaviour.
 */
package com.lanlavel.dpsmart.bean;

public enum BusinessTag {
    FLOW_IN,
    FLOW_OUT
}
