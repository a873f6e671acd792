package com.lanlavel.dpsmart.contacts;

import com.lanlavel.dpsmart.entity.UserBean;

import java.util.Comparator;

/**
 * Orders contacts by sort letter, "#" last, then by name pinyin.
 */
public class PinyinComparator implements Comparator<UserBean> {

    @Override
    public int compare(UserBean o1, UserBean o2) {
        int c = SortLetters.compare(o1.sortLetters, o2.sortLetters);
        return c != 0 ? c : PinYin.getPinYin(o1.getName()).compareTo(PinYin.getPinYin(o2.getName()));
    }
}
