/*
 * Builds one object per get() call and picks the recipe by switchId. Ids 0 to 2 combine the
 * instances from two providers into CartImpl, UserLocationInitialAddressFactory or
 * PushCoordinator. Any other id returns the presenter from first after
 * ProvisionChecks.requireProvided. The first constructor takes two binding providers and an
 * explicit id. The second constructor fixes the id at 3 and keeps the module in second, which that
 * branch never reads.
 */
package ru.dalvoza.data.cart

import android.content.SharedPreferences

import binding.BindingProvider
import binding.InstanceFactory

import checks.ProvisionChecks

import modules.AppPresenterProvider
import modules.PresentationModule

import javax.inject.Provider as InstanceProvider

import push.PushCoordinator
import push.PushStore

import ru.dalvoza.customer.presentation.AppPresenter
import ru.dalvoza.domain.address.choose.addressfactory.UserLocationInitialAddressFactory
import ru.dalvoza.geocoder.domain.ReverseGeocode
import ru.dalvoza.location.domain.GetCurrentLocation
import ru.dalvoza.presentation.notification.deferred.DeferredPushScheduler

import serialization.JsonMapper

/**
 * Factory that builds one of several dependencies, chosen by [switchId].
 */
class CartServiceProvider : InstanceFactory<Any> {

    @JvmField
    val switchId: Int

    /**
     * Typed Any because the second constructor stores a PresentationModule here; branches 0 to 2
     * cast it to a provider, so those ids need the first constructor.
     */
    @JvmField
    val second: Any

    @JvmField
    val first: InstanceProvider<*>

    constructor(first: BindingProvider<*>, second: BindingProvider<*>, switchId: Int) {
        this.switchId = switchId
        this.first = first
        this.second = second
    }

    /**
     * Id 3 falls through to the else branch of get.
     */
    constructor(module: PresentationModule, presenterProvider: AppPresenterProvider) {
        switchId = 3
        second = module
        first = presenterProvider
    }

    /**
     * Each call asks the providers again, so whether results are shared depends on those
     * providers.
     */
    override fun get(): Any {
        return when (switchId) {
            0 -> {
                // These casts are unchecked; a provider that yields another type throws
                // ClassCastException here.
                val preferences = first.get() as SharedPreferences
                val jsonMapper = (second as InstanceProvider<*>).get() as JsonMapper
                CartImpl(preferences, jsonMapper)
            }
            1 -> {
                val location = first.get() as GetCurrentLocation
                val reverseGeocode = (second as InstanceProvider<*>).get() as ReverseGeocode
                UserLocationInitialAddressFactory(location, reverseGeocode)
            }
            2 -> {
                val pushStore = first.get() as PushStore
                val scheduler = (second as InstanceProvider<*>).get() as DeferredPushScheduler
                PushCoordinator(pushStore, scheduler)
            }
            else -> {
                val presenter = first.get() as AppPresenter
                ProvisionChecks.requireProvided(presenter)
                presenter
            }
        }
    }
}
