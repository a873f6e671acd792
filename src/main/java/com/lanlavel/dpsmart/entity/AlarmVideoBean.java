/*
 * Plain holder for one device record: string attributes plus nested OrgBean, BrandBean, TypeBean
 * and NatPortBean objects, exposed through matching getters and setters with no checks or
 * conversions.
 */
package com.lanlavel.dpsmart.entity;

public class AlarmVideoBean {
    private String id;
    /**
     * Kept as a string like the other flags here, so callers compare text rather than booleans.
     */
    private String isNewRecord;
    /**
     * Getters return the nested objects themselves, so changes made through getOrg, getBrand,
     * getType or getNatPort alter this record.
     */
    private OrgBean org;
    private String name;
    private BrandBean brand;
    private TypeBean type;
    private String isrtsp;
    /**
     * A count stored as text; parse it, e.g. "4" to 4, before using it as a number.
     */
    private String channelsnum;
    private String isnew;
    private String natSubDomain;
    /**
     * A nested object rather than a number; like the other fields it is null until set.
     */
    private NatPortBean natPort;
    private String mapNetIp;
    private String mapNetDomain;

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
}
