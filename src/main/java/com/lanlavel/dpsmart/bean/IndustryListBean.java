/*
 * Wraps a list of IndustryBean items; the setter stores the list reference and the getter returns
 * it unchanged.
 */
package com.lanlavel.dpsmart.bean;

import java.util.List;

public class IndustryListBean {

    private List<IndustryBean> list;

    public List<IndustryBean> getList() {
        return list;
    }

    public void setList(List<IndustryBean> list) {
        this.list = list;
    }

}
