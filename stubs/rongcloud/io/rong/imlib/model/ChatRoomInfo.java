/*
 * Stand-in for the RongCloud IM SDK (io.rong.imlib), which no package registry serves; see
 * io.rong.imlib.RongIMClient for the in-process chat rooms behind it.
 */
package io.rong.imlib.model;

/**
 * What RongIMClient.getChatRoomInfo reports about a room.
 */
public class ChatRoomInfo {

    private final int mTotalMemberCount;

    public ChatRoomInfo(int totalMemberCount) {
        mTotalMemberCount = totalMemberCount;
    }

    /**
     * The number of distinct user ids in the room now.
     */
    public int getTotalMemberCount() {
        return mTotalMemberCount;
    }
}
