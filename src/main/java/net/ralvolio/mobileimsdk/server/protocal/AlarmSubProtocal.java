/*
 * Carries a device alarm as a message packet. It extends Protocal with an alarm ID, parameter,
 * state flag, time, level, cause, video and target user list, each a string set through its
 * setter. getHttpParams starts from the base packet's parameters and appends each of these fields
 * that is non-empty, so callers fill the fields first and render the query string afterwards. The
 * alarmdetails object travels on the packet but is never added to the query string.
 */
package net.ralvolio.mobileimsdk.server.protocal;

import net.ralvolio.mobileimsdk.server.utils.StringUtils;

/** 告警
 * 
 */
public class AlarmSubProtocal extends Protocal {

	private String alarmid; // 设备告警ID
	private String alarmpara; // 告警参数ID
	private String stateflag; // 状态标志
	private String alarmtime; // 告警时间
	private String alarmlevel;// 告警级别
	private String alarmcause; // 告警原因

	private String alarmvideo; // 告警视频

	/**
	 * Target user list, appended unchanged as the users parameter; while it stays null it is left
	 * out of the query string.
	 */
	private String users = null; // 被推送的用户列表

	/**
	 * Untyped extra payload that getHttpParams ignores, so it only travels with the object itself.
	 */
	private Object alarmdetails;

	/**
	 * 默认的数据包构造方法
	 * 
	 * @param type
	 * @param content
	 * @param from
	 * @param to
	 */
	public AlarmSubProtocal(int type, String content, String from, String to) {
		super(type, content, from, to, -1);
	}

	/**
	 * 自已指定离线存储超时时间的数据包构造方法
	 * 
	 * @param type
	 * @param content
	 * @param from
	 * @param to
	 * @param offlineTimeOut
	 *            离线存储超时时间
	 */
	public AlarmSubProtocal(int type, String content, String from, String to, int offlineTimeOut) {
		// Fixes the base constructor's boolean to false and its string argument to null, so the
		// caller chooses only the offline timeout.
		super(type, content, from, to, false, null, offlineTimeOut);
	}

	public String getAlarmid() {
		return this.alarmid;
	}

	public void setAlarmid(String alarmid) {
		this.alarmid = alarmid;
	}

	public String getAlarmpara() {
		return alarmpara;
	}

	public void setAlarmpara(String alarmpara) {
		this.alarmpara = alarmpara;
	}

	public String getStateflag() {
		return stateflag;
	}

	public void setStateflag(String stateflag) {
		this.stateflag = stateflag;
	}

	public String getAlarmtime() {
		return alarmtime;
	}

	public void setAlarmtime(String alarmtime) {
		this.alarmtime = alarmtime;
	}

	public String getAlarmlevel() {
		return alarmlevel;
	}

	public void setAlarmlevel(String alarmlevel) {
		this.alarmlevel = alarmlevel;
	}

	public String getAlarmcause() {
		return alarmcause;
	}

	public void setAlarmcause(String alarmcause) {
		this.alarmcause = alarmcause;
	}

	public String getAlarmvideo() {
		return alarmvideo;
	}

	public void setAlarmvideo(String alarmvideo) {
		this.alarmvideo = alarmvideo;
	}

	public String getUsers() {
		return users;
	}

	public void setUsers(String users) {
		this.users = users;
	}

	/**
	 * 拼接HTTP GET方式所用的参数
	 */
	@Override
	public String getHttpParams() {
		// Fields are appended in a fixed order, users first, and two keys are renamed: alarmpara
		// goes out as alarmparaid and stateflag as stateflagid. Example: with users "u1" and
		// alarmlevel "2" set and the rest empty, the result is the base parameters plus
		// "&users=u1&alarmlevel=2".
		String params = super.getHttpParams();
		if (!StringUtils.isEmpty(users)) {
			params += "&users=" + users;
		}
		if (!StringUtils.isEmpty(this.alarmid)) {
			params += "&alarmid=" + this.alarmid;
		}
		if (!StringUtils.isEmpty(this.alarmpara)) {
			params += "&alarmparaid=" + this.alarmpara;
		}
		if (!StringUtils.isEmpty(this.stateflag)) {
			params += "&stateflagid=" + this.stateflag;
		}
		if (!StringUtils.isEmpty(this.alarmtime)) {
			params += "&alarmtime=" + this.alarmtime;
		}
		if (!StringUtils.isEmpty(this.alarmvideo)) {
			params += "&alarmvideo=" + this.alarmvideo;
		}
		if(!StringUtils.isEmpty(this.alarmlevel))
		{
			params += "&alarmlevel=" + this.alarmlevel;
		}
		if(!StringUtils.isEmpty(this.alarmcause))
		{
			params += "&alarmcause=" + this.alarmcause;
		}
		return params;
	}
	

	public Object getAlarmdetails() {
		return alarmdetails;
	}

	public void setAlarmdetails(Object alarmdetails) {
		this.alarmdetails = alarmdetails;
	}
	
	

}
