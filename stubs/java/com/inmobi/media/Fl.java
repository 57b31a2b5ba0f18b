/*
 * Stand-in for an R8-renamed internal of the InMobi SDK (com.inmobi), under the name the app calls.
 * The SDK is not served here and no ad network can be reached: only the called members are
 * held, and they do no SDK work.
 */
package com.inmobi.media;

public class Fl {
    public static Object a(org.xmlpull.v1.XmlPullParser a0, Fl a1, kotlin.jvm.internal.Ref.BooleanRef a2) {
        return null;
    }

    public static Object a(org.xmlpull.v1.XmlPullParser a0, kotlin.jvm.internal.Ref.BooleanRef a1, Fl a2, kotlin.jvm.internal.Ref.BooleanRef a3) {
        return null;
    }

    public static Object a(org.xmlpull.v1.XmlPullParser a0, Fl a1, kotlin.jvm.internal.Ref.BooleanRef a2, kotlin.jvm.internal.Ref.BooleanRef a3) {
        return null;
    }

    public static Object a(org.xmlpull.v1.XmlPullParser a0, Fl a1, java.util.ArrayList a2, kotlin.jvm.internal.Ref.ObjectRef a3, java.util.ArrayList a4) {
        return null;
    }

    public static Object a(org.xmlpull.v1.XmlPullParser a0, Fl a1, kotlin.jvm.internal.Ref.BooleanRef a2, kotlin.jvm.internal.Ref.BooleanRef a3, java.util.ArrayList a4) {
        return null;
    }

    public static Object a(org.xmlpull.v1.XmlPullParser a0, Fl a1, java.util.ArrayList a2) {
        return null;
    }

    public static Object a(org.xmlpull.v1.XmlPullParser a0, Fl a1, kotlin.jvm.internal.Ref.IntRef a2) {
        return null;
    }

    public static Object a(org.xmlpull.v1.XmlPullParser a0, Fl a1) {
        return null;
    }

    public static Object b(org.xmlpull.v1.XmlPullParser a0, Fl a1, kotlin.jvm.internal.Ref.BooleanRef a2) {
        return null;
    }

    public static Object b(org.xmlpull.v1.XmlPullParser a0, Fl a1) {
        return null;
    }

    public static Object c(org.xmlpull.v1.XmlPullParser a0, Fl a1) {
        return null;
    }

    public static Object d(org.xmlpull.v1.XmlPullParser a0, Fl a1) {
        return null;
    }

    public static Object e(org.xmlpull.v1.XmlPullParser a0, Fl a1) {
        return null;
    }

    public static Object f(org.xmlpull.v1.XmlPullParser a0, Fl a1) {
        return null;
    }

    public static Object g(org.xmlpull.v1.XmlPullParser a0, Fl a1) {
        return null;
    }

    public static Object h(org.xmlpull.v1.XmlPullParser a0, Fl a1) {
        return null;
    }
}
