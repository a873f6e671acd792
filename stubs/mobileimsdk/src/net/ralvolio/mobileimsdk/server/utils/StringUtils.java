// A small working replacement for the MobileIMSDK client (not served), written for this app.
package net.ralvolio.mobileimsdk.server.utils;

public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
