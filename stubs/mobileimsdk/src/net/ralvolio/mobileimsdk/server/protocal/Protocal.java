// A small working replacement for the MobileIMSDK client (not served), written for this app.
package net.ralvolio.mobileimsdk.server.protocal;

import net.ralvolio.mobileimsdk.server.utils.StringUtils;
import net.zalnetix.HttpParaInterface;

/**
 * One IM packet. On the wire each UDP datagram holds one Protocal as UTF-8 JSON (Gson field names).
 */
public class Protocal implements HttpParaInterface {

	/** Client to server: from = user id, content = {"password":..,"name":..}. */
	public static final int TYPE_LOGIN = 0;
	/** Server to client: content = the result code as a decimal string, "0" = logged in. */
	public static final int TYPE_LOGIN_REPLY = 1;
	/** Either way: content = the app's data, from = sender, to = receiver. */
	public static final int TYPE_COMMON_DATA = 2;
	/** Client to server: from = user id. */
	public static final int TYPE_LOGOUT = 3;
	/** Client to server while logged in; the server answers with the same type. */
	public static final int TYPE_KEEP_ALIVE = 4;

	private int type = 0;
	private String content = null;
	private String from = "-1";
	private String to = "-1";
	private boolean qos = false;
	private String fp = null;
	private int typeu = -1;

	public Protocal() {
	}

	public Protocal(int type, String content, String from, String to, int typeu) {
		this(type, content, from, to, false, null, typeu);
	}

	public Protocal(int type, String content, String from, String to, boolean qos, String fp, int typeu) {
		this.type = type;
		this.content = content;
		this.from = from;
		this.to = to;
		this.qos = qos;
		this.fp = fp;
		this.typeu = typeu;
	}

	public int getType() {
		return type;
	}

	public String getContent() {
		return content;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	/**
	 * 拼接HTTP GET方式所用的参数
	 */
	@Override
	public String getHttpParams() {
		String params = "type=" + type + "&from=" + from + "&to=" + to + "&qos=" + qos + "&typeu=" + typeu;
		if (!StringUtils.isEmpty(fp)) {
			params += "&fp=" + fp;
		}
		if (!StringUtils.isEmpty(content)) {
			params += "&dataContent=" + content;
		}
		return params;
	}
}
