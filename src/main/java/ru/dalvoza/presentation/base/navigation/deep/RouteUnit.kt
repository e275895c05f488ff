package ru.dalvoza.presentation.base.navigation.deep

import android.os.Parcelable

/**
 * A route that opens only for an authorized user: while nobody is signed in, the main screen's
 * RouteUnitHost takes it and offers authorization first. It travels in Intents with its source, so
 * navigation can resume after sign-in.
 */
interface RouteUnit : Parcelable {
    /**
     * Where such a route came from; Route.RouteSource is one.
     */
    interface Source : Parcelable
}
