/*
 * Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc), which no package registry serves.
 * Written from the callbacks this app implements (BaseLive2ViewActivity). This stand-in calls
 * only onJoinedRoom and onLocalPublished.
 */
package com.qiniu.droid.rtc;

/**
 * Room events, delivered on the main thread.
 */
public interface QNRoomEventListener {

    void onJoinedRoom();

    void onLocalPublished();

    void onRemotePublished(String remoteUserId, boolean hasAudio, boolean hasVideo);

    void onSubscribed(String remoteUserId);

    void onRemoteMute(String remoteUserId, boolean audioMuted, boolean videoMuted);

    void onRemoteUnpublished(String remoteUserId);

    void onRemoteUserJoined(String remoteUserId);

    void onRemoteUserLeaved(String remoteUserId);

    /**
     * @return the window to draw this stream in, or null to not draw it
     */
    QNRemoteSurfaceView onRemoteStreamAdded(String remoteUserId, boolean audioEnabled, boolean videoEnabled,
                                            boolean isTiny, boolean isScreen);

    void onRemoteStreamRemoved(String remoteUserId);

    void onStatisticsUpdated(QNStatisticsReport report);

    void onUserKickedOut(String userId);

    void onStateChanged(QNRoomState state);

    void onError(int code, String msg);
}
