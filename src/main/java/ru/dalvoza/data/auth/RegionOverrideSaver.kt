/*
 * RxJava Action that stores whether the customer's region was overridden, in the same preferences
 * that hold the saved region.
 */
package ru.dalvoza.data.auth

import io.reactivex.functions.Action

class RegionOverrideSaver(private val repository: AuthRepository,
                          private val regionOverride: Boolean) :
    Action {

    override fun run() {
        val editor = repository.regionHolder.sharedPreferences.edit()
        editor.putBoolean(PREF_CUSTOMER_REGION_OVERRIDEN, regionOverride)
        // commit blocks until the flag is written.
        editor.commit()
    }
}

private const val PREF_CUSTOMER_REGION_OVERRIDEN = "ru.dalvoza.CUSTOMER_REGION_OVERRIDEN"
