package ru.dalvoza

import android.content.Context
import android.net.ConnectivityManager

/**
 * Access to the device's network state.
 */
class NetworkConnectivity(context: Context) {

    val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}
