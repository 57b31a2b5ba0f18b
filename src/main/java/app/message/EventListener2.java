/*
 * Callback interface that receives an event as a class-name string plus a Bundle.
 */
package app.message;

import android.os.Bundle;

public interface EventListener2 {
	void onEvent(String mainClass, Bundle bundle);
}
