/*
 * Advances the Robolectric main looper in 10 ms steps while real time passes, so background
 * threads can post their results back. until() gives up after 500 rounds without failing, so
 * callers must assert afterwards.
 */
package prisavel.net.mapsv3_java;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import androidx.lifecycle.LiveData;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper until background work (map copy, Room queries) has delivered its result. */
public final class Idle {

    private Idle() {
    }

    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(getMainLooper()).idle();
    }

    public static <T> T value(LiveData<T> liveData) throws InterruptedException {
        // A Room LiveData runs its query only while it has an active observer, so this empty one
        // starts it.
        liveData.observeForever(value -> { });
        until(() -> liveData.getValue() != null);
        return liveData.getValue();
    }
}
