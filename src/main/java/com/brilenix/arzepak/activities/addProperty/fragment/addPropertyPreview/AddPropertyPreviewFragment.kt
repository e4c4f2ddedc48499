/*
 * Shows a preview of a property listing being added, filling its views from the RequestAddProperty
 * passed to updateRequestStatus. onViewCreated must run first, because it creates the amenity chip
 * adapter and the feature list adapter that updateRequestStatus later fills with !!. The property
 * type, subtype, city, amenity and area unit names are looked up by id through DataClient's
 * database DAOs, and each callback writes into the views when its lookup completes. Tapping a
 * media item in the pager calls back into onItemClick, which opens ZoomImageActivity at that item.
 */
package com.brilenix.arzepak.activities.addProperty.fragment.addPropertyPreview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.addProperty.fragment.addPropertyFragmentStep_2.AmenitiesTagAdapter
import com.brilenix.arzepak.activities.baseActivity.baseFragment.BaseFragment
import com.brilenix.arzepak.activities.propertyDetail.PropertyDetailFeatureAdapter
import com.brilenix.arzepak.activities.propertyDetail.PropertyDetailMediaViewPagerAdapter
import com.brilenix.arzepak.customUI.IconView
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.interfaces.StatusRequest
import com.brilenix.arzepak.localDataHandler.CompletionListener
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.brilenix.arzepak.model.addProperty.MediaAttachmentsItem
import com.brilenix.arzepak.model.addProperty.RequestAddProperty
import com.brilenix.arzepak.model.config.Amenity
import com.brilenix.arzepak.model.config.AreaUnit
import com.brilenix.arzepak.model.config.City
import com.brilenix.arzepak.model.config.PropertyType
import com.brilenix.arzepak.model.config.SubPropertyType
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.utils.Parser
import com.brilenix.arzepak.utils.Utility
import com.brilenix.arzepak.zoomInOutImageView.ZoomImageActivity
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.squareup.picasso.Picasso
import java.io.Serializable
import java.util.ArrayList
import kotlinx.android.synthetic.main.fragment_add_property_review.*

class AddPropertyPreviewFragment : BaseFragment(), StatusRequest,
    ItemClickListener<MediaAttachmentsItem> {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_add_property_review, container, false)
    }

    // Both adapters are null until onViewCreated assigns them; updateRequestStatus dereferences
    // them with !!, so it needs onViewCreated to have run.
    var amenitiesAdapter: AmenitiesTagAdapter? = null
    var propertyFeatureAdapter: PropertyDetailFeatureAdapter? = null

    // Returns true with no checks, so this preview step has nothing to reject.
    override fun validateSelf(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Reads the attachment list from the pager's adapter, which updateRequestStatus installs, so a
    // tap is only handled after that call; the position picks the starting image and the title is
    // copied from the displayed title text.
    override fun onItemClick(t: MediaAttachmentsItem, position: Int, extra: Int) {
        val bundle = Bundle()
        val adapter = vpPropertyMedia.adapter as PropertyDetailMediaViewPagerAdapter<*>
        val attachments = adapter.attachments as Serializable
        bundle.putSerializable("com.brilenix.arzepak.MEDIA_LIST", attachments)
        bundle.putInt("com.brilenix.arzepak.MEDIA_LIST_POSITION", position)
        bundle.putString("com.brilenix.arzepak.MEDIA_LIST_LOGO", "NoLogo")
        bundle.putString("com.brilenix.arzepak.MEDIA_LIST_TITLE", tvPropertyTitle.text.toString())
        launchActivity(ZoomImageActivity::class.java, false, bundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        amenitiesAdapter = AmenitiesTagAdapter(null)
        amenitiesAdapter!!.cancelAble = false
        // Amenity tags flow as chips in horizontal rows, each child centred by the gravity
        // resolver, and the last row is laid out with the others.
        rvPropertyAmenities.layoutManager =
            ChipsLayoutManager.newBuilder(context!!)
                .setChildGravity(Gravity.TOP)
                .setScrollingEnabled(true)
                .setGravityResolver {
                    Gravity.CENTER
                }
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
                .withLastRow(true)
                .build()
        rvPropertyAmenities.adapter = amenitiesAdapter
        // Both adapters start with no data; updateRequestStatus supplies their lists later.
        propertyFeatureAdapter = PropertyDetailFeatureAdapter(null, null)
        rvPropertyFeatured.layoutManager = LinearLayoutManager(context)
        rvPropertyFeatured.adapter = propertyFeatureAdapter
    }

    // Hands back a new RequestAddProperty built without reading any of this fragment's views.
    override fun requestStatusUpdate(): RequestAddProperty {
        return RequestAddProperty()
    }

    override fun updateRequestStatus(requestAddProperty: RequestAddProperty) {
        // A location counts as set unless both coordinates are exactly zero, e.g. lat 31.5 with
        // lng 0.0 still shows the map; otherwise the map views keep their layout visibility.
        if (requestAddProperty.lat != 0.0 || requestAddProperty.lng != 0.0) {
            mapPropertyDetail.visibility = View.VISIBLE
            mapRoot.visibility = View.VISIBLE
            val request =
                "https://maps.google.com/maps/api/staticmap?markers=${requestAddProperty.lat},${requestAddProperty.lng}&zoom=18&size=1500x1200&sensor=false&maptype=roadmap&key=YOUR_GOOGLE_MAPS_API_KEY"
            // Picasso fetches a static road map image with a marker at the coordinates at zoom 18
            // into the image view.
            Picasso.get().load(request).into(mapPropertyDetail, null)
            // Opens the location in the Google Maps app
            mapPropertyDetail.setOnClickListener {
                // The click reads the coordinates captured in requestAddProperty, so it opens the
                // location passed to this call.
                val context: Context = activity!!
                val uri = Uri.parse("geo:0,0?q=" + requestAddProperty.lat + "," + requestAddProperty.lng)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // Restricting the intent to the Google Maps package keeps other map apps from
                // handling the geo: query.
                intent.setPackage("com.google.android.apps.maps")
                context.startActivity(intent)
            }
        }
        tvPropertyTitle.text = requestAddProperty.title
        tvPropertyDescription.text = requestAddProperty.description
        // The type text is cleared so the two lookups can build "Type, SubType": the type callback
        // prepends its name and the subtype callback appends ", name". If the subtype answers
        // first, the text is ", Flat", and the type then makes it "House, Flat", so either order
        // gives the same result.
        tvPropertyType.text = ""

        DataClient.getInstance(context!!).db.propertyTypeDao()
            .getPropertyType(requestAddProperty.propertyTypeId, object :
                CompletionListener<PropertyType?> {
                override fun onSuccess(t: PropertyType?) {
                    t?.let { value ->
                        tvPropertyType.text =
                            value.name + (tvPropertyType.text as String)
                    }
                }
            })
        DataClient.getInstance(context!!).db.propertyTypeDao()
            .getSubPropertyType(requestAddProperty.propertySubTypeId, object :
                CompletionListener<SubPropertyType?> {
                override fun onSuccess(t: SubPropertyType?) {
                    t?.let { value ->
                        tvPropertyType.text =
                            (tvPropertyType.text as String) + ", " + value.name
                    }
                }
            })
        // The location line starts as the location name, and the city callback appends ", City" to
        // it, e.g. "Gulberg" becomes "Gulberg, Lahore"; tvCityName gets the city name alone.
        tvPropertyLocation.text = requestAddProperty.locationName
        tvLocationName.text = requestAddProperty.locationName

        DataClient.getInstance(context!!).db.countryStateCityDao()
            .getCity(requestAddProperty.cityId, object : CompletionListener<City?> {
                override fun onSuccess(t: City?) {
                    t?.let { value ->
                        tvCityName.text = value.name
                        tvPropertyLocation.text = (tvPropertyLocation.text as String) +
                                ", " + value.name
                    }
                }
            })

        // The price is formatted by Utility.getStringUnits and prefixed with the PKR currency
        // label.
        tvPropertyPrice.text = "PKR ${Utility.getStringUnits(requestAddProperty.price)}"

        DataClient.getInstance(context!!).db.amenityDao()
            .getAmenity(requestAddProperty.amenities,
                object : CompletionListener<List<Amenity>> {
                    override fun onSuccess(t: List<Amenity>) {
                        // The DAO result is copied into a new ArrayList before the adapter takes
                        // it.
                        val amenities = ArrayList(t)
                        amenitiesAdapter!!.let {
                            it.amenities = amenities
                            it.notifyDataSetChanged()
                        }
                    }
                })

        // A new pager adapter is built on each call with this fragment as its click listener, and
        // the dot indicator is attached only after the adapter is set, so it reads the current
        // page count.
        val adapter = PropertyDetailMediaViewPagerAdapter<MediaAttachmentsItem>(this)
        adapter.attachments = requestAddProperty.mediaAttachments
        vpPropertyMedia.adapter = adapter
        pagerDotIndicator.attachToPager(vpPropertyMedia)

        // The land area is typed in its chosen unit; it is shown from square feet in the unit
        // saved in preferences, falling back to "square-feet" when none has been saved.
        DataClient.getInstance(context!!).db.areaUnitDao()
            .getAreaUnit(requestAddProperty.areaUnitId, object : CompletionListener<AreaUnit?> {
                // The stored land area is multiplied by the square-feet factor of the looked-up
                // unit's slug, and the slug is null when no unit was found; e.g. an area of 5 with
                // a factor of 9 is passed on as 45 square feet.
                override fun onSuccess(t: AreaUnit?) {
                    tvLandArea.text = Parser.getLocalizeDimensionString(
                        requestAddProperty.landArea * Parser.getSquareFeetMultiple(t?.slug),
                        SharedPreferenceUtils.getSelectedArea(context!!)?.slug ?: "square-feet"
                    )
                }
            })

        //Features
        propertyFeatureAdapter!!.let {
            // The features list is replaced with an empty one and refreshed first, so a repeated
            // update does not keep earlier entries.
            val features = arrayListOf<String>()
            it.features = features
            it.notifyDataSetChanged()
            // Each count above zero adds one labelled entry, with an "s" only above one: a bedroom
            // count of 1 gives "1 Room", and 3 gives "3 Rooms".
            if (requestAddProperty.propertyOptions.bedroom > 0)
                it.add(
                    "${requestAddProperty.propertyOptions.bedroom} Room${if (requestAddProperty.propertyOptions.bedroom > 1) "s" else ""}",
                    IconView.Icon.BEDROOM
                )
            if (requestAddProperty.propertyOptions.bathroom > 0)
                it.add(
                    "${requestAddProperty.propertyOptions.bathroom} Bath${if (requestAddProperty.propertyOptions.bathroom > 1) "s" else ""}",
                    IconView.Icon.BATHROOM
                )
            if (requestAddProperty.propertyOptions.kitchen > 0)
                it.add(
                    "${requestAddProperty.propertyOptions.kitchen} Kitchen${if (requestAddProperty.propertyOptions.kitchen > 1) "s" else ""}",
                    IconView.Icon.KITCHEN_STORAGE
                )
            // Floors have no dedicated icon and use IconView.Icon.DEFAULT.
            if (requestAddProperty.propertyOptions.floor > 0)
                it.add(
                    "${requestAddProperty.propertyOptions.floor} Floor${if (requestAddProperty.propertyOptions.floor > 1) "s" else ""}",
                    IconView.Icon.DEFAULT
                )
            // The second refresh shows the entries added since the list was cleared.
            it.notifyDataSetChanged()
        }
    }
}
