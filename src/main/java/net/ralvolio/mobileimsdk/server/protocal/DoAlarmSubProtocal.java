package net.ralvolio.mobileimsdk.server.protocal;

import net.ralvolio.mobileimsdk.server.utils.StringUtils;

/** 应答
 * 
 */
public class DoAlarmSubProtocal extends Protocal {

	private String alarmid = null; // 设备告警ID

	/**
	 * 默认的数据包构造方法
	 * 
	 * @param type
	 * @param content
	 * @param from
	 * @param to
	 */
	public DoAlarmSubProtocal(int type, String content, String from, String to) {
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
	public DoAlarmSubProtocal(int type, String content, String from, String to, int offlineTimeOut) {
		super(type, content, from, to, false, null, offlineTimeOut);
	}

	public String getAlarmid() {
		return this.alarmid;
	}

	public void setAlarmid(String alarmid) {
		this.alarmid = alarmid;
	}

	/**
	 * 拼接HTTP GET方式所用的参数
	 */
	@Override
	public String getHttpParams() {
		// Only alarmid is added, and only when it is not empty. Otherwise the parent's parameter
		// string is returned unchanged.
		String params = super.getHttpParams();
		if (!StringUtils.isEmpty(this.alarmid)) {
			params += "&alarmid=" + this.alarmid;
		}
		return params;
	}

}
