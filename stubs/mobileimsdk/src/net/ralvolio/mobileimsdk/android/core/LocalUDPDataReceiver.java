// A small working replacement for the MobileIMSDK client (not served), written for this app.
package net.ralvolio.mobileimsdk.android.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonParseException;

import net.ralvolio.mobileimsdk.android.ClientCoreSDK;
import net.ralvolio.mobileimsdk.android.event.ChatBaseEvent;
import net.ralvolio.mobileimsdk.android.event.ChatTransDataEvent;
import net.ralvolio.mobileimsdk.server.protocal.Protocal;
import net.ralvolio.mobileimsdk.server.protocal.ProtocalFactory;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;

/**
 * Reads the socket until it is closed, hands packets to the app's listeners on the main thread,
 * and keeps a logged-in link alive.
 */
class LocalUDPDataReceiver extends Thread {

	private static final String TAG = "LocalUDPDataReceiver";
	/** After this long without a datagram, a logged-in client sends a keep-alive. */
	private static final int KEEP_ALIVE_INTERVAL = 3000;
	/** After this long without a datagram, a logged-in client counts the link as lost. */
	private static final int LINK_TIMEOUT = 10000;
	private static final int LINK_LOST = -1;

	private final DatagramSocket socket;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private long lastHeard = System.currentTimeMillis();

	LocalUDPDataReceiver(DatagramSocket socket) {
		super(TAG);
		setDaemon(true);
		this.socket = socket;
	}

	@Override
	public void run() {
		byte[] buffer = new byte[65536];
		while (!socket.isClosed()) {
			try {
				socket.setSoTimeout(KEEP_ALIVE_INTERVAL);
				DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
				socket.receive(packet);
				lastHeard = System.currentTimeMillis();
				handle(ProtocalFactory.parse(packet.getData(), packet.getLength()));
			} catch (SocketTimeoutException e) {
				keepAlive();
			} catch (IOException e) {
				// PortUnreachableException: nothing listens at the server's port any more.
				if (!socket.isClosed()) {
					linkLost();
				}
			} catch (JsonParseException | NumberFormatException e) {
				Log.w(TAG, "Not a packet: " + e.getMessage());
			}
		}
	}

	private void handle(Protocal p) {
		if (p == null) {
			return;
		}
		ClientCoreSDK core = ClientCoreSDK.getInstance();
		switch (p.getType()) {
			case Protocal.TYPE_LOGIN_REPLY:
				int code = Integer.parseInt(p.getContent());
				core.setConnectedToServer(code == 0);
				mainHandler.post(() -> {
					ChatBaseEvent event = core.getChatBaseEvent();
					if (event != null) {
						event.onLoginMessage(code);
					}
				});
				break;
			case Protocal.TYPE_COMMON_DATA:
				mainHandler.post(() -> {
					ChatTransDataEvent event = core.getChatTransDataEvent();
					if (event != null) {
						event.onTransBuffer(p.getFrom(), p.getContent());
					}
				});
				break;
			default:
				break;
		}
	}

	private void keepAlive() {
		if (!ClientCoreSDK.getInstance().isConnectedToServer()) {
			return;
		}
		if (System.currentTimeMillis() - lastHeard >= LINK_TIMEOUT) {
			linkLost();
		} else {
			LocalUDPDataSender.send(Protocal.TYPE_KEEP_ALIVE, null, LocalUDPDataSender.SERVER_ID);
		}
	}

	private void linkLost() {
		ClientCoreSDK core = ClientCoreSDK.getInstance();
		if (!core.isConnectedToServer()) {
			return;
		}
		core.setConnectedToServer(false);
		mainHandler.post(() -> {
			ChatBaseEvent event = core.getChatBaseEvent();
			if (event != null) {
				event.onLinkCloseMessage(LINK_LOST);
			}
		});
	}
}
