package com.lanlavel.dpsmart.bean;

/**
 * One entry of an alarm cause dictionary (id and label); the pickers pad their lists with blank entries.
 */
public class AlarmCause {
    private String id;
    private String label;

    public AlarmCause() {
    }

    public AlarmCause(String label) {
        this.label = label;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
