/*
 * Dagger-style factory for AddProductToCartApplicationAware that holds one provider per
 * constructor argument and resolves all four on each get(); the static create only builds the
 * factory itself, so callers obtain a factory first and then draw use cases from it.
 */
package ru.dalvoza.domain.cart

import appinfo.ApplicationInfo
import ru.dalvoza.core.rx.RxDispatcher

class AddProductToCartApplicationAwareFactory(
	dispatchersProvider: dagger.internal.Provider<RxDispatcher>,
	applicationInfoProvider: dagger.internal.Provider<ApplicationInfo>,
	addProductToCartProvider: dagger.internal.Provider<AddProductToCart>,
	addProductToCartRetailProvider: AddProductToCartRetailFactory
) : dagger.internal.Factory<AddProductToCartApplicationAware> {
	private val dispatchersProvider: javax.inject.Provider<RxDispatcher> = dispatchersProvider
	private val applicationInfoProvider: javax.inject.Provider<ApplicationInfo> = applicationInfoProvider
	private val addProductToCartProvider: javax.inject.Provider<AddProductToCart> = addProductToCartProvider
	/**
	 * The retail argument arrives as an AddProductToCartRetailFactory and is kept here through its
	 * provider role.
	 */
	private val addProductToCartRetailProvider: javax.inject.Provider<AddProductToCartRetail> = addProductToCartRetailProvider

	override fun get(): AddProductToCartApplicationAware {
		return AddProductToCartApplicationAware(dispatchersProvider.get(), applicationInfoProvider.get(), addProductToCartProvider.get(), addProductToCartRetailProvider.get())
	}

	companion object {
		@JvmStatic
		fun create(dispatchersProvider: dagger.internal.Provider<RxDispatcher>, applicationInfoProvider: dagger.internal.Provider<ApplicationInfo>, addProductToCartProvider: dagger.internal.Provider<AddProductToCart>, addProductToCartRetailProvider: AddProductToCartRetailFactory): AddProductToCartApplicationAwareFactory {
			return AddProductToCartApplicationAwareFactory(dispatchersProvider, applicationInfoProvider, addProductToCartProvider, addProductToCartRetailProvider)
		}
	}
}
