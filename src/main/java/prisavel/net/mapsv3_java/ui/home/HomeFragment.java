/*
 * Drives the home screen. It waits for the view model to report the map as loaded, then opens the
 * map file from the app's files folder and centres on its area. It turns search text into a POI
 * query over the area visible at that moment and feeds the results as list rows to the search
 * view's adapter. Tapping a row moves the map to that POI, and the navigate action switches the
 * bottom bar to the dashboard.
 */
package prisavel.net.mapsv3_java.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.oscim.core.GeoPoint;
import org.oscim.core.MapPosition;
import org.oscim.map.Map;
import org.oscim.tiling.source.mapfile.MapFileTileSource;

import java.util.ArrayList;
import java.util.List;

import prisavel.net.mapsv3_java.AssetCopyingTask;
import prisavel.net.mapsv3_java.R;
import prisavel.net.mapsv3_java.databinding.FragmentHomeBinding;
import prisavel.net.mapsv3_java.poidatabase.Poi;

public class HomeFragment extends Fragment {

    private FragmentHomeBinding binding;
    private HomeViewModel homeViewModel;
    private PoiListAdapter poiListAdapter;
    private LiveData<List<Poi>> searchResults;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        binding = FragmentHomeBinding.inflate(inflater, container, false);

        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are attached again for the next view.
        homeViewModel.getText().observe(getViewLifecycleOwner(), binding.textHome::setText);
        homeViewModel.getIsMapLoaded().observe(getViewLifecycleOwner(), isMapLoaded -> {
            if (isMapLoaded) {
                openMap();
            }
        });
        homeViewModel.loadMap(requireContext());

        // The adapter starts with no location (null), which in PoiListAdapterTest hides each row's
        // navigation button.
        poiListAdapter = new PoiListAdapter(null, new PoiListAdapter.OnSelectPoiListItemListener() {
            @Override
            public void onSelectPoiListItem(int position, @NonNull PoiListItem item) {
                Map map = binding.mapView.map();
                MapPosition mapPosition = map.getMapPosition();
                // This fragment submits only search rows, so poiSearch is set for every row it
                // shows.
                mapPosition.setPosition(item.getPoiSearch().lat, item.getPoiSearch().lon);
                // Changing only the centre of the current position keeps its zoom, tilt and
                // bearing.
                map.setMapPosition(mapPosition);
            }

            @Override
            public void onNavigate(int position, @NonNull PoiListItem item, @NonNull GeoPoint geoPoint) {
                // The bar belongs to MainActivity. Selecting the dashboard item fires
                // MainActivity's listener, which replaces this fragment.
                BottomNavigationView navView = requireActivity().findViewById(R.id.nav_view);
                navView.setSelectedItemId(R.id.navigation_dashboard);
            }
        });
        binding.searchView.setAdapter(poiListAdapter);
        binding.searchView.setOnQueryTextListener(this::search);
        return binding.getRoot();
    }

    /** Opens the copied map file as the base map and centres the map on its area. */
    private void openMap() {
        MapFileTileSource tileSource = new MapFileTileSource();
        // Runs only from the isMapLoaded observer, once the view model reports the file ready.
        tileSource.setMapFile(AssetCopyingTask.mapFile(requireContext()).getPath());
        Map map = binding.mapView.map();
        map.setBaseMap(tileSource);
        GeoPoint center = tileSource.getMapInfo().boundingBox.getCenterPoint();
        // The third argument is a scale: 1 << 15 = 32768, which is zoom level 15.
        map.setMapPosition(center.getLatitude(), center.getLongitude(), 1 << 15);
        // Hiding the status text is the signal the tests wait for to know the map is open.
        binding.textHome.setVisibility(View.GONE);
    }

    /**
     * Searches the visible area for "amenity=V[,P]", "tourism=V[,P]", "shop=V", "tourism",
     * "highway" or "railway"; the preferred value P defaults to V. Other text searches nothing.
     */
    private boolean search(String text) {
        // The limit of 2 keeps any later '=' inside the value. "amenity=cafe,restaurant" gives key
        // "amenity" with query "cafe" and pref "restaurant". "shop=bakery" gives query and pref
        // "bakery". "railway" has no '=', so query and pref are both null.
        String[] keyValue = text.trim().split("=", 2);
        String[] values = keyValue.length == 2 ? keyValue[1].split(",", 2) : new String[]{null};
        String query = values[0];
        String pref = values.length == 2 ? values[1] : query;
        PoiType poiType;
        // The key keeps its '=' when one was typed, so "tourism=museum" picks TOURISM while a bare
        // "tourism" picks TOURISM_ONLY. Matching is case-sensitive, and a bare "amenity" falls to
        // default.
        switch (keyValue.length == 2 ? keyValue[0] + "=" : keyValue[0]) {
            case "amenity=": poiType = PoiType.AMENITY; break;
            case "tourism=": poiType = PoiType.TOURISM; break;
            case "shop=": poiType = PoiType.SHOP; break;
            case "tourism": poiType = PoiType.TOURISM_ONLY; break;
            case "highway": poiType = PoiType.HIGHWAY_ONLY; break;
            case "railway": poiType = PoiType.RAILWAY_ONLY; break;
            // Returns false without touching the current results or observer.
            default: return false;
        }
        // Only the newest search fills the list; an earlier one that answers late is dropped.
        if (searchResults != null) {
            searchResults.removeObservers(getViewLifecycleOwner());
        }
        // The box is taken once, with getBoundingBox(0) adding no margin, so panning afterwards
        // does not change these results.
        searchResults = homeViewModel.getFixedSearchForBoundingBox(query, pref, binding.mapView.map().getBoundingBox(0), poiType);
        searchResults.observe(getViewLifecycleOwner(), pois -> {
            List<PoiListItem> items = new ArrayList<>();
            for (Poi poi : pois) {
                // Each result fills only the poiSearch slot of a non-ad row.
                items.add(new PoiListItem(null, null, poi, false, 0));
            }
            // The whole list is replaced, so an empty result clears the rows.
            poiListAdapter.submitList(items);
        });
        return true;
    }
}
