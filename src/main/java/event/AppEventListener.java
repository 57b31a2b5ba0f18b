package event;

import android.os.Bundle;

/** Told of an app analytics event and its parameters. */
public interface AppEventListener {
    void onEvent(String name, Bundle params);
}
