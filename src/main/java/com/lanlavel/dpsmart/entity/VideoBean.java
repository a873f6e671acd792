/*
 * Describes one monitoring point: its id, name and password, its org, brand, type and platform
 * type objects, a channel count and flags, and the NAT and mapped network address fields. Each
 * field is private, with one getter and one setter that store and return it unchanged, with no
 * checks, copies or defaults beyond Java's null. Nested beans are held by reference, so edits to
 * an object returned by a getter show up in this instance.
 */
package com.lanlavel.dpsmart.entity;

public class VideoBean {
    private String id;
    private String isNewRecord;
    private OrgBean org;

    private String name;//监控点名称
    private String password;
    private BrandBean brand;
    private TypeBean type;
    /**
     * Kept as text, not a boolean, so callers must compare the string themselves; isnew and
     * isNewRecord follow the same pattern.
     */
    private String isrtsp;
    /**
     * The channel count is a string, so callers parse it before using it as a number.
     */
    private String channelsnum;
    private String isnew;
    /**
     * The NAT sub-domain with natPort and the mapped IP and domain are kept side by side, and this
     * class does not choose between them.
     */
    private String natSubDomain;
    private NatPortBean natPort;
    private String mapNetIp;
    private String mapNetDomain;
    private String serialNum;
    private PlatformTypeBean platformType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(String isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public OrgBean getOrg() {
        return org;
    }

    public void setOrg(OrgBean org) {
        this.org = org;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public BrandBean getBrand() {
        return brand;
    }

    public void setBrand(BrandBean brand) {
        this.brand = brand;
    }

    public TypeBean getType() {
        return type;
    }

    public void setType(TypeBean type) {
        this.type = type;
    }

    public String getIsrtsp() {
        return isrtsp;
    }

    public void setIsrtsp(String isrtsp) {
        this.isrtsp = isrtsp;
    }

    public String getChannelsnum() {
        return channelsnum;
    }

    public void setChannelsnum(String channelsnum) {
        this.channelsnum = channelsnum;
    }

    public String getIsnew() {
        return isnew;
    }

    public void setIsnew(String isnew) {
        this.isnew = isnew;
    }

    public String getNatSubDomain() {
        return natSubDomain;
    }

    public void setNatSubDomain(String natSubDomain) {
        this.natSubDomain = natSubDomain;
    }

    public NatPortBean getNatPort() {
        return natPort;
    }

    public void setNatPort(NatPortBean natPort) {
        this.natPort = natPort;
    }

    public String getMapNetIp() {
        return mapNetIp;
    }

    public void setMapNetIp(String mapNetIp) {
        this.mapNetIp = mapNetIp;
    }

    public String getMapNetDomain() {
        return mapNetDomain;
    }

    public void setMapNetDomain(String mapNetDomain) {
        this.mapNetDomain = mapNetDomain;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public PlatformTypeBean getPlatformType() {
        return platformType;
    }

    public void setPlatformType(PlatformTypeBean platformType) {
        this.platformType = platformType;
    }
}
