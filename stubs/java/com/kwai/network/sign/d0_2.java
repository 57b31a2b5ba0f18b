/*
 * Stand-in for an R8-renamed internal of the Kwai ads SDK (com.kwai.network), under the name the app calls.
 * The SDK is not served here and no ad network can be reached: only the called members are
 * held, and they do no SDK work.
 */
package com.kwai.network.sign;

public class d0_2 {
    public static class a_2 {
        public interface a_3 {
        }

        public interface b {
        }

        public interface c_2 {
            boolean a(a_2 action, int i, int exportWidth);
        }

        public interface d_2 {
        }

        public interface e_2 {
            void a(a_2 event, int state, int netType, int mobileType, int prevMobileType);
        }

        public interface g_2 {
            void a(a_2 eventAction);
        }
    }
}
