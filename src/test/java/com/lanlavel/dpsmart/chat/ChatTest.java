/*
 * Drives a chat end to end between the app's logged-in user u1 and a second user u2, played by a
 * DatagramSocket that talks over loopback to an ImServerStub on port 9500. Before each test the
 * socket logs in and must get a login reply, and after each test both are closed. send wraps text
 * in a Protocal from u2 and writes it as one datagram. receive polls in short timeouts and idles
 * the app between them, so each test can click in the UI and then read the packet that results.
 * The tests check packet contents, adapter counts and the ChatMsgEntity and MessageEntity rows
 * stored through LitePal.
 */
package com.lanlavel.dpsmart.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lanlavel.dpsmart.AppTest;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.ChatMsgEntity;
import com.lanlavel.dpsmart.bean.MessageEntity;
import com.lanlavel.dpsmart.ui.ChatActivity;
import com.lanlavel.dpsmart.ui.ContactsActivity;
import com.lanlavel.dpsmart.ui.MainActivity;
import com.lanlavel.imserver.ImServerStub;

import net.ralvolio.mobileimsdk.server.protocal.Protocal;
import net.ralvolio.mobileimsdk.server.protocal.ProtocalFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.litepal.LitePal;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** The logged-in user u1 chats with u2, a second user logged in to the IM stand-in over loopback. */
public class ChatTest extends AppTest {
    /**
     * Made anew by startIm for every test, so no test sees another's server state.
     */
    private ImServerStub im;
    private DatagramSocket peer;

    @Before
    public void startIm() throws Exception {
        im = ImServerStub.start(9500);
        // Connecting fixes the remote end, so send can build packets without an address and
        // receive only takes datagrams from that address and port.
        peer = new DatagramSocket();
        peer.connect(InetAddress.getLoopbackAddress(), 9500);
        // Each receive call blocks for at most 20 ms, and the retry loop in receive turns that
        // into a bounded wait.
        peer.setSoTimeout(20);
        // Logs the peer in as u2, since send always sets that sender; the assertion makes the
        // server's reply arrive before any test sends chat data.
        send(Protocal.TYPE_LOGIN, "{}", "0");
        assertEquals(Protocal.TYPE_LOGIN_REPLY, receive().getType());
    }

    @After
    public void stopIm() {
        peer.close();
        im.close();
    }

    /**
     * The Protocal always comes from u2 and goes to to; its JSON is sent as UTF-8 bytes in one
     * datagram over the connected socket.
     */
    private void send(int type, String content, String to) throws Exception {
        byte[] data = ProtocalFactory.ObjectToJson(new Protocal(type, content, "u2", to, -1)).getBytes(StandardCharsets.UTF_8);
        peer.send(new DatagramPacket(data, data.length));
    }

    /** The next packet the peer gets; the app's main looper runs while it waits. */
    private Protocal receive() throws Exception {
        // The buffer has room for the largest UDP payload, and parsing with getLength reads only
        // the bytes of this datagram.
        DatagramPacket packet = new DatagramPacket(new byte[65536], 65536);
        for (int i = 0; ; i++) {
            try {
                peer.receive(packet);
                return ProtocalFactory.parse(packet.getData(), packet.getLength());
            } catch (SocketTimeoutException e) {
                // Tries 0 to 99 idle and retry, and the timeout on try 100 is rethrown, so the
                // wait is about 101 × 20 ms of socket time plus the idling.
                if (i == 100) throw e;
                idle();
            }
        }
    }

    /**
     * Waits until the server lists u1 as online, so packets the test sends to u1 come only after
     * the app's login.
     */
    private MainActivity online() throws Exception {
        MainActivity main = loginToMain();
        waitFor(() -> im.isOnline("u1"));
        return main;
    }

    @Test
    public void contactsOpenChatThatSendsAndReceivesOverIm() throws Exception {
        // The contacts screen gets exactly one user, u2, so the list below ends with one row and
        // row 0 is that user.
        reply("a/sys/user/api/getTenantUsers", "{\"errcode\":\"0\",\"data\":{\"count\":\"1\","
                + "\"list\":[{\"id\":\"u2\",\"name\":\"Wang\",\"photo\":\"http://video.example:8080/p.png\"}]}}");
        MainActivity main = online();
        tab(main, "消息");
        main.findViewById(R.id.tv_message_man).performClick();
        ContactsActivity contacts = (ContactsActivity) next(main);
        ListView list = contacts.findViewById(R.id.lv_contacts);
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        ChatActivity chat = (ChatActivity) next(contacts);
        // the chat has loaded its conversation row (it is needed when a message comes or goes)
        waitFor(() -> LitePal.where("user = ?", "u2").find(MessageEntity.class).size() == 1);
        // The request log must hold the session token t-1 that loginToMain leads to.
        assertTrue(requests().contains("\"token\":\"t-1\""));

        ((EditText) chat.findViewById(R.id.chat_input)).setText("hello");
        chat.findViewById(R.id.chat_input_send).performClick();
        // Clicking send must produce a datagram from u1 whose content holds the typed text as a
        // text message.
        Protocal sent = receive();
        assertEquals("u1", sent.getFrom());
        assertTrue(sent.getContent(), sent.getContent().contains("\"msg\":\"hello\",\"msgType\":\"text\""));

        send(Protocal.TYPE_COMMON_DATA, "{\"msg\":\"hi back\",\"msgType\":\"text\",\"name\":\"Wang\"}", "u1");
        android.support.v7.widget.RecyclerView rv = chat.findViewById(R.id.chat_msg_list);
        // The list shows the sent and the received message, 2 items, before the rows are checked.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        waitFor(() -> LitePal.where("user = ?", "u2").find(ChatMsgEntity.class).size() == 2);
        // dirct = 1 picks the received row out of the two rows stored for u2.
        List<ChatMsgEntity> rows = LitePal.where("user = ? and dirct = 1", "u2").find(ChatMsgEntity.class);
        assertEquals("hi back", rows.get(0).getMsg());
        waitFor(() -> "hi back".equals(LitePal.where("user = ?", "u2").find(MessageEntity.class).get(0).getLastMsg()));

        // The upload path is used as written, with the double slash, because reply is keyed by
        // that string.
        reply("a//sys/file/api/upload_file_thumb", "{\"errcode\":\"0\",\"data\":\"http://video.upload.example:8080/images/x.png\"}");
        chat.findViewById(R.id.menu_img).performClick();
        File picture = new File(data, "x.png");
        Files.write(picture.toPath(), new byte[]{1, 2});
        // Answers the picker that the menu click started, with the written file as the chosen
        // picture.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        Protocal image = receive();
        assertTrue(image.getContent(), image.getContent().contains("\"msg\":\"http://video.upload.example:8080/images/x.png\",\"msgType\":\"image\""));
        // The upload request names the file, and the sent packet carries the URL the upload
        // returned rather than the local path.
        assertTrue(requests().contains("\"attach\":\"x.png\""));
        waitFor(() -> rv.getAdapter().getItemCount() == 3);

        // a picked video: its row (found by adapter position) shows play once it is sent
        reply("a//sys/file/api/upload_file", "{\"errcode\":\"0\",\"data\":\"http://video.upload.example:8080/v.mp4\"}");
        chat.findViewById(R.id.menu_img).performClick();
        File clip = new File(data, "v.mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24});
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(clip)));
        Protocal video = receive();
        assertTrue(video.getContent(), video.getContent().contains("\"msg\":\"http://video.upload.example:8080/v.mp4\",\"msgType\":\"video\""));
        // Position 0 is read once, and that view is then polled until its progress view is gone.
        View row = rv.getLayoutManager().findViewByPosition(0);
        waitFor(() -> row.findViewById(R.id.update_progress).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, row.findViewById(R.id.play_video).getVisibility());
        // Sent text, received text, image and video make 4 items.
        assertEquals(4, rv.getAdapter().getItemCount());

        // a location from the peer shows as its text
        send(Protocal.TYPE_COMMON_DATA, "{\"msg\":\"A road 1\",\"msgType\":\"location\",\"name\":\"Wang\"}", "u1");
        waitFor(() -> rv.getAdapter().getItemCount() == 5);
        // findText must find the location's msg shown as plain text in the list.
        waitFor(() -> findText(rv, "A road 1") != null);
    }

    @Test
    public void messageWhileOnMainScreenIsStoredAsUnread() throws Exception {
        // Stays on the main screen, so no chat screen is open when the messages arrive.
        online();
        send(Protocal.TYPE_COMMON_DATA, "{\"msg\":\"are you there\",\"msgType\":\"text\",\"name\":\"Wang\"}", "u1");
        waitFor(() -> LitePal.where("user = ?", "u2").find(MessageEntity.class).size() == 1);
        send(Protocal.TYPE_COMMON_DATA, "{\"msg\":\"x.png\",\"msgType\":\"image\",\"name\":\"Wang\"}", "u1");
        // Two messages give two ChatMsgEntity rows but still one conversation row, whose unread
        // count goes from 1 to 2.
        waitFor(() -> LitePal.where("user = ?", "u2").find(ChatMsgEntity.class).size() == 2
                && LitePal.where("user = ?", "u2").find(MessageEntity.class).size() == 1
                && LitePal.where("user = ?", "u2").find(MessageEntity.class).get(0).getUnRead() == 2);
        MessageEntity conversation = LitePal.where("user = ?", "u2").find(MessageEntity.class).get(0);
        // An image message sets lastMsg to the fixed text asserted here, not to its msg value
        // x.png.
        assertEquals("[图片]", conversation.getLastMsg());
        assertEquals("u1", conversation.getOwner());
        // The conversation name comes from the name field in the message content.
        assertEquals("Wang", conversation.getName());
    }
}
