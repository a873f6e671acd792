package com.lanlavel.dpsmart.entity;

import android.view.View;

/**
 * A permission key and the view that is shown only when the user holds that permission.
 */
public class KeyValueInfo {
    private String key;
    private View value;

    public KeyValueInfo(String key, View value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public View getValue() {
        return value;
    }
}
