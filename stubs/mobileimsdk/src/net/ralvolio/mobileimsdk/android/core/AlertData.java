// A small working replacement for the MobileIMSDK client (not served), written for this app.
package net.ralvolio.mobileimsdk.android.core;

/**
 * A pushed alarm or event, read from JSON with Gson.
 */
public class AlertData {

	private String id;
	private String alarmid;
	private String alarmlevel;
	private String alarmpara;
	private String alarmparatype;
	private String alarmtime;
	private String createTime;
	private String creator;
	private String description;
	private String fromUserId;
	private String stateflag;
	private String submitor;
	private String urls;

	public String getId() {
		return id;
	}

	public String getAlarmid() {
		return alarmid;
	}

	public String getAlarmlevel() {
		return alarmlevel;
	}

	public String getAlarmpara() {
		return alarmpara;
	}

	public String getAlarmparatype() {
		return alarmparatype;
	}

	public String getAlarmtime() {
		return alarmtime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getCreator() {
		return creator;
	}

	public String getDescription() {
		return description;
	}

	public String getFromUserId() {
		return fromUserId;
	}

	public String getStateflag() {
		return stateflag;
	}

	public String getSubmitor() {
		return submitor;
	}

	public String getUrls() {
		return urls;
	}
}
