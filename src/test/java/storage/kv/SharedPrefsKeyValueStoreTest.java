/*
 * Checks that a key-value store opened under the name "pay" keeps string and long values across
 * instances on one context, gives 0 for an absent long key, and that its argument-less remove
 * deletes only the pay-step interrupt record while other keys remain.
 */
package storage.kv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The store needs only a context: a plain Application.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedPrefsKeyValueStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storesValuesAndRemovesOnlyThePayStepRecord() {
        SharedPrefsKeyValueStore store = new SharedPrefsKeyValueStore(context, "pay");
        store.putString("PAY_STEP_INTERRUPT_RECORDER", "order-1");
        store.putLong("last", 42L);

        // A second store on the same name reads what the first wrote, so values belong to the name
        // rather than the instance.
        SharedPrefsKeyValueStore reopened = new SharedPrefsKeyValueStore(context, "pay");
        assertEquals("order-1", reopened.getString("PAY_STEP_INTERRUPT_RECORDER", null));
        assertEquals(42L, reopened.getLong("last"));
        assertEquals(0L, reopened.getLong("absent"));

        reopened.remove();
        // The removal made through one instance is seen through the other.
        assertFalse(store.contains("PAY_STEP_INTERRUPT_RECORDER"));
        assertTrue(store.contains("last"));
    }
}
