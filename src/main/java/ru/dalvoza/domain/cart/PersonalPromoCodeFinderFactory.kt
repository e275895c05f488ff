package ru.dalvoza.domain.cart

class PersonalPromoCodeFinderFactory(
    private val getSavedPromocodes: CartLoaderFactory
) : L8.c_2<PersonalPromoCodeFinder> {

    /**
     * Each call builds a new finder around whatever CartLoaderFactory.get() returns.
     */
    override fun get(): PersonalPromoCodeFinder {
        return PersonalPromoCodeFinder(
            getSavedPromocodes.get()
        )
    }
}
