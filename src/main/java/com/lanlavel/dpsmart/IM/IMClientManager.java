/*
 * Holds one shared pair of MobileIMSDK callbacks, a connection-event listener tied to
 * ConnectionManager and a received-data listener, and registers both with ClientCoreSDK.
 * getInstance creates them once and then calls initMobileIMSDK on every call, which registers them
 * only while init is false. resetInitFlag clears that flag, so the next getInstance hands the same
 * listeners to the SDK again.
 */
package com.lanlavel.dpsmart.IM;

import android.content.Context;

import com.lanlavel.dpsmart.net.ConnectionManager;

import net.ralvolio.mobileimsdk.android.ClientCoreSDK;

/**
 * 管理IM客户端：持有连接事件与收到数据的回调实现，并把它们注册给MobileIMSDK。
 */
public class IMClientManager
{
	private static IMClientManager instance = null;

	/** 是否已把回调注册给MobileIMSDK；注销后由resetInitFlag清除 */
	private boolean init = false;
	private final ChatBaseEventImpl baseEventListener;
	private final ChatTransDataEventImpl transDataListener;

	/**
	 * The first caller's context is handed to the listener until a screen sets its own.
	 */
	public static synchronized IMClientManager getInstance(Context context)
	{
		if(instance == null) {
			instance = new IMClientManager(context);
		}
		instance.initMobileIMSDK();
		return instance;
	}

	private IMClientManager(Context context)
	{
		baseEventListener = new ChatBaseEventImpl().setMainGUI(ConnectionManager.getInstance());
		baseEventListener.setmContext(context);
		transDataListener = new ChatTransDataEventImpl();
		transDataListener.setmContext(context);
	}

	public void initMobileIMSDK()
	{
		if(!init) {
			ClientCoreSDK.getInstance().setChatBaseEvent(baseEventListener);
			ClientCoreSDK.getInstance().setChatTransDataEvent(transDataListener);
			init = true;
		}
	}

	public void resetInitFlag()
	{
		// Nothing is unregistered here; clearing the flag only lets the next initMobileIMSDK call
		// register the listeners again.
		init = false;
	}

	public ChatBaseEventImpl getBaseEventListener()
	{
		return baseEventListener;
	}

	public ChatTransDataEventImpl getTransDataListener()
	{
		return transDataListener;
	}
}
