/*
 * Plain stand-in for the app's IM server (MobileIMSDK over UDP, port 9500), for runs and tests.
 * It speaks the datagrams of the client stand-in in stubs/mobileimsdk: one Protocal as UTF-8 JSON
 * a datagram. A login (any user id but "" or "-1") is answered with code "0" and remembers where
 * the user is; a data message from a logged-in user is relayed to its receiver when that user is
 * logged in (else dropped and logged); keep-alives are echoed; a logout forgets the user.
 * Start: java -cp <classes> com.lanlavel.imserver.ImServerStub [port] (default 9500)
 */
package com.lanlavel.imserver;

import net.ralvolio.mobileimsdk.server.protocal.Protocal;
import net.ralvolio.mobileimsdk.server.protocal.ProtocalFactory;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ImServerStub extends Thread {
    /** The "from" of packets the server itself sends. */
    public static final String SERVER_ID = "0";
    private static final String LOGIN_OK = "0";
    private static final String LOGIN_REFUSED = "1";

    private final DatagramSocket socket;
    private final Map<String, SocketAddress> online = new ConcurrentHashMap<>();

    private ImServerStub(DatagramSocket socket) {
        super("ImServerStub");
        setDaemon(true);
        this.socket = socket;
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        ImServerStub server = start(args.length > 0 ? Integer.parseInt(args[0]) : 9500);
        System.out.println("ImServerStub on UDP " + server.socket.getLocalPort());
        server.join();
    }

    public static ImServerStub start(int port) throws IOException {
        ImServerStub server = new ImServerStub(new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port)));
        server.start();
        return server;
    }

    public void close() {
        socket.close();
    }

    public boolean isOnline(String userId) {
        return online.containsKey(userId);
    }

    /** Sends data from the server (or in the name of user from) to a logged-in user; false if offline. */
    public boolean sendTo(String toUserId, String from, String content) {
        SocketAddress address = online.get(toUserId);
        if (address == null) {
            return false;
        }
        send(new Protocal(Protocal.TYPE_COMMON_DATA, content, from, toUserId, -1), address);
        return true;
    }

    @Override
    public void run() {
        byte[] buffer = new byte[65536];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                handle(ProtocalFactory.parse(packet.getData(), packet.getLength()), packet.getSocketAddress());
            } catch (IOException e) {
                if (!socket.isClosed()) {
                    System.err.println("ImServerStub: " + e.getMessage());
                }
            } catch (RuntimeException e) {
                System.err.println("ImServerStub: not a packet: " + e.getMessage());
            }
        }
    }

    private void handle(Protocal p, SocketAddress sender) {
        if (p == null) {
            return;
        }
        String from = p.getFrom();
        switch (p.getType()) {
            case Protocal.TYPE_LOGIN:
                boolean ok = from != null && !from.isEmpty() && !from.equals("-1");
                if (ok) {
                    online.put(from, sender);
                }
                System.out.println("ImServerStub: login " + from + (ok ? "" : " refused"));
                send(new Protocal(Protocal.TYPE_LOGIN_REPLY, ok ? LOGIN_OK : LOGIN_REFUSED, SERVER_ID, from, -1), sender);
                break;
            case Protocal.TYPE_COMMON_DATA:
                if (!sender.equals(online.get(from))) {
                    System.out.println("ImServerStub: data from " + from + " who is not logged in, dropped");
                } else if (!sendTo(p.getTo(), from, p.getContent())) {
                    System.out.println("ImServerStub: " + p.getTo() + " is offline, data from " + from + " dropped");
                } else {
                    System.out.println("ImServerStub: relayed " + from + " -> " + p.getTo() + ": " + p.getContent());
                }
                break;
            case Protocal.TYPE_KEEP_ALIVE:
                if (sender.equals(online.get(from))) {
                    send(new Protocal(Protocal.TYPE_KEEP_ALIVE, null, SERVER_ID, from, -1), sender);
                }
                break;
            case Protocal.TYPE_LOGOUT:
                online.remove(from, sender);
                System.out.println("ImServerStub: logout " + from);
                break;
            default:
                break;
        }
    }

    private void send(Protocal p, SocketAddress to) {
        byte[] data = ProtocalFactory.ObjectToJson(p).getBytes(StandardCharsets.UTF_8);
        try {
            socket.send(new DatagramPacket(data, data.length, to));
        } catch (IOException e) {
            System.err.println("ImServerStub: send to " + to + " failed: " + e.getMessage());
        }
    }
}
