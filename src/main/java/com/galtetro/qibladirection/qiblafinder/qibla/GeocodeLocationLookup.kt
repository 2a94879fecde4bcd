/*
 * Looks up the locality and country of one coordinate with the platform Geocoder and returns them
 * as "locality, country", also storing the geocoder and address list in the caller's Ref holders.
 */
package com.galtetro.qibladirection.qiblafinder.qibla

import android.location.Address
import android.location.Geocoder

import java.util.Locale

import kotlin.jvm.internal.Ref

internal class GeocodeLocationLookup(
    private val geocoder: Ref.ObjectRef<Geocoder>,
    private val fragment: CompassFragment,
    private val addresses: Ref.ObjectRef<MutableList<Address>>,
    private val latitude: Double,
    private val longitude: Double
) : () -> String {
    /**
     * Any failure, such as a detached fragment or an empty result list, yields "address" instead.
     */
    override fun invoke(): String = try {
        geocoder.element = Geocoder(fragment.requireContext(), Locale.getDefault())
        addresses.element = geocoder.element!!.getFromLocation(latitude, longitude, 1)!!
            .filterNotNull()
            .toMutableList()
        addresses.element!![0].locality.toString() + ", " + addresses.element!![0].countryName
    } catch (e: Exception) {
        "address"
    }
}
