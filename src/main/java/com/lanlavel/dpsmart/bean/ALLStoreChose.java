/*
 * Holds one selectable row's state: an int id, five text values and a choose flag, all set
 * together by the constructor and changed afterwards through plain accessors with no checks. The
 * pairing of the ed_ and tv_ strings comes only from their names; the class itself relates none of
 * the fields to one another.
 */
package com.lanlavel.dpsmart.bean;

public class ALLStoreChose {

    private int id;
    private String btn_s;
    private String ed_up;
    private String tv_up;
    private String ed_down;
    private String tv_down;
    /**
     * Selection flag read by isChoose; the class never toggles it on its own, so only the
     * constructor or setChoose change it.
     */
    private boolean choose;

    /**
     * Arguments map one to one, in declaration order, onto the fields; nulls are stored as given.
     */
    public ALLStoreChose(int id, String btn_s, String ed_up, String tv_up, String ed_down, String tv_down, boolean choose) {
        this.id = id;
        this.btn_s = btn_s;
        this.ed_up = ed_up;
        this.tv_up = tv_up;
        this.ed_down = ed_down;
        this.tv_down = tv_down;
        this.choose = choose;
    }

    public String getBtn_s() {
        return btn_s;
    }

    public void setBtn_s(String btn_s) {
        this.btn_s = btn_s;
    }

    public String getEd_up() {
        return ed_up;
    }

    public void setEd_up(String ed_up) {
        this.ed_up = ed_up;
    }

    public String getTv_up() {
        return tv_up;
    }

    public void setTv_up(String tv_up) {
        this.tv_up = tv_up;
    }

    public String getEd_down() {
        return ed_down;
    }

    public void setEd_down(String ed_down) {
        this.ed_down = ed_down;
    }

    public String getTv_down() {
        return tv_down;
    }

    public void setTv_down(String tv_down) {
        this.tv_down = tv_down;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
