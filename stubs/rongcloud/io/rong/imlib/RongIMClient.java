/*
 * Stand-in for the RongCloud IM SDK (io.rong.imlib), which no package registry serves.
 * There is no chat server here: chat rooms live in this process, shared by every client in it.
 * A room keeps its members and its messages, so what one client sends, the other members'
 * listeners receive.
 *
 * The whole API (written from LivePlayPresenterImpl, plus what the project's LiveKit needs):
 * - RongIMClient.getInstance() is this app's client; new RongIMClient() is another client in the
 *   same process (another member of a room).
 * - connect(userId, cb): sets who this client is (no token server here, the string given is the
 *   user id); onSuccess(userId). Must come before joining or sending.
 * - joinChatRoom(roomId, cb): enters the room (created on first join); onSuccess gets the
 *   messages the room already holds, oldest first. Joining again changes nothing.
 * - quitChatRoom(roomId, cb): leaves the room; the room keeps its messages. onSuccess(null).
 * - sendMessage(roomId, text, cb): stores the text message in the room; onSuccess gets it; every
 *   other member client's listener receives it (the sender's own listener does not).
 * - setOnReceiveMessageListener(listener): messages others send to rooms this client is in.
 * - getChatRoomInfo(roomId, cb): onSuccess gets the member count (distinct user ids).
 * Errors: ErrorCode.NOT_CONNECTED before connect, ErrorCode.NOT_IN_CHATROOM when sending to or
 * asking about a room this client has not joined. All callbacks and received messages arrive on
 * the main thread, posted; a null callback is allowed.
 */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A chat client; see the file header for the API.
 */
public class RongIMClient {

    /**
     * Result of an asynchronous call; exactly one method is called, on the main thread.
     */
    public static abstract class ResultCallback<T> {

        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public enum ErrorCode {
        /**
         * connect has not been called on this client.
         */
        NOT_CONNECTED,
        /**
         * This client is not a member of the room.
         */
        NOT_IN_CHATROOM
    }

    public interface OnReceiveMessageListener {
        void onReceived(Message message);
    }

    /**
     * A room's members and messages.
     */
    private static class Room {
        final Set<RongIMClient> members = new LinkedHashSet<>();
        final List<Message> messages = new ArrayList<>();
    }

    /**
     * All rooms of this process by id; also the lock for every change to rooms.
     */
    private static final Map<String, Room> ROOMS = new HashMap<>();

    private static RongIMClient sInstance;

    private String mUserId;
    private OnReceiveMessageListener mListener;

    public static synchronized RongIMClient getInstance() {
        if (sInstance == null) {
            sInstance = new RongIMClient();
        }
        return sInstance;
    }

    public void connect(String userId, ResultCallback<String> callback) {
        mUserId = userId;
        success(callback, userId);
    }

    public void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        mListener = listener;
    }

    public void joinChatRoom(String roomId, ResultCallback<List<Message>> callback) {
        if (mUserId == null) {
            error(callback, ErrorCode.NOT_CONNECTED);
            return;
        }
        List<Message> history;
        synchronized (ROOMS) {
            Room room = ROOMS.get(roomId);
            if (room == null) {
                room = new Room();
                ROOMS.put(roomId, room);
            }
            room.members.add(this);
            history = new ArrayList<>(room.messages);
        }
        success(callback, history);
    }

    public void quitChatRoom(String roomId, ResultCallback<Void> callback) {
        synchronized (ROOMS) {
            Room room = ROOMS.get(roomId);
            if (room != null) {
                room.members.remove(this);
            }
        }
        success(callback, null);
    }

    public void sendMessage(String roomId, String text, ResultCallback<Message> callback) {
        if (mUserId == null) {
            error(callback, ErrorCode.NOT_CONNECTED);
            return;
        }
        final Message message = new Message(roomId, mUserId, text);
        List<RongIMClient> receivers = new ArrayList<>();
        synchronized (ROOMS) {
            Room room = ROOMS.get(roomId);
            if (room == null || !room.members.contains(this)) {
                error(callback, ErrorCode.NOT_IN_CHATROOM);
                return;
            }
            room.messages.add(message);
            for (RongIMClient member : room.members) {
                if (member != this) {
                    receivers.add(member);
                }
            }
        }
        success(callback, message);
        for (final RongIMClient receiver : receivers) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (receiver.mListener != null) {
                        receiver.mListener.onReceived(message);
                    }
                }
            });
        }
    }

    public void getChatRoomInfo(String roomId, ResultCallback<ChatRoomInfo> callback) {
        Set<String> userIds = new HashSet<>();
        synchronized (ROOMS) {
            Room room = ROOMS.get(roomId);
            if (room == null || !room.members.contains(this)) {
                error(callback, ErrorCode.NOT_IN_CHATROOM);
                return;
            }
            for (RongIMClient member : room.members) {
                userIds.add(member.mUserId);
            }
        }
        success(callback, new ChatRoomInfo(userIds.size()));
    }

    private static <T> void success(final ResultCallback<T> callback, final T result) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    private static void error(final ResultCallback<?> callback, final ErrorCode code) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
