/*
 * Checks how PoiListAdapter renders rows and reacts to taps. A search row shows the POI's name and
 * kinds and recentres the map when tapped. Map POI and way rows show the name, with each other tag
 * on its own line. The navigate button appears only when the adapter has a location, and ad rows
 * hide the POI layout. Each case builds its own list through bind(), while listener records
 * callbacks as strings in calls so the last test can compare them in order.
 */
package prisavel.net.mapsv3_java.ui.home;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lapism.searchview.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.android.MapView;
import org.oscim.core.GeoPoint;
import org.oscim.core.MapPosition;
import org.oscim.core.Tag;
import org.oscim.tiling.source.mapfile.PointOfInterest;
import org.oscim.tiling.source.mapfile.Way;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import prisavel.net.mapsv3_java.Idle;
import prisavel.net.mapsv3_java.R;

@RunWith(RobolectricTestRunner.class)
public class PoiListAdapterTest {

    /**
     * JUnit creates a new instance of the test class for each test, so calls starts empty in each.
     */
    private final List<String> calls = new ArrayList<>();
    private final PoiListAdapter.OnSelectPoiListItemListener listener = new PoiListAdapter.OnSelectPoiListItemListener() {
        @Override
        public void onSelectPoiListItem(int position, PoiListItem item) {
            // Uses the first tag's value as the label, so only map POI rows with at least one tag
            // may be selected in these tests.
            calls.add("select " + position + " " + item.getPointOfInterest().tags.get(0).value);
        }

        @Override
        public void onNavigate(int position, PoiListItem item, GeoPoint geoPoint) {
            calls.add("navigate " + position + " " + geoPoint);
        }
    };

    /**
     * Builds a new list with the given location and items, then measures and lays it out by hand
     * at 480x800 so the first row's holder exists before this returns.
     */
    private PoiListAdapter.PoiListItemViewHolder bind(GeoPoint geoPoint, PoiListItem... items) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        PoiListAdapter adapter = new PoiListAdapter(geoPoint, listener);
        list.setAdapter(adapter);
        adapter.submitList(asList(items));
        list.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(800, EXACTLY));
        list.layout(0, 0, 480, 800);
        // Null if position 0 was not laid out, as with an empty item list.
        return (PoiListAdapter.PoiListItemViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void searchRowShowsNameAndKindsAndATapCentresTheMapOnIt() throws Exception {
        SearchView searchView = PoiSearchTest.startWithMap();
        PoiSearchTest.search(searchView, "tourism=museum");
        // The search view's second child is its results list, and its first child is the first
        // result row.
        View row = ((RecyclerView) searchView.getChildAt(1)).getChildAt(0);
        assertEquals("Carpet Museum", ((android.widget.TextView) row.findViewById(R.id.textViewPoiName)).getText().toString());
        assertEquals("arts_centre, museum", ((android.widget.TextView) row.findViewById(R.id.textViewPoiDetails)).getText().toString());
        // Search rows are bound without a location, so their navigate button stays hidden.
        assertEquals(View.GONE, row.findViewById(R.id.imageButtonNavigation).getVisibility());

        row.performClick();
        MapPosition position = ((MapView) searchView.getRootView().findViewById(R.id.mapView)).map().getMapPosition();
        // The tap centres on the POI's stored coordinates exactly, hence the 1e-6 tolerance.
        assertEquals(40.3645, position.getLatitude(), 1e-6);
        assertEquals(49.8368, position.getLongitude(), 1e-6);
    }

    @Test
    public void mapPoiAndWayRowsShowTheNameAndTheOtherTagsAsLines() {
        PointOfInterest bazar = new PointOfInterest((byte) 0,
                asList(new Tag("name", "Bazar"), new Tag("shop", "supermarket")), new GeoPoint(40.368, 49.8365));
        PointOfInterest bakery = new PointOfInterest((byte) 0, asList(new Tag("shop", "bakery")), new GeoPoint(40.366, 49.834));
        PoiListAdapter.PoiListItemViewHolder holder =
                bind(null, new PoiListItem(bazar, null, null, false, 0), new PoiListItem(bakery, null, null, false, 0));
        assertEquals("Bazar", holder.getPoiNameTextView().getText().toString());
        // Tags other than name become "key=value" lines, each ending in a newline, so one such tag
        // leaves one trailing newline.
        assertEquals("shop=supermarket\n", holder.getPoiDetailsTextView().getText().toString());
        ((PoiListAdapter) holder.getBindingAdapter()).onBindViewHolder(holder, 1);
        // A POI with no name tag shows an empty name, not another tag's value.
        assertEquals("", holder.getPoiNameTextView().getText().toString());
        assertEquals("shop=bakery\n", holder.getPoiDetailsTextView().getText().toString());

        Way street = new Way((byte) 0, asList(new Tag("highway", "residential"), new Tag("name", "Kichik Qala Street")),
                new GeoPoint[][]{{new GeoPoint(40.364, 49.831), new GeoPoint(40.368, 49.837)}}, null);
        holder = bind(null, new PoiListItem(null, street, null, false, 0));
        assertEquals("Kichik Qala Street", holder.getPoiNameTextView().getText().toString());
        assertEquals("highway=residential\n", holder.getPoiDetailsTextView().getText().toString());
    }

    @Test
    public void aLocationShowsTheNavigateButtonWhichCallsOnNavigate() throws Exception {
        PointOfInterest bazar = new PointOfInterest((byte) 0, asList(new Tag("name", "Bazar")), new GeoPoint(40.368, 49.8365));
        PoiListItem item = new PoiListItem(bazar, null, null, false, 0);

        PoiListAdapter.PoiListItemViewHolder holder = bind(null, item);
        assertEquals(View.GONE, holder.getImageButtonNavigation().getVisibility());
        // The hidden button's click records nothing, while the row click below records "select 0
        // Bazar", the first expected entry.
        holder.getImageButtonNavigation().performClick();
        holder.itemView.performClick();

        GeoPoint here = new GeoPoint(40.366, 49.834);
        // With a location, the same item shows the button, and its click reports that location.
        PoiListAdapter.PoiListItemViewHolder moved = bind(here, item);
        assertEquals(View.VISIBLE, moved.getImageButtonNavigation().getVisibility());
        moved.getImageButtonNavigation().performClick();

        PointOfInterest cafe = new PointOfInterest((byte) 0, asList(new Tag("name", "Cafe")), here);
        ((PoiListAdapter) moved.getBindingAdapter()).submitList(asList(new PoiListItem(cafe, null, null, false, 0), item));
        Idle.until(() -> moved.getBindingAdapterPosition() == 1);
        // Both callbacks now report position 1, the holder's position at the time of the click.
        moved.itemView.performClick();
        moved.getImageButtonNavigation().performClick();
        // Exactly four entries in order, which confirms that the hidden button's click added none.
        assertEquals(asList("select 0 Bazar", "navigate 0 " + here, "select 1 Bazar", "navigate 1 " + here), calls);
    }

    @Test
    public void adRowsHideThePoiLayoutAndTheTemplateOnceNoAdLoads() {
        // Both ad ids give the same result: with no ad loaded in the test, the template is hidden
        // as well as the POI layout.
        for (int adId : new int[]{1, 2}) {
            PoiListAdapter.PoiListItemViewHolder holder = bind(null, new PoiListItem(null, null, null, true, adId));
            assertEquals(View.GONE, holder.getPoiLayout().getVisibility());
            assertEquals(View.GONE, holder.getMy_template().getVisibility());
        }
    }
}
