/*
 * Stand-in for a class of the AppLovin SDK (com.applovin).
 * The SDK (com.applovin:applovin-sdk 13.1.0) is on the build, but holds no class of this name
 * (its build was renamed otherwise). Only the called members are held, and they do no SDK work.
 */
package com.applovin.shadow.okhttp3;

public class EventListener {
    public interface Factory {
        EventListener create(Call call);
    }
}
