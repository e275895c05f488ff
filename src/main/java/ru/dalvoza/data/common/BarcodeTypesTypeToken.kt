package ru.dalvoza.data.common

import com.google.gson.reflect.TypeToken

/**
 * The JSON type of the remote config's barcode type list: a list of BarcodeType names.
 */
class BarcodeTypesTypeToken : TypeToken<List<String>>()
