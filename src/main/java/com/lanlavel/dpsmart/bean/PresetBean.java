package com.lanlavel.dpsmart.bean;

/**
 * A camera preset point: its record id, name and the number the camera stores it under.
 */
public class PresetBean {
    private String id;
    private String name;
    private String presetPointNo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPresetPointNo() {
        return presetPointNo;
    }
}
