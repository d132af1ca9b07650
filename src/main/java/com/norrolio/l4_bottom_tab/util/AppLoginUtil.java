package com.norrolio.l4_bottom_tab.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norrolio.arad.Arad;
import com.norrolio.arad.http.RxHelper;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l3_common.model.bean.EventModel;
import com.norrolio.l3_common.model.bean.User;
import com.norrolio.l3_common.util.AppHolder;
import com.norrolio.l3_login.ui.LoginActivity;
import com.norrolio.l4_bottom_tab.model.ApiService;

import io.reactivex.functions.Consumer;

/**
 * Login state of the app user (AppHolder).
 */
public class AppLoginUtil {

    /**
     * Logged in = the held user has an id.
     */
    public static boolean isLogin() {
        // An id that is null or empty counts as logged out. AppHolder's user itself must not be
        // null.
        return !TextUtils.isEmpty(AppHolder.getInstance().user.getId());
    }

    /**
     * True when logged in; otherwise opens the login screen and returns false.
     */
    public static boolean needLogin(Context context) {
        if (isLogin()) {
            return true;
        }
        // The caller only gets false back. It is not told when the login finishes, so the user
        // must repeat the action.
        context.startActivity(new Intent(context, LoginActivity.class));
        return false;
    }

    /**
     * Re-reads the user from the server into AppHolder and posts RefreshUser; a failure keeps the
     * user as it is.
     */
    public static void refreshUser() {
        API.getInstance(ApiService.class).getUserInfo()
                .compose(RxHelper.<User>handleResult())
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(User user) {
                        // The user is stored before RefreshUser is posted, so listeners that read
                        // AppHolder get the new user.
                        AppHolder.getInstance().setUser(user);
                        Arad.bus.post(new EventModel.RefreshUser());
                    }
                }, new Consumer<Throwable>() {
                    // A failure posts nothing, so listeners keep the old user.
                    @Override
                    public void accept(Throwable e) {
                    }
                });
    }
}
