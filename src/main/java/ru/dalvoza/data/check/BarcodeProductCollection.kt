/*
 * Reads the barcode product list, which is stored as a JSON string in SharedPreferences. There is
 * no setter, and both accessors delegate to the constructor fields, so each read of products
 * parses the stored string again.
 */
package ru.dalvoza.data.check

import android.content.SharedPreferences
import app.barcode2.Barcode
import com.google.gson.reflect.TypeToken
import json.JsonSerializer

class BarcodeProductCollection(
    val sharedPreferences: SharedPreferences,
    val jsonSerializer: JsonSerializer
) {

    @get:JvmName("productList")
    internal val products: List<Barcode>
        get() = getProducts()

    val preferences: SharedPreferences
        get() = sharedPreferences

    // Stored barcode products, or an empty list when nothing could be read.
    internal fun getProducts(): List<Barcode> {
        // When the key is missing, the default "[]" is used, so an unset store is parsed like an
        // empty JSON array rather than falling through to the fallback.
        val json = sharedPreferences.getString(BARCODE_PRODUCTS_KEY, "[]")
        if (json != null) {
            val list = jsonSerializer.fromJson<List<Barcode>>(
                json,
                object : TypeToken<List<Barcode>>() {
                })
            if (list != null) {
                return list
            }
        }
        return emptyList()
    }

    companion object {
        private const val BARCODE_PRODUCTS_KEY = "ru.dalvoza.BARCODE_PRODUCTS"
    }

}
