// Stand-in for the app's server: endpoints about the logged-in user.
package appserver;

/** The session user's own data. */
class UserRoutes {

    static void register(AppServer s) {
        // 当前用户信息 (needs login)
        s.route("userInfoById", r -> s.find("users", r.needUser()));
    }
}
