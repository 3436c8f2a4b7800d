/*
 * Stores the signed-in User as one JSON string under key "user" in a private preferences file.
 * login writes it, logout removes it, and isLoggedIn only checks that the key exists.
 */
package com.lorsalin.wordphone.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorsalin.wordphone.App;
import com.lorsalin.wordphone.loginAndVip.model.User;

/**
 * The signed-in user, kept in the app's preferences so that it survives a restart.
 */
public class UserManager {
    private static final UserManager instance = new UserManager();

    public static UserManager getInstance() {
        return instance;
    }

    /**
     * Relies on App.getInstance, so every method here works only after App.onCreate has run.
     */
    private SharedPreferences preferences() {
        return App.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public boolean isLoggedIn() {
        return preferences().contains("user");
    }

    public User getUser() {
        // Gives null when no one is logged in, because getString then returns null and Gson turns
        // a null string into null; check isLoggedIn first.
        return new Gson().fromJson(preferences().getString("user", null), User.class);
    }

    public void login(User user) {
        preferences().edit().putString("user", new Gson().toJson(user)).apply();
    }

    public void logout() {
        preferences().edit().remove("user").apply();
    }
}
