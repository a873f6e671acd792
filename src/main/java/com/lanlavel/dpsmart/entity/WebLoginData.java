/*
 * Payload of the login reply: session token, user id, name and role, store id, and the address,
 * domain name, port and video platform values.
 */
package com.lanlavel.dpsmart.entity;

//登录返回的数据
public class WebLoginData {
    private String token;
    private String userId;
    private String userName;
    private String role;
    private String storeId;
    private String address;
    private String domainName;
    /**
     * Port arrives as a string; callers must parse it before using it as a number.
     */
    private String port;
    private String videoPlatform;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getRole() {
        return role;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getAddress() {
        return address;
    }

    public String getDomainName() {
        return domainName;
    }

    public String getPort() {
        return port;
    }

    public String getVideoPlatform() {
        return videoPlatform;
    }
}
