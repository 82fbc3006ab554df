/*
 * Checks that the bottom bar swaps screens. After start, the home layout with its map, search view
 * and loading text is present. Picking the dashboard removes the home text and shows the
 * dashboard's views, and picking home again reverses it.
 */
package prisavel.net.mapsv3_java;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensOnHomeAndTheBottomBarSwitchesToTheDashboardAndBack() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navView = activity.findViewById(R.id.nav_view);
        assertNotNull(activity.findViewById(R.id.mapView));
        assertNotNull(activity.findViewById(R.id.searchView));
        assertEquals("Loading map...", ((TextView) activity.findViewById(R.id.text_home)).getText().toString());

        navView.setSelectedItemId(R.id.navigation_dashboard);
        // The fragment transaction is committed asynchronously, so the main looper must run before
        // any view is checked.
        shadowOf(getMainLooper()).idle();
        // A null result shows that the home fragment was replaced, not just hidden.
        assertNull(activity.findViewById(R.id.text_home));
        for (int id : new int[]{R.id.mapView, R.id.searchView, R.id.searchViewDestination, R.id.textViewDistance,
                R.id.textViewGPSSpeed, R.id.buttonLocation, R.id.buttonLocationLock}) {
            assertNotNull(activity.findViewById(id));
        }
        assertEquals("Dashboard", ((TextView) activity.findViewById(R.id.text_dashboard)).getText().toString());

        navView.setSelectedItemId(R.id.navigation_home);
        shadowOf(getMainLooper()).idle();
        assertNull(activity.findViewById(R.id.text_dashboard));
        assertNotNull(activity.findViewById(R.id.text_home));
    }
}
