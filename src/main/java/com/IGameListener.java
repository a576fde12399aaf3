/*
 * Callbacks for SDK events sent to the game: init, login, payment, logout, account switch, social
 * actions, verification, binding and back press. Each result method takes a success flag, and the
 * login-style methods also pass the user's credentials as strings.
 */
package com;

public interface IGameListener {
    void OnInit(boolean isSuccess);

    /**
     * Login overload that also carries a roleId. The six-argument form below has the same fields
     * without it, and an implementer must provide both.
     */
    void OnLogin(boolean isSuccess,
                 String userId, String token, String event,
                 String loginTimestamp, String sign,
                 String roleId
    );

    void OnLogin(boolean isSuccess,
                 String userId, String token, String event,
                 String loginTimestamp, String sign
    );

    void OnPay(boolean isSuccess, String type, String message);
    void OnLogout(boolean isSuccess);

    void OnSwitchLogin(boolean isSuccess,
                       String userId, String token, String event,
                       String loginTimestamp, String sign);

    void OnConnectQQSupport(boolean isSuccess, String message);
    void OnGiveLike(boolean isSuccess, String message);
    void OnShareLink(boolean isSuccess, String message);
    void OnShareToFB(boolean isSuccess, String message);

    // 二次验证
    void OnSecondVerify(boolean isSuccess, String message);

    // 绑定账号
    void OnBindAccount(boolean isSuccess);
    // 绑定手机
    void OnBindPhone(boolean isSuccess);

    /**
     * The only method here with no arguments and no success flag.
     */
    void OnExtraBackPressed();
}
