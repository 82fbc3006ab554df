/*
 * Declares Room queries that return LiveData lists of POIs inside a latitude/longitude box,
 * filtered by one POI type. Each SQL string joins three constants: the shared SELECT, one type
 * filter and one box filter. The four box filters cover each ordering of the bounds a caller may
 * pass. Room binds each :name in the SQL to the method parameter of the same name, so parameter
 * names must stay in step with the constants. Because the results are LiveData, the query runs off
 * the main thread and reruns when the Poi table changes.
 */
package prisavel.net.mapsv3_java.poidatabase;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

/**
 * POI searches inside a bounding box, one query for each POI type and each ordering of the box's
 * corners.
 */
@Dao
public interface PoiDao {
    String SELECT = "SELECT * FROM Poi WHERE ";

    /**
     * A row matches if its amenity equals either bound value: query "cafe" with pref "restaurant"
     * returns both kinds, and the same value passed twice narrows it to one.
     */
    String AMENITY = "amenity IN (:query, :pref)";
    String TOURISM = "tourism IN (:query, :pref)";
    /**
     * Only :query is bound here, so each shop method has no pref parameter.
     */
    String SHOP = "shop = :query";
    /**
     * The *_ONLY filters bind no value: any row whose column is set matches, whatever its value.
     */
    String TOURISM_ONLY = "tourism IS NOT NULL";
    String HIGHWAY_ONLY = "highway IS NOT NULL";
    String RAILWAY_ONLY = "railway IS NOT NULL";

    /**
     * SQL BETWEEN includes both ends and matches nothing when the first bound is larger; 40.3
     * BETWEEN 40.5 AND 40.2 is false.
     */
    String LAT = " AND lat BETWEEN :minLat AND :maxLat";
    /**
     * Swaps the bounds for a minLat that is the larger number, so minLat 40.5 with maxLat 40.2
     * still matches lat 40.3.
     */
    String LAT_SOUTH_ABOVE_NORTH = " AND lat BETWEEN :maxLat AND :minLat";
    String LON = " AND lon BETWEEN :minLon AND :maxLon";
    /**
     * A box whose western bound is larger wraps past 180 degrees, so a point is inside if it lies
     * east of the western bound or west of the eastern one. With minLon 170 and maxLon -170, lon
     * 175 and lon -175 match and lon 0 does not.
     */
    String LON_ACROSS_180 = " AND (lon >= :minLon OR lon <= :maxLon)";
    /**
     * Each BOX_* constant pairs one of the two latitude clauses with one of the two longitude
     * clauses, which gives the four orderings used below.
     */
    String BOX = LAT + LON;
    String BOX_ACROSS_180 = LAT + LON_ACROSS_180;
    String BOX_SOUTH_ABOVE_NORTH = LAT_SOUTH_ABOVE_NORTH + LON;
    String BOX_SOUTH_ABOVE_NORTH_ACROSS_180 = LAT_SOUTH_ABOVE_NORTH + LON_ACROSS_180;

    // North above south, east above west
    @Query(SELECT + TOURISM + BOX)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonW(String query, String pref, double minLat, double maxLat, double minLon, double maxLon);
    @Query(SELECT + SHOP + BOX)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWShop(String query, double minLat, double maxLat, double minLon, double maxLon);
    @Query(SELECT + TOURISM_ONLY + BOX)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWTourismOnly(double minLat, double maxLat, double minLon, double maxLon);
    @Query(SELECT + HIGHWAY_ONLY + BOX)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWHighwayOnly(double minLat, double maxLat, double minLon, double maxLon);
    @Query(SELECT + RAILWAY_ONLY + BOX)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWRailwayOnly(double minLat, double maxLat, double minLon, double maxLon);
    @Query(SELECT + AMENITY + BOX)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWAmenity(String query, String pref, double minLat, double maxLat, double minLon, double maxLon);

    // West above east: the box crosses the 180th meridian
    @Query(SELECT + TOURISM + BOX_ACROSS_180)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonE(String query, String pref, double minLat, double maxLat, double minLon, double maxLon);
    /**
     * These expect minLon greater than maxLon. With ordinary bounds such as minLon 49 and maxLon
     * 50, every longitude is either >= 49 or <= 50, so the longitude clause keeps every row.
     */
    @Query(SELECT + SHOP + BOX_ACROSS_180)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEShop(String query, double minLat, double maxLat, double minLon, double maxLon);
    @Query(SELECT + TOURISM_ONLY + BOX_ACROSS_180)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonETourismOnly(double minLat, double maxLat, double minLon, double maxLon);
    @Query(SELECT + HIGHWAY_ONLY + BOX_ACROSS_180)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEHighwayOnly(double minLat, double maxLat, double minLon, double maxLon);
    @Query(SELECT + RAILWAY_ONLY + BOX_ACROSS_180)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonERailwayOnly(double minLat, double maxLat, double minLon, double maxLon);
    @Query(SELECT + AMENITY + BOX_ACROSS_180)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEAmenity(String query, String pref, double minLat, double maxLat, double minLon, double maxLon);

    // South above north
    @Query(SELECT + TOURISM + BOX_SOUTH_ABOVE_NORTH)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonW(String query, String pref, double minLat, double maxLat, double minLon, double maxLon);
    /**
     * These expect minLat >= maxLat. With minLat below maxLat the swapped BETWEEN matches no row.
     */
    @Query(SELECT + SHOP + BOX_SOUTH_ABOVE_NORTH)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWShop(String query, double minLat, double maxLat, double minLon, double maxLon);
    @Query(SELECT + TOURISM_ONLY + BOX_SOUTH_ABOVE_NORTH)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWTourismOnly(double minLat, double maxLat, double minLon, double maxLon);
    @Query(SELECT + HIGHWAY_ONLY + BOX_SOUTH_ABOVE_NORTH)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWHighwayOnly(double minLat, double maxLat, double minLon, double maxLon);
    @Query(SELECT + RAILWAY_ONLY + BOX_SOUTH_ABOVE_NORTH)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWRailwayOnly(double minLat, double maxLat, double minLon, double maxLon);
    @Query(SELECT + AMENITY + BOX_SOUTH_ABOVE_NORTH)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWAmenity(String query, String pref, double minLat, double maxLat, double minLon, double maxLon);

    // South above north and west above east
    @Query(SELECT + TOURISM + BOX_SOUTH_ABOVE_NORTH_ACROSS_180)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonE(String query, String pref, double minLat, double maxLat, double minLon, double maxLon);
    /**
     * Both swaps apply here, so these expect minLat >= maxLat and minLon > maxLon.
     */
    @Query(SELECT + SHOP + BOX_SOUTH_ABOVE_NORTH_ACROSS_180)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonEShop(String query, double minLat, double maxLat, double minLon, double maxLon);
    @Query(SELECT + TOURISM_ONLY + BOX_SOUTH_ABOVE_NORTH_ACROSS_180)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonETourismOnly(double minLat, double maxLat, double minLon, double maxLon);
    @Query(SELECT + HIGHWAY_ONLY + BOX_SOUTH_ABOVE_NORTH_ACROSS_180)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonEHighwayOnly(double minLat, double maxLat, double minLon, double maxLon);
    @Query(SELECT + RAILWAY_ONLY + BOX_SOUTH_ABOVE_NORTH_ACROSS_180)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonERailwayOnly(double minLat, double maxLat, double minLon, double maxLon);
    @Query(SELECT + AMENITY + BOX_SOUTH_ABOVE_NORTH_ACROSS_180)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonEAmenity(String query, String pref, double minLat, double maxLat, double minLon, double maxLon);

    // A box with a side of zero
    @Query(SELECT + TOURISM + BOX)
    LiveData<List<Poi>> getFixedSearchForBoundingBox(String query, String pref, double minLat, double maxLat, double minLon, double maxLon);
    /**
     * This group uses the same SQL as the first. With a side of zero, such as minLon equal to
     * maxLon, BETWEEN keeps only the points exactly on that line.
     */
    @Query(SELECT + SHOP + BOX)
    LiveData<List<Poi>> getFixedSearchForBoundingBoxShop(String query, double minLat, double maxLat, double minLon, double maxLon);
    @Query(SELECT + TOURISM_ONLY + BOX)
    LiveData<List<Poi>> getFixedSearchForBoundingBoxTourismOnly(double minLat, double maxLat, double minLon, double maxLon);
    @Query(SELECT + HIGHWAY_ONLY + BOX)
    LiveData<List<Poi>> getFixedSearchForBoundingBoxHighwayOnly(double minLat, double maxLat, double minLon, double maxLon);
    @Query(SELECT + RAILWAY_ONLY + BOX)
    LiveData<List<Poi>> getFixedSearchForBoundingBoxRailwayOnly(double minLat, double maxLat, double minLon, double maxLon);
    @Query(SELECT + AMENITY + BOX)
    LiveData<List<Poi>> getFixedSearchForBoundingBoxAmenity(String query, String pref, double minLat, double maxLat, double minLon, double maxLon);
}
