package ru.dalvoza.presentation.base.navigation.deep

import android.os.Parcelable

/**
 * A route that travels in a Parcel, e.g. in an Intent's extras; it needs authorization.
 */
interface RouteParcelable : Parcelable, RouteUnit
