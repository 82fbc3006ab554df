/*
 * Checks map loading on Robolectric. A fresh install copies the asset byte for byte, opens it and
 * stores app version 330 in shared preferences. A stored 330 keeps an existing copy while 329
 * replaces it. A failed copy shows the file's path and stores nothing. The tests drive
 * HomeViewModel either directly or through MainActivity.
 */
package prisavel.net.mapsv3_java;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.android.MapView;
import org.oscim.core.MapPosition;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import prisavel.net.mapsv3_java.ui.home.HomeViewModel;

@RunWith(RobolectricTestRunner.class)
public class MapLoadingTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same path AssetCopyingTask writes to and HomeFragment opens.
     */
    private final File mapFile = AssetCopyingTask.mapFile(context);
    private final SharedPreferences prefs =
            context.getSharedPreferences("net.prisavel.azerbaijan.offline.navigation_KEY", Context.MODE_PRIVATE);

    @Test
    public void homeScreenCopiesAndOpensTheMapOnAFreshInstall() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView textHome = activity.findViewById(R.id.text_home);
        Idle.until(() -> textHome.getVisibility() == View.GONE);

        assertEquals(View.GONE, textHome.getVisibility());
        assertArrayEquals(context.getAssets().open(AssetCopyingTask.MAP_FILE).readAllBytes(), Files.readAllBytes(mapFile.toPath()));
        // After a successful copy the stored version is 330; 0 is only getInt's default for a
        // missing key.
        assertEquals(330, prefs.getInt("LAST_MAP_UPDATED_APP_VERSION", 0));
        MapPosition position = ((MapView) activity.findViewById(R.id.mapView)).map().getMapPosition();
        // The expected centre is the middle of the map file's bounding box, checked to within
        // 0.001 degree.
        assertEquals(40.3665, position.getLatitude(), 0.001);
        assertEquals(49.834, position.getLongitude(), 0.001);
    }

    @Test
    public void storedVersion330KeepsTheCopyAndAnOlderOneReplacesIt() throws Exception {
        // Three short bytes make it obvious whether a copy ran over the file.
        Files.write(mapFile.toPath(), "old".getBytes());
        prefs.edit().putInt("LAST_MAP_UPDATED_APP_VERSION", 330).apply();
        load();
        assertEquals("old", new String(Files.readAllBytes(mapFile.toPath())));

        // 329 is below 330, so the next load must copy the asset again and store 330.
        prefs.edit().putInt("LAST_MAP_UPDATED_APP_VERSION", 329).apply();
        load();
        assertArrayEquals(context.getAssets().open(AssetCopyingTask.MAP_FILE).readAllBytes(), Files.readAllBytes(mapFile.toPath()));
        assertEquals(330, prefs.getInt("LAST_MAP_UPDATED_APP_VERSION", 0));
    }

    private void load() throws InterruptedException {
        HomeViewModel homeViewModel = new HomeViewModel();
        homeViewModel.loadMap(context);
        Idle.until(() -> homeViewModel.getIsMapLoaded().getValue());
        assertTrue(homeViewModel.getIsMapLoaded().getValue());
    }

    @Test
    public void aFailedCopyShowsItsMessageAndLeavesTheMapUnloaded() throws Exception {
        // A folder that is not empty where the copy should go makes the copy fail.
        assertTrue(new File(mapFile, "in-the-way").mkdirs());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView textHome = activity.findViewById(R.id.text_home);
        Idle.until(() -> !"Loading map...".contentEquals(textHome.getText()));

        // The status text shows the failed copy's message, here the map file's path, and stays
        // visible.
        assertEquals(mapFile.getPath(), textHome.getText().toString());
        assertEquals(View.VISIBLE, textHome.getVisibility());
        // The version is written only after a successful copy.
        assertFalse(prefs.contains("LAST_MAP_UPDATED_APP_VERSION"));
    }
}
