/*
 * Receives the IM SDK's login and link-close callbacks, logs each one, and, when a
 * ConnectionManager has been attached through setMainGUI, refreshes its id display and shows a
 * green or red status line. An error code of zero counts as success and any other value as
 * failure. The login result is also handed to an optional Observer, which is then cleared so it
 * fires only once.
 */
package com.lanlavel.dpsmart.IM;

import android.content.Context;
import android.util.Log;

import com.lanlavel.dpsmart.net.ConnectionManager;

import java.util.Observer;

import net.ralvolio.mobileimsdk.android.event.ChatBaseEvent;

/**
 * 这是针对聊天场景时的MobileIMSDK框架回调接口实现类。
 */
public class ChatBaseEventImpl implements ChatBaseEvent
{
	private static final String TAG = "ChatBaseEventImpl";
	
	private ConnectionManager mainGUI = null;
	private Context mContext;
	/** 登录结果的一次性观察者，回调后即被释放 */
	private Observer loginOkForLaunchObserver = null;

	@Override
	public void onLoginMessage(int dwErrorCode)
	{
		if(dwErrorCode == 0)
		{
			Log.i(TAG, "【DEBUG_UI】IM服务器登录/连接成功！");
			if(mainGUI != null) {
				mainGUI.refreshMyid();
				mainGUI.showIMInfo_green("IM服务器登录/连接成功,dwErrorCode="+dwErrorCode);
			}
		}
		else
		{
			Log.e(TAG, "【DEBUG_UI】IM服务器登录/连接失败，错误代码："+dwErrorCode);
			if(mainGUI != null) {
				mainGUI.refreshMyid();
				mainGUI.showIMInfo_red("IM服务器登录/连接失败,code="+dwErrorCode);
			}
		}
		
		// 回调（以观察Observable模式的Observer形态实现）给唯一依赖者
		if(loginOkForLaunchObserver != null)
		{
			// 通知观监者登录结果，以方便观察者做进一步处理
			loginOkForLaunchObserver.update(null, dwErrorCode);
			// 回调完成就释放掉
			loginOkForLaunchObserver = null;
		}
	}
	
	@Override
	public void onLinkCloseMessage(int dwErrorCode)
	{
		Log.e(TAG, "【DEBUG_UI】与IM服务器的网络连接出错关闭了，error："+dwErrorCode);

		if(mainGUI != null) {
			mainGUI.refreshMyid();
			mainGUI.showIMInfo_red("与IM服务器的连接已断开,error="+dwErrorCode);
		}
	}
	
	/**
	 * The observer gets a null Observable and the error code as its argument, and only for the
	 * next login result.
	 */
	public void setLoginOkForLaunchObserver(Observer loginOkForLaunchObserver)
	{
		this.loginOkForLaunchObserver = loginOkForLaunchObserver;
	}


	public void setmContext(Context mContext)
	{
		this.mContext = mContext;
	}


	/**
	 * Returns this so the setter can be chained onto construction.
	 */
	public ChatBaseEventImpl setMainGUI(ConnectionManager mainGUI)
	{
		this.mainGUI = mainGUI;
		return this;
	}
}
