package com.norrolio.l3_common.util;

import com.norrolio.l3_common.model.bean.User;

/**
 * Holds the current user for the process.
 */
public class AppHolder {

    /**
     * Eager singleton; user is a plain public field, read and set without locking.
     */
    private static final AppHolder INSTANCE = new AppHolder();

    /**
     * Never null: an empty User (id null) while logged out.
     */
    public User user = new User();

    public static AppHolder getInstance() {
        return INSTANCE;
    }

    /**
     * null logs out (an empty User).
     */
    public void setUser(User user) {
        this.user = user != null ? user : new User();
    }
}
