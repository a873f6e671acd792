/*
 * Carries one visitor capture between screens and processes. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, or values shift into the wrong fields
 * when the object is rebuilt. The object can be built in three ways: empty, from 24 values, or
 * from a parcel. Only the parcel route restores all 26 fields. No setters exist, so after
 * construction the values never change.
 */
package com.lanlavel.dpsmart.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A visitor (face capture) pushed with subprotocol type 11 or read from the server. Parcelable,
 * because the screens hand it on as the "faceView" extra.
 */
public class FaceViewBean implements Parcelable {

    private int subprotocaltype;//消息子类型
    private String timeing;//接收时间
    private String faceRes;//底库人脸图
    private String note;//备注
    private String updateDate;//更新时间
    private String orgName;//门店名称
    private String sex;//性别 0男 1女
    private int confidence;//相似度
    private int visitNum;//到访次数
    private String deviceNo;//设备编号
    private String deviceName;//设备名称
    private String personName;//姓名
    private String imgUrl;//抓拍图
    private String customerTypeName;//顾客类型
    private String colour;//类型颜色
    private int emotion;//情绪
    private String createTime;//创建时间
    private String entryName;//出入口名称
    private String storeName;//门店名称
    private String personId;//人员id
    private String personType;//人员类型
    private String faceParaName;//人脸参数名称
    private int age;//年龄
    private String createDate;//抓拍时间
    private String strangerNumber;//陌生人编号
    private String orgId;//门店id

    /**
     * Leaves every field at its default, null for strings and 0 for ints.
     */
    public FaceViewBean() {
    }

    /**
     * Sets 24 of the 26 fields. strangerNumber and orgId are not parameters, so they stay null
     * here and are still written to a parcel as null.
     */
    public FaceViewBean(int subprotocaltype, String timeing, String faceRes, String note,
                        String updateDate, String orgName, String sex, int confidence, int visitNum,
                        String deviceNo, String deviceName, String personName, String imgUrl,
                        String customerTypeName, String colour, int emotion, String createTime,
                        String entryName, String storeName, String personId, String personType,
                        String faceParaName, int age, String createDate) {
        this.subprotocaltype = subprotocaltype;
        this.timeing = timeing;
        this.faceRes = faceRes;
        this.note = note;
        this.updateDate = updateDate;
        this.orgName = orgName;
        this.sex = sex;
        this.confidence = confidence;
        this.visitNum = visitNum;
        this.deviceNo = deviceNo;
        this.deviceName = deviceName;
        this.personName = personName;
        this.imgUrl = imgUrl;
        this.customerTypeName = customerTypeName;
        this.colour = colour;
        this.emotion = emotion;
        this.createTime = createTime;
        this.entryName = entryName;
        this.storeName = storeName;
        this.personId = personId;
        this.personType = personType;
        this.faceParaName = faceParaName;
        this.age = age;
        this.createDate = createDate;
    }

    /**
     * Reads in exactly the order writeToParcel writes, ints and strings alike. Adding, removing or
     * reordering a field means making the same change in both places.
     */
    protected FaceViewBean(Parcel in) {
        subprotocaltype = in.readInt();
        timeing = in.readString();
        faceRes = in.readString();
        note = in.readString();
        updateDate = in.readString();
        orgName = in.readString();
        sex = in.readString();
        confidence = in.readInt();
        visitNum = in.readInt();
        deviceNo = in.readString();
        deviceName = in.readString();
        personName = in.readString();
        imgUrl = in.readString();
        customerTypeName = in.readString();
        colour = in.readString();
        emotion = in.readInt();
        createTime = in.readString();
        entryName = in.readString();
        storeName = in.readString();
        personId = in.readString();
        personType = in.readString();
        faceParaName = in.readString();
        age = in.readInt();
        createDate = in.readString();
        // These two are read last because they are written last, after createDate. That also holds
        // when they are null.
        strangerNumber = in.readString();
        orgId = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild a FaceViewBean, or an array of them,
     * from a parcel. Without it, reading the extra fails.
     */
    public static final Creator<FaceViewBean> CREATOR = new Creator<FaceViewBean>() {
        @Override
        public FaceViewBean createFromParcel(Parcel in) {
            return new FaceViewBean(in);
        }

        @Override
        public FaceViewBean[] newArray(int size) {
            return new FaceViewBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only ints and strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives null back, so null strings survive the
        // round trip. The int fields always arrive as numbers, 0 when they were never set.
        dest.writeInt(subprotocaltype);
        dest.writeString(timeing);
        dest.writeString(faceRes);
        dest.writeString(note);
        dest.writeString(updateDate);
        dest.writeString(orgName);
        dest.writeString(sex);
        dest.writeInt(confidence);
        dest.writeInt(visitNum);
        dest.writeString(deviceNo);
        dest.writeString(deviceName);
        dest.writeString(personName);
        dest.writeString(imgUrl);
        dest.writeString(customerTypeName);
        dest.writeString(colour);
        dest.writeInt(emotion);
        dest.writeString(createTime);
        dest.writeString(entryName);
        dest.writeString(storeName);
        dest.writeString(personId);
        dest.writeString(personType);
        dest.writeString(faceParaName);
        dest.writeInt(age);
        dest.writeString(createDate);
        // The two fields missing from the long constructor are written after the other 24. A null
        // from that constructor is carried through unchanged.
        dest.writeString(strangerNumber);
        dest.writeString(orgId);
    }

    public int getSubprotocaltype() {
        return subprotocaltype;
    }

    public String getTimeing() {
        return timeing;
    }

    public String getFaceRes() {
        return faceRes;
    }

    public String getNote() {
        return note;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getSex() {
        return sex;
    }

    public int getConfidence() {
        return confidence;
    }

    public int getVisitNum() {
        return visitNum;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getPersonName() {
        return personName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCustomerTypeName() {
        return customerTypeName;
    }

    public String getColour() {
        return colour;
    }

    public int getEmotion() {
        return emotion;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEntryName() {
        return entryName;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getPersonId() {
        return personId;
    }

    public String getPersonType() {
        return personType;
    }

    public String getFaceParaName() {
        return faceParaName;
    }

    public int getAge() {
        return age;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * Null when the object came from the 24-value constructor rather than from a parcel or the
     * server.
     */
    public String getStrangerNumber() {
        return strangerNumber;
    }

    public String getOrgId() {
        return orgId;
    }
}
