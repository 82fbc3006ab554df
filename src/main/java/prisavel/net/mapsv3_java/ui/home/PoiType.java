/*
 * The six kinds of POI search; each selects one type filter in PoiDao.
 */
package prisavel.net.mapsv3_java.ui.home;

public enum PoiType {
    AMENITY, TOURISM, SHOP, TOURISM_ONLY, HIGHWAY_ONLY, RAILWAY_ONLY
}
