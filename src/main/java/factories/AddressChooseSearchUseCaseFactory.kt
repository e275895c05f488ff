package factories

import javax.inject.Provider
import ru.dalvoza.domain.address.choose.search.DefaultSuggestionRetrievementStrategy
import ru.dalvoza.geocoder.domain.AddressSearch
import suggestion.AddressChooseSearchUseCase

/**
 * The address chooser's suggestions: the default strategy over the address search. The second
 * argument is the generated factory's switch id and picks nothing here.
 */
class AddressChooseSearchUseCaseFactory(
    private val addressSearch: Provider<AddressSearch>,
    @Suppress("UNUSED_PARAMETER") id: Int,
) : dagger.internal.Factory<AddressChooseSearchUseCase> {
    override fun get(): AddressChooseSearchUseCase = DefaultSuggestionRetrievementStrategy(addressSearch.get())
}
