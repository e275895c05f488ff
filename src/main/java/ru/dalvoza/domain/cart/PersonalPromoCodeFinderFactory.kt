/*
 * Builds a PersonalPromoCodeFinder around whatever CartLoaderFactory's get returns, taken anew on
 * each call.
 */
package ru.dalvoza.domain.cart

class PersonalPromoCodeFinderFactory(
    private val getSavedPromocodes: CartLoaderFactory
) : dagger.internal.Factory<PersonalPromoCodeFinder> {

    override fun get(): PersonalPromoCodeFinder {
        return PersonalPromoCodeFinder(
            getSavedPromocodes.get()
        )
    }
}
