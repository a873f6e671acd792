package com.lanlavel.dpsmart.contacts;

import com.lanlavel.dpsmart.entity.StoreListSBean;

import java.util.Comparator;

/**
 * Orders stores by sort letter, "#" last, then by name pinyin.
 */
public class PinyinStroeComparator implements Comparator<StoreListSBean> {

    @Override
    public int compare(StoreListSBean o1, StoreListSBean o2) {
        int c = SortLetters.compare(o1.sortLetters, o2.sortLetters);
        return c != 0 ? c : PinYin.getPinYin(o1.getName()).compareTo(PinYin.getPinYin(o2.getName()));
    }
}
