package net.ralvolio.mobileimsdk.android.event;

/**
 * 　　描述：透传数据回調事件
 */
public interface ChatTransDataEvent {

	/**
	 * 　　描述：透传数据通知事件，收到服務器反馈过来的信息，則会触发該事件
	 * 
	 * @param userId
	 * @param message
	 */
	void onTransBuffer(String userId, String message);

	/**
	 * 　　描述：通用错误回調方法。
	 * 
	 * @param errorCode
	 *            错误码
	 * @param errorMsg
	 *            错误描述
	 */
	void onErrorResponse(int errorCode, String errorMsg);

}
