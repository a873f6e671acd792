/*
 * Granularity selector read by DateUtil.getPreDateByDateAndState to step back one day, month or
 * year.
 */
package com.lanlavel.dpsmart.bean;

public enum DateState {
    DAY,
    MONTH,
    YEAR
}
