/*
 * Reads the customer's saved region as JSON from shared preferences and turns it into the domain
 * GeoArea.
 */
package ru.dalvoza.data.auth

import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import json.JsonSerializer
import ru.dalvoza.domain.auth.GeoArea

class RegionHolder(
    val sharedPreferences: SharedPreferences,
    val jsonSerializer: JsonSerializer
) {

    fun getRegion(): GeoArea? {
        // When nothing has been saved, this returns null rather than a default region.
        val regionJson = sharedPreferences.getString(PREF_CUSTOMER_REGION, null) ?: return null
        return jsonSerializer.fromJson(regionJson, object : TypeToken<Region>() {}).toDomain()
    }
}

private const val PREF_CUSTOMER_REGION = "ru.dalvoza.CUSTOMER_REGION"
