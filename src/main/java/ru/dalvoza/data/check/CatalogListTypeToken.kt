package ru.dalvoza.data.check

import app.barcode2.CatalogProduct
import com.google.gson.reflect.TypeToken

/**
 * Gson type of the stored catalog product list.
 */
internal class CatalogListTypeToken : TypeToken<List<CatalogProduct>>()
