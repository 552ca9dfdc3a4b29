package com.seldenix.common;

/**
 * 平台登录接口
 */
public interface OnLoginListener {
    /**
     * 登录成功
     */
    public void onLoginSuccess(final LoginCallData userData);

    /**
     * 登录失败
     */
    public void onLoginFailer(final LoginErrorMsg errorMsg);
}
