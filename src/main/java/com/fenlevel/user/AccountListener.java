/*
 * Receives the current account from UserManager: once when registered and again on every change,
 * with a flag that tells an account switch from an update. Errors and warnings have empty defaults.
 * Java, so implementers may take the account as nullable or not.
 */
package com.fenlevel.user;

import com.fenlevel.network.data.AccountRespVO;

public interface AccountListener {
    void onAccountUpdated(AccountRespVO account, boolean switched);

    default void onError(String message) {
    }

    default void onWarning(String message) {
    }

    /** Data and event hooks that the tab holders implement; empty by default. */
    default void onDataLoaded(String data) {
    }

    default void onDataReady(String data) {
    }

    default void logEvent(String event) {
    }

    /** Account hooks of the personal tab: the user signed out, the profile changed, its name and avatar. */
    default void onLogout() {
    }

    default void onUserInfoChanged() {
    }

    default void setNickname(String nickname) {
    }

    default void setAvatar(String avatarUrl) {
    }
}
