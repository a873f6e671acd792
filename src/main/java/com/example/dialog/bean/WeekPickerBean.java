package com.example.dialog.bean;

/**
 * One weekday row of WeekPickerDialog: its name and whether it is ticked.
 */
public class WeekPickerBean {
    private String name;
    private boolean select;

    public WeekPickerBean(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Flips the tick, as a click on the row does.
     */
    public void setSelect() {
        this.select = !select;
    }
}
