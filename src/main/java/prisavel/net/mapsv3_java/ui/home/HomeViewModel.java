/*
 * Holds the home screen's map-loading state and answers point-of-interest searches over the
 * visible map area. A status text starting at "Loading map..." and a loaded flag starting at false
 * are exposed read-only. loadMap runs an asset copy in the background through a shared TaskRunner
 * and records a version marker in shared preferences. On success it sets the flag; on failure it
 * replaces the text with the error message. Separately, getFixedSearchForBoundingBox picks one DAO
 * query from the database held by MapsApplication according to the box's corner ordering and the
 * requested PoiType, and returns that query's LiveData as is.
 */
package prisavel.net.mapsv3_java.ui.home;

import static prisavel.net.mapsv3_java.ui.home.PoiType.SHOP;
import static prisavel.net.mapsv3_java.ui.home.PoiType.TOURISM;
import static prisavel.net.mapsv3_java.ui.home.PoiType.TOURISM_ONLY;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import prisavel.net.mapsv3_java.AssetCopyingTask;
import prisavel.net.mapsv3_java.MapsApplication;
import prisavel.net.mapsv3_java.TaskRunner;
import prisavel.net.mapsv3_java.poidatabase.Poi;

import java.util.List;

import org.oscim.core.BoundingBox;

public class HomeViewModel extends ViewModel {

    /**
     * Status line for the UI; only the constructor and onError write to it.
     */
    private MutableLiveData<String> mText;
    /**
     * Becomes true only after a successful copy; an error leaves it false.
     */
    private MutableLiveData<Boolean> isMapLoaded;
    /**
     * One runner per view model, reused by every loadMap call.
     */
    TaskRunner taskRunner = new TaskRunner();

    public HomeViewModel() {
        mText = new MutableLiveData<>();
        // setValue rather than postValue, so the view model must be created on the main thread.
        mText.setValue("Loading map...");
        isMapLoaded = new MutableLiveData<>();
        isMapLoaded.setValue(false);
    }

    public LiveData<String> getText() {
        return mText;
    }

    public LiveData<Boolean> getIsMapLoaded() {
        return isMapLoaded;
    }

    /**
     * Reads the stored marker, which is 0 when never written, and chooses the copy mode. A stored
     * value below 330, such as 0 on a first run, runs AssetCopyingTask with true, while 330 or
     * more runs it with false. Either success path writes 330, so after one successful run later
     * calls take the false path. A failure leaves the marker as it was, so the next call retries
     * the same mode.
     */
    public void loadMap(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("net.prisavel.azerbaijan.offline.navigation_KEY", Context.MODE_PRIVATE);
        int lastMapUpdatedAppVersion = sharedPref.getInt("LAST_MAP_UPDATED_APP_VERSION", 0);

        // Map assets are copied again when they were last written by an older app version
        if (330 > lastMapUpdatedAppVersion) {
            taskRunner.executeAsync(new AssetCopyingTask(context, true), new TaskRunner.Callback<Boolean>() {
                @Override
                public void onComplete(Boolean result) {
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background; the marker is updated before the flag flips.
                    sharedPref.edit().putInt("LAST_MAP_UPDATED_APP_VERSION", 330).apply();
                    // LiveData.setValue needs the main thread, so TaskRunner must deliver
                    // onComplete there.
                    isMapLoaded.setValue(true);
                }

                @Override
                public void onError(Exception e) {
                    // The exception message becomes the status text; if getMessage returns null,
                    // that null is what observers receive.
                    mText.setValue(e.getMessage());
                }
            });
        } else {
            taskRunner.executeAsync(new AssetCopyingTask(context, false), new TaskRunner.Callback<Boolean>() {
                @Override
                public void onComplete(Boolean result) {
                    // Same bookkeeping as the first branch, so the marker and flag end identical
                    // whichever copy mode ran.
                    sharedPref.edit().putInt("LAST_MAP_UPDATED_APP_VERSION", 330).apply();
                    isMapLoaded.setValue(true);
                }


                @Override
                public void onError(Exception e) {
                    mText.setValue(e.getMessage());
                }
            });
        }
    }

    /**
     * Returns a query result for points inside the box. query and pref reach only the TOURISM and
     * default variants, and SHOP takes query alone. TOURISM_ONLY, HIGHWAY_ONLY and RAILWAY_ONLY
     * filter by area only. Any other PoiType, including null, falls through to the Amenity variant
     * of the chosen family.
     */
    public LiveData<List<Poi>> getFixedSearchForBoundingBox(
            String query, String pref, BoundingBox currentBoundingBox, PoiType poiType) {
        // Every DAO method receives these four values in the same min-lat, max-lat, min-lon,
        // max-lon order; only the method chosen differs.
        double minLat = currentBoundingBox.getMinLatitude();
        double maxLat = currentBoundingBox.getMaxLatitude();
        double minLon = currentBoundingBox.getMinLongitude();
        double maxLon = currentBoundingBox.getMaxLongitude();

        // The query variant depends on how the box's corner coordinates are ordered
        if (maxLat > minLat && maxLon > minLon) {
            if (poiType == TOURISM) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonW(query, pref, minLat, maxLat, minLon, maxLon);
            } else if (poiType == SHOP) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWShop(query, minLat, maxLat, minLon, maxLon);
            } else if (poiType == TOURISM_ONLY) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWTourismOnly(minLat, maxLat, minLon, maxLon);
            } else if (poiType == PoiType.HIGHWAY_ONLY) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWHighwayOnly(minLat, maxLat, minLon, maxLon);
            } else if (poiType == PoiType.RAILWAY_ONLY) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWRailwayOnly(minLat, maxLat, minLon, maxLon);
            }
            return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWAmenity(query, pref, minLat, maxLat, minLon, maxLon);
        } else if (maxLat > minLat && maxLon < minLon) {
            if (poiType == TOURISM) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonE(query, pref, minLat, maxLat, minLon, maxLon);
            } else if (poiType == SHOP) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEShop(query, minLat, maxLat, minLon, maxLon);
            } else if (poiType == TOURISM_ONLY) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonETourismOnly(minLat, maxLat, minLon, maxLon);
            } else if (poiType == PoiType.HIGHWAY_ONLY) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEHighwayOnly(minLat, maxLat, minLon, maxLon);
            } else if (poiType == PoiType.RAILWAY_ONLY) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonERailwayOnly(minLat, maxLat, minLon, maxLon);
            }
            return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEAmenity(query, pref, minLat, maxLat, minLon, maxLon);
        } else if (maxLat < minLat && maxLon > minLon) {
            if (poiType == TOURISM) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonW(query, pref, minLat, maxLat, minLon, maxLon);
            } else if (poiType == SHOP) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWShop(query, minLat, maxLat, minLon, maxLon);
            } else if (poiType == TOURISM_ONLY) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWTourismOnly(minLat, maxLat, minLon, maxLon);
            } else if (poiType == PoiType.HIGHWAY_ONLY) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWHighwayOnly(minLat, maxLat, minLon, maxLon);
            } else if (poiType == PoiType.RAILWAY_ONLY) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWRailwayOnly(minLat, maxLat, minLon, maxLon);
            }
            return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWAmenity(query, pref, minLat, maxLat, minLon, maxLon);
        } else if (maxLat < minLat && maxLon < minLon) {
            if (poiType == TOURISM) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonE(query, pref, minLat, maxLat, minLon, maxLon);
            } else if (poiType == SHOP) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonEShop(query, minLat, maxLat, minLon, maxLon);
            } else if (poiType == TOURISM_ONLY) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonETourismOnly(minLat, maxLat, minLon, maxLon);
            } else if (poiType == PoiType.HIGHWAY_ONLY) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonEHighwayOnly(minLat, maxLat, minLon, maxLon);
            } else if (poiType == PoiType.RAILWAY_ONLY) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonERailwayOnly(minLat, maxLat, minLon, maxLon);
            }
            return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonEAmenity(query, pref, minLat, maxLat, minLon, maxLon);
        }

        // Reached only when a latitude or longitude pair is equal or a comparison involves NaN,
        // because every strict ordering is handled above. For example, minLat and maxLat both 40.0
        // land here. The ternary chain maps poiType to the unsuffixed variants in the same order
        // as the branches above.
        return poiType == TOURISM? MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBoundingBox(query, pref, minLat, maxLat, minLon, maxLon):
                poiType == SHOP? MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBoundingBoxShop(query, minLat, maxLat, minLon, maxLon):
                        poiType == TOURISM_ONLY? MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBoundingBoxTourismOnly(minLat, maxLat, minLon, maxLon):
                                poiType == PoiType.HIGHWAY_ONLY? MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBoundingBoxHighwayOnly(minLat, maxLat, minLon, maxLon):
                                        poiType == PoiType.RAILWAY_ONLY? MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBoundingBoxRailwayOnly(minLat, maxLat, minLon, maxLon):
                                                MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBoundingBoxAmenity(query, pref, minLat, maxLat, minLon, maxLon);
    }



}
