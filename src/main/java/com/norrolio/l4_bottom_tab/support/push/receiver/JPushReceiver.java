/*
 * Dispatches JPush broadcasts by intent action. Registration ids, connection changes and rich-push
 * callbacks are only logged. Custom messages, received notifications and opened notifications are
 * each built into a PushMessage from bundle extras, with the extra JSON flattened into a string
 * map by processExtraMessage. An opened notification also starts SplashActivity in a new task and
 * carries the whole extras bundle. printBundle formats every extra for the debug log, reading the
 * int and boolean keys with their typed getters.
 */
package com.norrolio.l4_bottom_tab.support.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.norrolio.l4_bottom_tab.support.push.PushMessage;
import com.norrolio.l4_bottom_tab.ui.SplashActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent with no extras is read as an empty bundle.
        Bundle bundle = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        // printBundle runs on every broadcast, so the extra JSON is parsed once for the log and
        // again below when a message is built.
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        // Bundle.getInt returns 0 for an absent key, so actions other than notifications see a
        // notifyId of 0. The getString calls yield null when the key is absent.
        int notifyId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
        String messageID = bundle.getString("cn.jpush.android.MSG_ID");
        String extraData = bundle.getString("cn.jpush.android.EXTRA");

        // The constant sits on the left of equals, so an intent with a null action falls through
        // to the final else instead of throwing.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + extraData);


            PushMessage message = new PushMessage();
            message.setTitle(bundle.getString("cn.jpush.android.TITLE"));
            message.setMessageID(messageID);
            message.setMessage(bundle.getString("cn.jpush.android.MESSAGE"));
            message.setExtra(processExtraMessage(extraData));

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知 其ID为: " + notifyId);

            // Notifications take their title and body from different keys than custom messages,
            // and they also carry the notification id.
            PushMessage message = new PushMessage();
            message.setNotifyID(notifyId);
            message.setMessageID(messageID);
            message.setTitle(bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
            message.setMessage(bundle.getString("cn.jpush.android.ALERT"));
            message.setExtra(processExtraMessage(extraData));


        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

            PushMessage message = new PushMessage();
            message.setNotifyID(notifyId);
            message.setMessageID(messageID);
            message.setTitle(bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
            message.setMessage(bundle.getString("cn.jpush.android.ALERT"));
            message.setExtra(processExtraMessage(extraData));

            // The app opens at its start, which hands the notification's extras on to the main
            // screen.
            Intent start = new Intent(context, SplashActivity.class);
            // The raw extras bundle is attached as it is, not the parsed map held by message.
            start.putExtra("jpush_extra", bundle);
            // A receiver's context is not an Activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK, or Android throws.
            start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(start);

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // This is read from the intent itself with a default of false, so a missing extra logs
            // as disconnected.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            // Any other action is only logged and otherwise ignored.
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // These two keys hold an int and a boolean. Bundle.getString returns null for a value
            // of another type, so they are read with the matching getter.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or absent extra is skipped, so nothing is appended for that key.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    // Each JSON field becomes its own log line. For example, {"a":"1","b":2}
                    // appends "key:cn.jpush.android.EXTRA, value: [a - 1]" and "[b - 2]", since
                    // optString turns the number into "2".
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON only drops this key from the output. The loop goes on with
                    // the remaining keys.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }


    /**
     * 处理 Extra 字段
     */
    private Map<String, String> processExtraMessage(String extraData) {

        // Empty or null input yields null, not an empty map, so the message's extra is null
        // whenever there is no payload.
        if (TextUtils.isEmpty(extraData)) {
            Log.i(TAG, "This message has no Extra data");
            return null;
        }

        try {
            JSONObject json = new JSONObject(extraData);
            Iterator<String> it = json.keys();

            Map<String, String> data = new HashMap<>();

            // Every value is flattened to a string by optString. For example,
            // {"id":5,"tags":["x"]} becomes id="5" and tags="[\"x\"]".
            while (it.hasNext()) {
                String key = it.next().toString();
                data.put(key, json.optString(key));
            }

            return data;
        } catch (JSONException e) {
            // A parse failure also ends with a null result, the same as having no extra.
            Log.e(TAG, "Get message extra JSON error!");
        }

        return null;
    }

}
