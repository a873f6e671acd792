// A small working replacement for the MobileIMSDK client (not served), written for this app.
package net.ralvolio.mobileimsdk.android.event;

/**
 * Login and link events, called on the main thread.
 */
public interface ChatBaseEvent {

	/** The server's answer to a login: 0 is success, anything else a failure code. */
	void onLoginMessage(int dwErrorCode);

	/** The link to the server was lost after a login. */
	void onLinkCloseMessage(int dwErrorCode);
}
