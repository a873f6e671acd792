// A small working replacement for the MobileIMSDK client (not served), written for this app.
package net.ralvolio.mobileimsdk.android;

import net.ralvolio.mobileimsdk.android.event.ChatBaseEvent;
import net.ralvolio.mobileimsdk.android.event.ChatTransDataEvent;

/**
 * The client's state: who is logged in, whether the server answered, and the app's listeners.
 */
public class ClientCoreSDK {

	private static final ClientCoreSDK instance = new ClientCoreSDK();

	private volatile boolean connectedToServer = false;
	private volatile String currentLoginUserId = null;
	private volatile String currentLoginName = null;
	private ChatBaseEvent chatBaseEvent = null;
	private ChatTransDataEvent chatTransDataEvent = null;

	public static ClientCoreSDK getInstance() {
		return instance;
	}

	public boolean isConnectedToServer() {
		return connectedToServer;
	}

	public void setConnectedToServer(boolean connectedToServer) {
		this.connectedToServer = connectedToServer;
	}

	public String getCurrentLoginUserId() {
		return currentLoginUserId;
	}

	public void setCurrentLoginUserId(String currentLoginUserId) {
		this.currentLoginUserId = currentLoginUserId;
	}

	public void setCurrentLoginName(String currentLoginName) {
		this.currentLoginName = currentLoginName;
	}

	public ChatBaseEvent getChatBaseEvent() {
		return chatBaseEvent;
	}

	public void setChatBaseEvent(ChatBaseEvent chatBaseEvent) {
		this.chatBaseEvent = chatBaseEvent;
	}

	public ChatTransDataEvent getChatTransDataEvent() {
		return chatTransDataEvent;
	}

	public void setChatTransDataEvent(ChatTransDataEvent chatTransDataEvent) {
		this.chatTransDataEvent = chatTransDataEvent;
	}
}
