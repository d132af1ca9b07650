package com.norrolio.l4_bottom_tab;

import android.app.Application;

import com.jallevo.l3_qnrtc.QN_RTC_MANAGE;
import com.norrolio.arad.Arad;
import com.norrolio.arad.AradPreferences;
import com.norrolio.l4_bottom_tab.support.select.UserSelectionSpec;

import org.greenrobot.eventbus.EventBus;

/**
 * Process start: sets the shared handles, prepares the video room SDK and loads the grade and
 * subject lists that the home entries and lesson tabs read.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Arad.bus is read by screens and rows (login success, period taps), so these handles are
        // set here before any of them run.
        Arad.app = this;
        Arad.bus = EventBus.getDefault();
        Arad.preferences = new AradPreferences(this);
        QN_RTC_MANAGE.init(this);
        UserSelectionSpec.getInstance().init();
    }
}
