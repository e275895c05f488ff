package ru.dalvoza.domain.cart

import app.checkout.BarcodeCheckUseCase
import app.checkout.CheckDataSource
import app.checkout.CheckProductUseCase
import app.checkout.ClearCheckUseCase
import ru.dalvoza.core.rx.SharedInstanceHolder

class AddPickupNowProductFactory(
	dispatchersProvider: L8.g_2<SharedInstanceHolder>,
	addBarcodeProvider: L8.g_2<BarcodeCheckUseCase>,
	notifyCheckChangedProvider: L8.g_2<ClearCheckUseCase>,
	addCatalogProductProvider: L8.g_2<CheckProductUseCase>,
	addProductToCartProvider: AddProductToCartFactory,
	checkDataSourceProvider: L8.g_2<CheckDataSource>
) : L8.c_2<AddPickupNowProduct> {
	private val dispatchersProvider: d9.a_2<SharedInstanceHolder> = dispatchersProvider
	private val addBarcodeProvider: d9.a_2<BarcodeCheckUseCase> = addBarcodeProvider
	private val notifyCheckChangedProvider: d9.a_2<ClearCheckUseCase> = notifyCheckChangedProvider
	private val addCatalogProductProvider: d9.a_2<CheckProductUseCase> = addCatalogProductProvider
	/**
	 * The parameter is declared as AddProductToCartFactory, so that type must supply
	 * AddProductToCart for this assignment to compile.
	 */
	private val addProductToCartProvider: d9.a_2<AddProductToCart> = addProductToCartProvider
	private val checkDataSourceProvider: d9.a_2<CheckDataSource> = checkDataSourceProvider

	/**
	 * Every call resolves all six providers, so each instance gets whatever the providers yield at
	 * that moment. The argument order must match the constructor.
	 */
	override fun get(): AddPickupNowProduct {
		return AddPickupNowProduct(dispatchersProvider.get(), addBarcodeProvider.get(), notifyCheckChangedProvider.get(), addCatalogProductProvider.get(), addProductToCartProvider.get(), checkDataSourceProvider.get())
	}
}
