/*
 * Declares the callbacks a push integration reports to: device registration with its id, received,
 * clicked and custom messages, unregistering, alias binding, and pause and resume. The interface
 * itself fixes no order in which these are called.
 */
package com.norrolio.l4_bottom_tab.support.push;

import android.content.Context;

/**
 * 消息推送的消息监听
 *
 */
public interface IPushListener {

    /**
     * 终端注册
     *
     * @param registrationId 注册后获取的ID
     */
    void onRegister(Context context, String registrationId);


    /**
     * 收到消息
     */
    void onMessage(Context context, PushMessage message);

    /**
     * 消息点击
     */
    void onMessageClicked(Context context, PushMessage message);

    /**
     * 收到自定义消息
     */
    void onCustomMessage(Context context, PushMessage message);


    /**
     * 取消注册监听
     */
    void onUnRegister(Context context);


    /**
     * 为终端绑定Alias
     */
    void onAlias(Context context, String alias);


    void onPaused(Context context);


    void onResume(Context context);

}
