/*
 * A read-only model that Gson fills from the login answer's obj and that UserManager stores as
 * JSON; it has no setters.
 */
package com.lorsalin.wordphone.loginAndVip.model;

/**
 * The signed-in user. loginType "1" is a login by username.
 */
public class User {
    private String username;
    private String nickName;
    private String loginType;

    public String getUsername() {
        return username;
    }

    public String getNickName() {
        return nickName;
    }

    public String getLoginType() {
        return loginType;
    }
}
