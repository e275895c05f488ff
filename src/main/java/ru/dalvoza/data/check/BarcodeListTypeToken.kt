package ru.dalvoza.data.check

import app.barcode2.Barcode
import com.google.gson.reflect.TypeToken

/**
 * Gson type of the stored barcode product list.
 */
internal class BarcodeListTypeToken : TypeToken<List<Barcode>>()
