/*
 * Holds one store's delivery steps, each a string read through a getter.
 */
package com.lanlavel.dpsmart.bean.nobody;

/**
 * The delivery steps done in a store; deliverGoodsImage reads "order urls&goods urls", each joined with "|".
 */
public class StoreProcessInfo {
    private String userName;
    private String photo;
    private String signInTime;
    private String deliverGoodsTime;
    /**
     * Stored unsplit; for example "o1|o2&g1" splits first at "&" into "o1|o2" and "g1", then each
     * at "|", giving two order photos and one goods photo.
     */
    private String deliverGoodsImage;
    private String remarks;
    private String leaveTime;

    public String getUserName() {
        return userName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSignInTime() {
        return signInTime;
    }

    public String getDeliverGoodsTime() {
        return deliverGoodsTime;
    }

    public String getDeliverGoodsImage() {
        return deliverGoodsImage;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getLeaveTime() {
        return leaveTime;
    }
}
