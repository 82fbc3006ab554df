/*
 * Robolectric tests of the home screen's POI search, run at two levels. startWithMap builds
 * MainActivity and hands Idle.until the condition that the text_home view is GONE, and search
 * submits a query through the SearchView and reads the results list's PoiListAdapter. find skips
 * the UI and calls HomeViewModel.getFixedSearchForBoundingBox directly. Both paths reduce results
 * to sorted name lists through names, so each assertion compares fixed lists.
 */
package prisavel.net.mapsv3_java.ui.home;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lapism.searchview.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.core.BoundingBox;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import prisavel.net.mapsv3_java.Idle;
import prisavel.net.mapsv3_java.MainActivity;
import prisavel.net.mapsv3_java.R;
import prisavel.net.mapsv3_java.poidatabase.Poi;

@RunWith(RobolectricTestRunner.class)
public class PoiSearchTest {

    /**
     * Spans 0.01 degrees of latitude and of longitude, enough to hold every fixture point listed
     * in eachBoxOrientationFollowsItsRule.
     */
    private static final BoundingBox OLD_CITY = new BoundingBox(40.36, 49.83, 40.37, 49.84);

    /** Starts the app, waits for the map and returns the home screen's search view. */
    static SearchView startWithMap() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View textHome = activity.findViewById(R.id.text_home);
        // The lambda reads the textHome reference looked up beforehand, so each check sees the
        // same view.
        Idle.until(() -> textHome.getVisibility() == View.GONE);
        return activity.findViewById(R.id.searchView);
    }

    static PoiListAdapter search(SearchView searchView, String text) throws InterruptedException {
        searchView.setQuery(text, true);
        // Child 1 is the results RecyclerView, after the query field at index 0. The cast throws
        // ClassCastException if another adapter type is set.
        PoiListAdapter adapter = (PoiListAdapter) ((RecyclerView) searchView.getChildAt(1)).getAdapter();
        Idle.until(() -> !adapter.getCurrentList().isEmpty());
        return adapter;
    }

    private static List<String> names(List<Poi> pois) {
        // Sorting makes the assertions independent of result order, so "Cafe Araz" always comes
        // before "Cafe Qala".
        return pois.stream().map(poi -> poi.name).sorted().collect(Collectors.toList());
    }

    @Test
    public void searchListsTheMatchingPoisOfTheVisibleArea() throws Exception {
        SearchView searchView = startWithMap();
        // The test expects a bare word to match nothing, while the key=value form below finds the
        // cafes.
        assertEquals(emptyList(), search(searchView, "cafe").getCurrentList());

        // getPoiSearch turns each list item back into its Poi, so names can be applied.
        List<PoiListItem> items = search(searchView, "amenity=cafe").getCurrentList();
        // Ganja Cafe lies far outside the map's area.
        assertEquals(asList("Cafe Araz", "Cafe Qala"),
                names(items.stream().map(PoiListItem::getPoiSearch).collect(Collectors.toList())));
    }

    private static List<String> find(String query, String pref, BoundingBox box, PoiType poiType) throws InterruptedException {
        // A new HomeViewModel is built for each call. The result is passed to Idle.value before
        // the names are taken.
        return names(Idle.value(new HomeViewModel().getFixedSearchForBoundingBox(query, pref, box, poiType)));
    }

    @Test
    public void eachTypeFollowsItsRule() throws Exception {
        List<String> cafesAndRestaurants = asList("Cafe Araz", "Cafe Qala", "Shirvan Restaurant");
        assertEquals(cafesAndRestaurants, find("cafe", "restaurant", OLD_CITY, PoiType.AMENITY));
        // A null type is expected to give the same three names as AMENITY.
        assertEquals(cafesAndRestaurants, find("cafe", "restaurant", OLD_CITY, null));
        assertEquals(asList("Icheri Hotel", "Old City Hostel"), find("hotel", "hostel", OLD_CITY, PoiType.TOURISM));
        assertEquals(asList("Chorek Bakery", "Sheki Bakery"), find("bakery", "supermarket", OLD_CITY, PoiType.SHOP));
        assertEquals(asList("Carpet Museum", "Icheri Hotel", "Maiden Tower", "Old City Hostel"),
                find(null, null, OLD_CITY, PoiType.TOURISM_ONLY));
        assertEquals(asList("Icheri Sheher Stop"), find(null, null, OLD_CITY, PoiType.HIGHWAY_ONLY));
        assertEquals(asList("Icherisheher Station"), find(null, null, OLD_CITY, PoiType.RAILWAY_ONLY));
    }

    @Test
    public void eachBoxOrientationFollowsItsRule() throws Exception {
        // Cafe Araz 40.3665/49.8335, Cafe Qala 40.3660/49.8350, Shirvan Restaurant 40.3655/49.8330
        List<String> araz = asList("Cafe Araz");
        List<String> arazAndShirvan = asList("Cafe Araz", "Shirvan Restaurant");
        List<String> qalaAndShirvan = asList("Cafe Qala", "Shirvan Restaurant");
        // Latitudes 40.365–40.367 and longitudes 49.832–49.834 hold Araz (49.8335) and Shirvan
        // (49.8330) but not Qala (49.8350).
        assertEquals(arazAndShirvan, find("cafe", "restaurant", new BoundingBox(40.365, 49.832, 40.367, 49.834), PoiType.AMENITY));
        // West above east: the box crosses the 180th meridian and leaves out the longitudes between.
        assertEquals(qalaAndShirvan, find("cafe", "restaurant", new BoundingBox(40.365, 49.834, 40.367, 49.8332), PoiType.AMENITY));
        assertEquals(arazAndShirvan, find("cafe", "restaurant", new BoundingBox(40.367, 49.832, 40.365, 49.834), PoiType.AMENITY));
        // With both pairs reversed, the wrapped longitudes keep Qala (49.8350 ≥ 49.834) and
        // Shirvan (49.8330 ≤ 49.8332), and they drop Araz (49.8335).
        assertEquals(qalaAndShirvan, find("cafe", "restaurant", new BoundingBox(40.367, 49.834, 40.365, 49.8332), PoiType.AMENITY));
        // A box of zero height at 40.3665 keeps only Araz, which lies exactly on that latitude, so
        // the edges count as inside.
        assertEquals(araz, find("cafe", "restaurant", new BoundingBox(40.3665, 49.83, 40.3665, 49.84), PoiType.AMENITY));
    }
}
