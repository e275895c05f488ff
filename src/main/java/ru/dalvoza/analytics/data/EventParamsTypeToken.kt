/*
 * Captures JsonObject as Gson's target type when stored event parameters are parsed.
 */
package ru.dalvoza.analytics.data

import com.google.gson.reflect.TypeToken

class EventParamsTypeToken : TypeToken<com.google.gson.JsonObject>()
