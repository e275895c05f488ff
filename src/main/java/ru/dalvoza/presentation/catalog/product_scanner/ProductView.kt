/*
 * Scanner screen view that adds nothing to BaseScannerView beyond construction.
 */
package ru.dalvoza.presentation.catalog.product_scanner

import android.content.Context

import ru.dalvoza.presentation.base.BaseScannerView

class ProductView(context: Context) : BaseScannerView(context)
