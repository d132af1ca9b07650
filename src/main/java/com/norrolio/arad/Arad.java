package com.norrolio.arad;

import android.app.Application;

import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide handles, set once when the process starts (by the Application).
 */
public class Arad {

    /**
     * The application, e.g. for toasts and contexts that outlive a screen.
     */
    public static Application app;

    /**
     * Event bus shared by all screens.
     */
    public static EventBus bus;

    /**
     * Like app and bus, this is null until the Application sets it.
     */
    public static AradPreferences preferences;
}
