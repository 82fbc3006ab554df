/*
 * A RecyclerView adapter that shows a list where each row is either a native ad or a point of
 * interest with a name and a details text. A submitted list is compared with equals, then each
 * bind picks a layout by the item's isAd flag. Ad rows start an AdLoader whose callback returns
 * the ad to the holder's showNativeAd, which checks that the holder still shows the same item.
 * Point rows fill their text from map tags or search fields, and their two click listeners read
 * the position at click time before calling the listener.
 */
package prisavel.net.mapsv3_java.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

import prisavel.net.mapsv3_java.R

import org.oscim.core.GeoPoint

/**
 * geoPoint is the origin handed to onNavigate; while it is null, navigation clicks call nothing.
 */
class PoiListAdapter(
    val geoPoint: GeoPoint?,
    val onSelectPoiListItemListener: OnSelectPoiListItemListener
) : ListAdapter<PoiListItem, PoiListAdapter.PoiListItemViewHolder>(PoiListItemDiffUtil()) {

    /**
     * Both callbacks receive the adapter position and the item read from the current list at click
     * time.
     */
    abstract class OnSelectPoiListItemListener {
        abstract fun onSelectPoiListItem(position: Int, item: PoiListItem)

        abstract fun onNavigate(position: Int, item: PoiListItem, geoPoint: GeoPoint)
    }

    /**
     * Both checks use equals, so a row whose item changes at all is treated as removed and
     * inserted rather than updated in place.
     */
    class PoiListItemDiffUtil : DiffUtil.ItemCallback<PoiListItem>() {
        override fun areItemsTheSame(oldItem: PoiListItem, newItem: PoiListItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: PoiListItem, newItem: PoiListItem): Boolean {
            return oldItem == newItem
        }
    }

    class PoiListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val poiNameTextView: TextView = itemView.findViewById(R.id.textViewPoiName)
        val poiDetailsTextView: TextView = itemView.findViewById(R.id.textViewPoiDetails)
        val imageButtonNavigation: ImageButton = itemView.findViewById(R.id.imageButtonNavigation)
        val my_template: TemplateView = itemView.findViewById(R.id.my_template)
        val poiLayout: ViewGroup = itemView.findViewById(R.id.poiLayout)
        /**
         * The default template style, applied again each time an ad is shown.
         */
        val styles = NativeTemplateStyle.Builder().build()
        /** The row this holder was last bound to, and the native ad it shows. */
        var poiListItem: PoiListItem? = null
        /**
         * Only showNativeAd writes this, so it always holds the last ad that reached the template.
         */
        var nativeAd: NativeAd? = null

        /** Shows the ad, unless the holder has been bound to another row since; the ad it replaces is destroyed. */
        fun showNativeAd(item: PoiListItem, ad: NativeAd) {
            // Identity is compared, not equals, so an equal but distinct item from a later bind
            // counts as another row and the late ad is destroyed.
            if (poiListItem !== item) {
                ad.destroy()
                return
            }
            nativeAd?.destroy()
            nativeAd = ad
            my_template.setStyles(styles)
            my_template.setNativeAd(ad)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PoiListItemViewHolder =
        PoiListItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.cell_poilistitem,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: PoiListItemViewHolder, position: Int) {
        val poiListItem: PoiListItem = getItem(position)
        // Set before any load starts, so the ad callbacks below can tell whether this holder was
        // bound to another row while they waited.
        holder.poiListItem = poiListItem

        if(poiListItem.isAd){
            holder.my_template.visibility = View.VISIBLE
            holder.poiLayout.visibility = View.GONE
            // AdMob
            if(poiListItem.adId == 1){
                val adLoader = AdLoader.Builder(holder.itemView.context, "ca-app-pub-0000000000000000/0000000000")
                    .forNativeAd { ad: NativeAd ->
                        holder.showNativeAd(poiListItem, ad)
                    }
                    .withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            // Hide the ad template when loading fails, unless the holder shows another row now.
                            if (holder.poiListItem === poiListItem) holder.my_template.visibility = View.GONE
                        }
                    })
                    .build()

                // Each bind starts a new request. If an ad row is bound twice to the same item,
                // both ads pass the identity check, and the later one destroys the earlier.
                adLoader.loadAd(AdRequest.Builder().build())
            }else{
                val adLoader = AdLoader.Builder(holder.itemView.context, "ca-app-pub-0000000000000000/1111111111")
                    .forNativeAd { ad: NativeAd ->
                        holder.showNativeAd(poiListItem, ad)
                    }
                    .withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            // Hide the ad template when loading fails, unless the holder shows another row now.
                            if (holder.poiListItem === poiListItem) holder.my_template.visibility = View.GONE
                        }
                    })
                    .build()

                adLoader.loadAd(AdRequest.Builder().build())
            }

        }else {
            // Both visibilities, the name and the details are reset on every bind because holders
            // are shared between rows.
            holder.my_template.visibility = View.GONE
            holder.poiLayout.visibility = View.VISIBLE
            holder.poiNameTextView.text = ""
            holder.poiDetailsTextView.text = ""

            // pointOfInterest, way and poiSearch are handled in turn. If more than one is set, a
            // later block overwrites the details and, when it has a name, the name.
            poiListItem.pointOfInterest?.let{
                val details = StringBuilder()
                for (tag in it.tags) {
                    if (tag.key == "name") {
                        tag.value?.let {
                            // The name view is only written when a "name" tag with a non-null
                            // value exists; it stays empty otherwise.
                            holder.poiNameTextView.setText(it)
                        }
                    } else {
                        // Each line ends with a newline, including the last. A null value is
                        // written as the text null. For tags name=Cafe and amenity=cafe, the name
                        // is Cafe and the details are "amenity=cafe\n".
                        details.append(tag.key).append("=").append(tag.value).append("\n")
                    }
                }
                holder.poiDetailsTextView.text = details
            }
            poiListItem.way?.let{
                val details = StringBuilder()
                for (tag in it.tags) {
                    if (tag.key == "name") {
                        tag.value?.let {
                            holder.poiNameTextView.setText(it)
                        }
                    } else {
                        details.append(tag.key).append("=").append(tag.value).append("\n")
                    }
                }
                holder.poiDetailsTextView.text = details
            }
            // The name comes from the name field. The details join amenity, tourism, shop, highway
            // and railway in that order, with ", " between them. With amenity null, tourism museum
            // and shop gift, the details read "museum, gift".
            poiListItem.poiSearch?.let{
                val details = StringBuilder()
                it.name?.let {
                    holder.poiNameTextView.setText(it)
                }
                it.amenity?.let { amenity ->
                    details.append(amenity)
                }
                it.tourism?.let { tourism ->
                    if(details.isNotEmpty()) {
                        details.append(", ").append(tourism)
                    } else {
                        details.append(tourism)
                    }
                }
                it.shop?.let { shop ->
                    if(details.isNotEmpty()) {
                        details.append(", ").append(shop)
                    } else {
                        details.append(shop)
                    }
                }
                it.highway?.let { highway ->
                    if(details.isNotEmpty()) {
                        details.append(", ").append(highway)
                    } else {
                        details.append(highway)
                    }
                }
                it.railway?.let { railway ->
                    if(details.isNotEmpty()) {
                        details.append(", ").append(railway)
                    } else {
                        details.append(railway)
                    }
                }

                holder.poiDetailsTextView.text = details
            }

            holder.itemView.setOnClickListener {
                // The holder's position is read at click time, as rows may have moved since bind.
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // getItem reads the list as it is now, so the listener gets the item currently
                    // at that position, not the one bound earlier.
                    onSelectPoiListItemListener.onSelectPoiListItem(position, getItem(position))
                }
            }

            if(geoPoint != null) {
                holder.imageButtonNavigation.visibility = View.VISIBLE
            }
            holder.imageButtonNavigation.setOnClickListener {
                val position = holder.bindingAdapterPosition
                // Checking geoPoint here also lets the compiler pass it to onNavigate as a
                // non-null GeoPoint.
                if(geoPoint != null && position != RecyclerView.NO_POSITION) {
                    onSelectPoiListItemListener.onNavigate(position, getItem(position), geoPoint)
                }
            }
        }
    }

    companion object{
        /**
         * As companion state, this one value is shared by every adapter instance.
         */
        var isSelectAll = false
    }
}
