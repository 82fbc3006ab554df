/*
 * Room table row for one point of interest, with one nullable column per tag key that PoiDao
 * filters on.
 */
package prisavel.net.mapsv3_java.poidatabase;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Poi {
    @PrimaryKey
    public long id;
    public String name;
    public double lat;
    public double lon;
    public String amenity;
    public String tourism;
    public String shop;
    public String highway;
    public String railway;
}
