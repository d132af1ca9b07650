/*
 * Wraps QNRTCEnv.init so callers can set up the RTC environment with a Context.
 */
package com.jallevo.l3_qnrtc;

import android.content.Context;

import com.qiniu.droid.rtc.QNRTCEnv;

public class QN_RTC_MANAGE {
    //初始化七牛播放器
    public static void init(Context context){
        QNRTCEnv.init(context);
    }

}
