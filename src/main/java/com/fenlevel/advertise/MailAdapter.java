package com.fenlevel.advertise;

/** The flag that ActivityAdListener sets when an ad has been shown; nothing reads it yet. */
public final class MailAdapter {
    public static boolean reported;

    private MailAdapter() {
    }
}
