package com.rongyun;

import com.norrolio.l3_common.util.AppHolder;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.Message;

import java.util.List;

/**
 * The live lesson's chat room over RongCloud IM: one room at a time, entered as the logged-in
 * user; sending and the room info go to the room joined last.
 */
public class LiveKit {

    private static String sRoomId;

    /**
     * Connects as the logged-in user and joins roomId; callback gets the room's messages so far,
     * listener the messages others send later.
     */
    public static void joinChatRoom(final String roomId, RongIMClient.OnReceiveMessageListener listener,
                                    final RongIMClient.ResultCallback<List<Message>> callback) {
        // Stored before connecting, so sending, quitting and the room info all target this room
        // even while connect is pending. A second join replaces it.
        sRoomId = roomId;
        final RongIMClient client = RongIMClient.getInstance();
        // Set before connecting and joining, so messages arriving right after the join already
        // reach the listener.
        client.setOnReceiveMessageListener(listener);
        client.connect(AppHolder.getInstance().user.getId(), new RongIMClient.ResultCallback<String>() {
            @Override
            public void onSuccess(String userId) {
                // The room is joined only once the connection succeeds. callback gets the join's
                // result.
                client.joinChatRoom(roomId, callback);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // A failed connect reaches callback just as a failed join would, so the caller has
                // a single error path.
                callback.onError(errorCode);
            }
        });
    }

    public static void sendMessage(String text, RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().sendMessage(sRoomId, text, callback);
    }

    /**
     * Leaves the room; its messages no longer reach the listener.
     */
    public static void quitChatRoom() {
        // The listener is cleared first, so nothing arriving during the quit reaches it.
        RongIMClient.getInstance().setOnReceiveMessageListener(null);
        // With a null callback, the quit's outcome is not reported.
        RongIMClient.getInstance().quitChatRoom(sRoomId, null);
    }

    /**
     * The joined room's info (member count); fails before a room is joined.
     */
    public static void getChatRoomInfo(RongIMClient.ResultCallback<ChatRoomInfo> callback) {
        RongIMClient.getInstance().getChatRoomInfo(sRoomId, callback);
    }
}
