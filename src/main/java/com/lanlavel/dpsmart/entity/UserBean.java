/*
 * A user or contact: identity, contact details, department and a select flag, plus public sorting
 * fields. The only constructor takes a name, so id, photo and the select flag start empty until
 * setId, setPhoto or setSelect change them.
 */
package com.lanlavel.dpsmart.entity;

import com.lanlavel.dpsmart.contacts.SortToken;

public class UserBean {

    private String id;
    private String name;//名字
    private String no;//工号
    private String phone;//手机
    private String email;//邮箱
    private String photo;//头像
    private String userName;//用户名
    private String userType;//用户类型
    private OfficeBean office;//部门
    private boolean select;//是否选中
    public String sortLetters;//排序字母
    public SortToken sortToken;//排序用拼音
    /**
     * names, number and simpleNumber are public with no accessors; nothing in this class reads or
     * writes them.
     */
    public String names;
    public String number;
    public String simpleNumber;

    /**
     * Sets only the name; every other field keeps its default null or false.
     */
    public UserBean(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getNo() {
        return no;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getUserType() {
        return userType;
    }

    public OfficeBean getOffice() {
        return office;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
