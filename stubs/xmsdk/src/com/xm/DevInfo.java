// Stand-in for the XM NetSdk camera SDK (com.xm.*): no native code; logins and plays return handles, no frames.
package com.xm;

/** A device to log in to: address or serial number, credentials, socket style; the login fills the channel counts. */
public class DevInfo {
    public String Ip;
    public int TCPPort;
    public byte[] UserName;
    public String PassWord;
    public int Socketstyle;
    public int ChanNum;
    public int DigChannel;

    public int getAllChnNum() {
        return ChanNum + DigChannel;
    }
}
