/*
 * Dagger-style factory for AddPickupNowProduct that keeps one provider per constructor argument
 * and resolves them all on each get(), so every call yields a new use case whose dependencies come
 * from whatever scope each provider applies.
 */
package ru.dalvoza.domain.cart

import app.checkout.BarcodeCheckUseCase
import app.checkout.CheckDataSource
import app.checkout.CheckProductUseCase
import app.checkout.ClearCheckUseCase
import ru.dalvoza.core.rx.SharedInstanceHolder

class AddPickupNowProductFactory(
	dispatchersProvider: dagger.internal.Provider<SharedInstanceHolder>,
	addBarcodeProvider: dagger.internal.Provider<BarcodeCheckUseCase>,
	notifyCheckChangedProvider: dagger.internal.Provider<ClearCheckUseCase>,
	addCatalogProductProvider: dagger.internal.Provider<CheckProductUseCase>,
	addProductToCartProvider: AddProductToCartFactory,
	checkDataSourceProvider: dagger.internal.Provider<CheckDataSource>
) : dagger.internal.Factory<AddPickupNowProduct> {
	/**
	 * Constructor parameters are stored under the javax.inject.Provider supertype; the
	 * AddProductToCartFactory argument is accepted here as a provider of AddProductToCart.
	 */
	private val dispatchersProvider: javax.inject.Provider<SharedInstanceHolder> = dispatchersProvider
	private val addBarcodeProvider: javax.inject.Provider<BarcodeCheckUseCase> = addBarcodeProvider
	private val notifyCheckChangedProvider: javax.inject.Provider<ClearCheckUseCase> = notifyCheckChangedProvider
	private val addCatalogProductProvider: javax.inject.Provider<CheckProductUseCase> = addCatalogProductProvider
	private val addProductToCartProvider: javax.inject.Provider<AddProductToCart> = addProductToCartProvider
	private val checkDataSourceProvider: javax.inject.Provider<CheckDataSource> = checkDataSourceProvider

	override fun get(): AddPickupNowProduct {
		// Argument order must match the AddPickupNowProduct constructor: dispatchers, barcode,
		// check-changed notifier, catalog product, add-to-cart, check data source.
		return AddPickupNowProduct(dispatchersProvider.get(), addBarcodeProvider.get(), notifyCheckChangedProvider.get(), addCatalogProductProvider.get(), addProductToCartProvider.get(), checkDataSourceProvider.get())
	}
}
