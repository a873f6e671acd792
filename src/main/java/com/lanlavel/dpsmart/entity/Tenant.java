/*
 * Carries one tenant's connection settings (map-net IP, domain and port, an IM domain and port)
 * and a logo, all as strings with plain accessors. No field is derived from another.
 */
package com.lanlavel.dpsmart.entity;

public class Tenant {

    private String isNewRecord;//是否是新添加的记录
    private String mapNetIp;//云服务器IP
    private String mapNetDomain;
    /**
     * Ports are strings, so code that opens a connection must parse them itself; no range or
     * format is checked here.
     */
    private String mapNetPort;
    private String imDomain;
    private String imPort;
    /**
     * Returned exactly as set, and null when never assigned.
     */
    private String logo;

    public String getIsNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(String isNewRecord) {
        this.isNewRecord = isNewRecord;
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

    public String getMapNetPort() {
        return mapNetPort;
    }

    public void setMapNetPort(String mapNetPort) {
        this.mapNetPort = mapNetPort;
    }

    public String getImDomain() {
        return imDomain;
    }

    public void setImDomain(String imDomain) {
        this.imDomain = imDomain;
    }

    public String getImPort() {
        return imPort;
    }

    public void setImPort(String imPort) {
        this.imPort = imPort;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

}
