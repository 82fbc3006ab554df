package prisavel.net.mapsv3_java.ui.home

import org.oscim.tiling.source.mapfile.PointOfInterest
import org.oscim.tiling.source.mapfile.Way
import prisavel.net.mapsv3_java.poidatabase.Poi

/** One row of a POI list: a map POI, a map way, a search result, or an ad. */
data class PoiListItem(
    val pointOfInterest: PointOfInterest? = null,
    val way: Way? = null,
    val poiSearch: Poi? = null,
    val isAd: Boolean = false,
    val adId: Int = 0
)
