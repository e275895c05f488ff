package ru.dalvoza.domain.cart

import buildvars.ApplicationInfo
import ru.dalvoza.core.rx.SharedInstanceHolder

/**
 * The retail dependency arrives as its concrete factory rather than a generic provider.
 */
class AddProductToCartApplicationAwareFactory(
	dispatchersProvider: L8.g_2<SharedInstanceHolder>,
	applicationInfoProvider: L8.g_2<ApplicationInfo>,
	addProductToCartProvider: L8.g_2<AddProductToCart>,
	addProductToCartRetailProvider: AddProductToCartRetailFactory
) : L8.c_2<AddProductToCartApplicationAware> {
	private val dispatchersProvider: d9.a_2<SharedInstanceHolder> = dispatchersProvider
	private val applicationInfoProvider: d9.a_2<ApplicationInfo> = applicationInfoProvider
	private val addProductToCartProvider: d9.a_2<AddProductToCart> = addProductToCartProvider
	private val addProductToCartRetailProvider: d9.a_2<AddProductToCartRetail> = addProductToCartRetailProvider

	/**
	 * Each get() resolves all four providers and builds a new instance.
	 */
	override fun get(): AddProductToCartApplicationAware {
		return AddProductToCartApplicationAware(dispatchersProvider.get(), applicationInfoProvider.get(), addProductToCartProvider.get(), addProductToCartRetailProvider.get())
	}

	companion object {
		/**
		 * JvmStatic lets Java call create as a static method on this class without going through
		 * Companion.
		 */
		@JvmStatic
		fun create(dispatchersProvider: L8.g_2<SharedInstanceHolder>, applicationInfoProvider: L8.g_2<ApplicationInfo>, addProductToCartProvider: L8.g_2<AddProductToCart>, addProductToCartRetailProvider: AddProductToCartRetailFactory): AddProductToCartApplicationAwareFactory {
			return AddProductToCartApplicationAwareFactory(dispatchersProvider, applicationInfoProvider, addProductToCartProvider, addProductToCartRetailProvider)
		}
	}
}
