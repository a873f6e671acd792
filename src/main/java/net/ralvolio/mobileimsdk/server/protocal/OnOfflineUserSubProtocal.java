/*
 * Records a user going online or offline as a message packet with a username, device time,
 * descriptive text and status. getHttpParams appends the three strings only when they are
 * non-empty and always appends status. A packet with nothing set therefore still ends in status=0.
 */
package net.ralvolio.mobileimsdk.server.protocal;

import net.ralvolio.mobileimsdk.server.utils.StringUtils;

/** 上下线用户
 * 
 */
public class OnOfflineUserSubProtocal extends Protocal {

	private String username = null; // 用户名
	private String time = null; // 上线或离线携带的设备时间
	private String text = null; // 描述信息
	/**
	 * This default 0 is what gets sent when setStatus is never called.
	 */
	private int status = 0; // 状态

	/**
	 * 默认的数据包构造方法
	 * 
	 * @param type
	 * @param content
	 * @param from
	 * @param to
	 */
	public OnOfflineUserSubProtocal(int type, String content, String from, String to) {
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
	public OnOfflineUserSubProtocal(int type, String content, String from, String to, int offlineTimeOut) {
		super(type, content, from, to, false, null, offlineTimeOut);
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * 拼接HTTP GET方式所用的参数
	 */
	@Override
	public String getHttpParams() {
		// Example: username "u7", status 1 and the other strings empty give the base parameters
		// plus "&username=u7&status=1".
		String params = super.getHttpParams();
		if (!StringUtils.isEmpty(username)) {
			params += "&username=" + this.username;
		}
		if (!StringUtils.isEmpty(this.time)) {
			params += "&time=" + this.time;
		}
		if (!StringUtils.isEmpty(this.text)) {
			params += "&text=" + this.text;
		}
		params += "&status=" + this.status;
		return params;
	}
	

}
