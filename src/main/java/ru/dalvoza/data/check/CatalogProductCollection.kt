/*
 * Keeps the catalog product list as a JSON string in SharedPreferences. Every read of products
 * parses the stored string, and assigning products serializes the whole list and overwrites the
 * previous value.
 */
package ru.dalvoza.data.check

import android.content.SharedPreferences
import app.barcode2.CatalogProduct
import com.google.gson.reflect.TypeToken
import json.JsonSerializer

class CatalogProductCollection(
    val sharedPreferences: SharedPreferences,
    val jsonSerializer: JsonSerializer
) {

    /**
     * The JVM getter is renamed productList because otherwise it would have the same JVM signature
     * as the getProducts function below.
     */
    @get:JvmName("productList")
    internal var products: List<CatalogProduct>
        get() = getProducts()
        set(value) {
            val json = jsonSerializer.toJson(value, object : TypeToken<List<CatalogProduct>>() {})
            // commit writes synchronously and blocks the calling thread until the store is
            // updated.
            sharedPreferences.edit().putString(PRODUCTS_KEY, json).commit()
        }

    val preferences: SharedPreferences
        get() = sharedPreferences

    // Stored catalog products, or an empty list when nothing could be read.
    internal fun getProducts(): List<CatalogProduct> {
        val json = sharedPreferences.getString(PRODUCTS_KEY, "[]")
        if (json != null) {
            val list = jsonSerializer.fromJson<List<CatalogProduct>>(
                json,
                object : TypeToken<List<CatalogProduct>>() {
                })
            if (list != null) {
                return list
            }
        }
        return emptyList()
    }

    companion object {
        private const val PRODUCTS_KEY = "ru.dalvoza.CATALOG_PRODUCTS"
    }

}
