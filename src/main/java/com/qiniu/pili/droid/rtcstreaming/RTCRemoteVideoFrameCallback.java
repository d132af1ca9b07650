/*
 * Callback interface that receives raw video frames from remote users.
 */
package com.qiniu.pili.droid.rtcstreaming;

/**
 * 远端用户视频帧回调。
 */
public interface RTCRemoteVideoFrameCallback {
    public void onRemoteVideoFrame(String uid, byte[] rawData, int rawSize, int frameType, long timestamp);
}
