/*
 * Six fixed tag constants, with no fields or behaviour of their own.
 */
package com.lanlavel.dpsmart.bean;

public enum TaskTag {
    SHARE,DELETE, SHARE_WCHAT, SHARE_QQ,DEFAULT,CREATE_EVENT
}
