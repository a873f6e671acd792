/*
 * Holds the same five fields as OnOfflineAlarmSubProtocal and emits the same query keys in the
 * same order: ip, channel, time, text, status. For identical values the two classes therefore
 * append identical parameters, and only the base packet's own parameters can differ between them.
 * The fields are filled through the setters before getHttpParams is called.
 */
package net.ralvolio.mobileimsdk.server.protocal;

import net.ralvolio.mobileimsdk.server.utils.StringUtils;

/** 上下线支付
 * 
 */
public class OnOfflineCashierSubProtocal extends Protocal {

	private String ip = null; // 报警IP
	private int channel = 0; // 端口
	private String time = null; // 上线或离线携带的设备时间
	private String text = null; // 描述信息
	private int status = 0; // 状态

	/**
	 * 默认的数据包构造方法
	 * 
	 * @param type
	 * @param content
	 * @param from
	 * @param to
	 */
	public OnOfflineCashierSubProtocal(int type, String content, String from, String to) {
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
	public OnOfflineCashierSubProtocal(int type, String content, String from, String to, int offlineTimeOut) {
		super(type, content, from, to, false, null, offlineTimeOut);
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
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
		// Example: time "t1", ip and text empty, channel 0 and status 2 yield the base parameters
		// plus "&channel=0&time=t1&status=2".
		String params = super.getHttpParams();
		if (!StringUtils.isEmpty(this.ip)) {
			params += "&ip=" + this.ip;
		}
		// Appended unconditionally, like status, so a channel that was never set still appears as
		// channel=0.
		params += "&channel=" + this.channel;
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
