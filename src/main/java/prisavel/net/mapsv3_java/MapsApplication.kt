package prisavel.net.mapsv3_java

import android.app.Application
import androidx.room.Room
import prisavel.net.mapsv3_java.poidatabase.PoiDatabase

class MapsApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // The POI database ships prepackaged in the assets and is copied on first use.
        poiDatabase = Room.databaseBuilder(this, PoiDatabase::class.java, "poi.db")
            .createFromAsset("poi.db")
            .build()
    }

    companion object {
        /**
         * Set in onCreate, which runs before any activity. Reading it earlier throws.
         */
        lateinit var poiDatabase: PoiDatabase
    }
}
