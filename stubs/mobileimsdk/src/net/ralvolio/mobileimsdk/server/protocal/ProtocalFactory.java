// A small working replacement for the MobileIMSDK client (not served), written for this app.
package net.ralvolio.mobileimsdk.server.protocal;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

/**
 * JSON (Gson) form of the packets: one Protocal a datagram, UTF-8.
 */
public class ProtocalFactory {

	public static String ObjectToJson(Object obj) {
		return new Gson().toJson(obj);
	}

	/** Reads one received datagram; throws JsonSyntaxException when it is not a packet. */
	public static Protocal parse(byte[] data, int length) {
		return new Gson().fromJson(new String(data, 0, length, StandardCharsets.UTF_8), Protocal.class);
	}
}
