/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), which no package registry serves.
 * Written from the call this app makes (l2_pay.PayUtil). There is no Alipay app here to confirm a
 * payment, so every payment is cancelled unless a test has called confirmNextPayment().
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * One payment of a signed order string.
 */
public class PayTask {

    private static boolean sConfirmNext;

    /**
     * The activity is ignored here; the real PayTask opens its payment screens from it.
     */
    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the user confirms the next payment (once).
     */
    public static synchronized void confirmNextPayment() {
        sConfirmNext = true;
    }

    /**
     * Blocks; not on the main thread. orderInfo is "k=v&..." with out_trade_no, notify_url and
     * sign. Cancelled (resultStatus 6001) unless confirmed; a confirmed payment is posted to
     * notify_url as Alipay's server would (out_trade_no, trade_status=TRADE_SUCCESS, sign): 9000
     * when the merchant answers "success", else 4000.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        boolean confirmed;
        synchronized (PayTask.class) {
            confirmed = sConfirmNext;
            sConfirmNext = false;
        }
        if (!confirmed) {
            return result("6001", "用户取消");
        }
        Uri order = Uri.parse("?" + orderInfo);
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(order.getQueryParameter("notify_url")).openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(("out_trade_no=" + URLEncoder.encode(order.getQueryParameter("out_trade_no"), "UTF-8")
                        + "&trade_status=TRADE_SUCCESS&sign=" + URLEncoder.encode(order.getQueryParameter("sign"), "UTF-8"))
                        .getBytes("UTF-8"));
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = http.getInputStream()) {
                for (int b; (b = in.read()) != -1; ) {
                    answer.write(b);
                }
            }
            return "success".equals(answer.toString("UTF-8")) ? result("9000", "") : result("4000", "支付失败");
        } catch (Exception e) {
            return result("4000", "网络异常");
        }
    }

    private static Map<String, String> result(String status, String memo) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", memo);
        // "result" is always empty here; the real SDK puts the signed response in it after a
        // payment.
        result.put("result", "");
        return result;
    }
}
