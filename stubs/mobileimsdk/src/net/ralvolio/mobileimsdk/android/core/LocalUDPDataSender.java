// A small working replacement for the MobileIMSDK client (not served), written for this app.
package net.ralvolio.mobileimsdk.android.core;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import net.ralvolio.mobileimsdk.android.ClientCoreSDK;
import net.ralvolio.mobileimsdk.server.protocal.Protocal;
import net.ralvolio.mobileimsdk.server.protocal.ProtocalFactory;

import java.io.IOException;
import java.net.DatagramPacket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends packets to the server. Every send returns a code: 0 when the datagram went out.
 */
public class LocalUDPDataSender {

	private static final String TAG = "LocalUDPDataSender";
	/** The "to" of packets meant for the server itself. */
	static final String SERVER_ID = "0";
	private static final int SEND_FAILED = 1;
	private static final int NOT_LOGGED_IN = 2;

	private static final LocalUDPDataSender instance = new LocalUDPDataSender();

	/** The context is not needed to send. */
	public static LocalUDPDataSender getInstance(Context context) {
		return instance;
	}

	/** Tells the server that the user leaves, then closes the link. */
	public int sendLoginout() {
		int code = send(Protocal.TYPE_LOGOUT, null, SERVER_ID);
		LocalUDPSocketProvider.getInstance().closeLocalUDPSocket();
		return code;
	}

	int sendLogin(String loginUserId, String password, String name) {
		ClientCoreSDK.getInstance().setCurrentLoginUserId(loginUserId);
		Map<String, String> login = new HashMap<>();
		login.put("password", password);
		login.put("name", name);
		return send(Protocal.TYPE_LOGIN, ProtocalFactory.ObjectToJson(login), SERVER_ID);
	}

	int sendCommonData(String dataContent, String toUserId) {
		if (!ClientCoreSDK.getInstance().isConnectedToServer()) {
			return NOT_LOGGED_IN;
		}
		return send(Protocal.TYPE_COMMON_DATA, dataContent, toUserId);
	}

	static int send(int type, String content, String to) {
		Protocal p = new Protocal(type, content, ClientCoreSDK.getInstance().getCurrentLoginUserId(), to, -1);
		byte[] data = ProtocalFactory.ObjectToJson(p).getBytes(StandardCharsets.UTF_8);
		try {
			LocalUDPSocketProvider.getInstance().getLocalUDPSocket().send(new DatagramPacket(data, data.length));
			return 0;
		} catch (IOException e) {
			Log.w(TAG, "Send failed: " + e.getMessage());
			return SEND_FAILED;
		}
	}

	/**
	 * Sends the login in the background; the server's answer comes later to ChatBaseEvent.
	 */
	public abstract static class SendLoginDataAsync extends AsyncTask<Object, Integer, Integer> {

		private final Context context;
		private final String loginUserId;
		private final String password;
		private final String name;

		public SendLoginDataAsync(Context context, String loginUserId, String password, String name) {
			this.context = context;
			this.loginUserId = loginUserId;
			this.password = password;
			this.name = name;
		}

		@Override
		protected Integer doInBackground(Object... params) {
			return getInstance(context).sendLogin(loginUserId, password, name);
		}

		@Override
		protected void onPostExecute(Integer code) {
			fireAfterSendLogin(code);
		}

		/** Called on the main thread with the send code. */
		protected abstract void fireAfterSendLogin(int code);
	}

	/**
	 * Sends the app's data to one user in the background; onPostExecute gets the send code.
	 */
	public static class SendCommonDataAsync extends AsyncTask<Object, Integer, Integer> {

		private final Context context;
		private final String dataContent;
		private final String toUserId;

		public SendCommonDataAsync(Context context, String dataContent, String toUserId) {
			this.context = context;
			this.dataContent = dataContent;
			this.toUserId = toUserId;
		}

		@Override
		protected Integer doInBackground(Object... params) {
			return getInstance(context).sendCommonData(dataContent, toUserId);
		}
	}
}
