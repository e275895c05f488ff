package ru.dalvoza.presentation.product

import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.catalog.Product

/** The names the product screen's actions use for the product's name and the main-thread scheduler. */
internal val Product.productName: String
    get() = name

internal fun RxSchedulers.ui() = mainThreadScheduler()
