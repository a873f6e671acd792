// A small working replacement for the MobileIMSDK client (not served), written for this app.
package net.ralvolio.mobileimsdk.android.conf;

/**
 * Where the IM server is; the app sets both before it logs in.
 */
public class ConfigEntity {

	public static String serverIP = "video.company.example";

	public static int serverUDPPort = 9500;
}
