/*
 * Stand-in for Firebase Remote Config's custom signals, which the only served firebase-config
 * (21.5.0) does not hold: the signals are kept, and sent nowhere.
 */
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public final class CustomSignals {
    final Map<String, String> signals = new HashMap<>();
}
