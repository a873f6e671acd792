// A small working replacement for the MobileIMSDK client (not served), written for this app.
package net.ralvolio.mobileimsdk.android.core;

import net.ralvolio.mobileimsdk.android.ClientCoreSDK;
import net.ralvolio.mobileimsdk.android.conf.ConfigEntity;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * The one local UDP socket, connected to the server named in ConfigEntity.
 */
public class LocalUDPSocketProvider {

	private static final LocalUDPSocketProvider instance = new LocalUDPSocketProvider();

	private DatagramSocket localUDPSocket = null;

	public static LocalUDPSocketProvider getInstance() {
		return instance;
	}

	/**
	 * Opens the socket on first use, with a thread that receives on it until it is closed.
	 */
	public synchronized DatagramSocket getLocalUDPSocket() throws IOException {
		if (localUDPSocket == null) {
			InetAddress server = InetAddress.getByName(ConfigEntity.serverIP);
			DatagramSocket socket = new DatagramSocket();
			socket.connect(server, ConfigEntity.serverUDPPort);
			new LocalUDPDataReceiver(socket).start();
			localUDPSocket = socket;
		}
		return localUDPSocket;
	}

	/**
	 * Drops the link: the next send opens a new socket to the server then in ConfigEntity.
	 */
	public synchronized void closeLocalUDPSocket() {
		ClientCoreSDK.getInstance().setConnectedToServer(false);
		if (localUDPSocket != null) {
			localUDPSocket.close();
			localUDPSocket = null;
		}
	}
}
