package com.lanlavel.dpsmart.bean;

import java.util.List;

/**
 * One check catalogue with the result of each of its items.
 */
public class CheckStoreBean extends CheckList {
    private List<ItemDetailVoList> itemDetailVoList;

    public List<ItemDetailVoList> getItemDetailVoList() {
        return itemDetailVoList;
    }
}
