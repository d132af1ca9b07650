/*
 * Stand-in for the RongCloud IM SDK (io.rong.imlib), which no package registry serves; see
 * io.rong.imlib.RongIMClient for the in-process chat rooms behind it.
 */
package io.rong.imlib.model;

/**
 * A text message sent to a chat room.
 */
public class Message {

    private final String mTargetId;
    private final String mSenderUserId;
    private final String mContent;

    public Message(String targetId, String senderUserId, String content) {
        mTargetId = targetId;
        mSenderUserId = senderUserId;
        mContent = content;
    }

    /**
     * The id of the room the message was sent to.
     */
    public String getTargetId() {
        return mTargetId;
    }

    /**
     * The user id the sender connected with.
     */
    public String getSenderUserId() {
        return mSenderUserId;
    }

    /**
     * The text.
     */
    public String getContent() {
        // Plain text here; the library's getContent returns a MessageContent, such as a
        // TextMessage.
        return mContent;
    }
}
