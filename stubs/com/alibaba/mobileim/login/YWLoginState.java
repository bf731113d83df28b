/*
 * Stand-in for Alibaba IM's com.alibaba.mobileim.login.YWLoginState (not served by any registry),
 * written from its callers (ActivityLogin, LoginSampleHelper): the IM login states and the int
 * value they travel as in the login-state broadcast.
 */
package com.alibaba.mobileim.login;

public enum YWLoginState {
    logining(1),
    success(2),
    fail(3);

    private final int value;

    YWLoginState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
