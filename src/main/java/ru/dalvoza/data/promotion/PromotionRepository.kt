/*
 * Turns promotion-service responses into domain objects and keeps a little local banner state.
 * Banner places for a group come from a suspend call wrapped in safeApiCallWithDispatcher, which
 * returns a Result2. Promo codes and promotions come back as RxJava Singles built by
 * network.prepareRequest and subscribed on the io scheduler. Each successful promo-code
 * registration is pushed to the PublishSubject behind observeUpdates. Banner-place interactions
 * and viewed banner ids live in key-value storage through ObjectPref delegates, and the banner
 * history is mirrored into a StateFlow that is refreshed after each write.
 */
package ru.dalvoza.data.promotion

import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.core.rx.RxSchedulers2
import ru.dalvoza.data.common.mapImage
import ru.dalvoza.data.network.Network
import ru.dalvoza.data.network.callAdapter.safeApiCallWithDispatcher
import ru.dalvoza.data.network.joinWithComma
import ru.dalvoza.data.storage.KeyValueStorage
import ru.dalvoza.data.storage.ObjectPref
import ru.dalvoza.domain.NotFoundException
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.common.Page
import ru.dalvoza.domain.promotion.Banner
import ru.dalvoza.domain.promotion.BannerBadge
import ru.dalvoza.domain.promotion.BannerData
import ru.dalvoza.domain.promotion.BannerGroupName
import ru.dalvoza.domain.promotion.BannerPlace
import ru.dalvoza.domain.promotion.BannerNavigationItem
import ru.dalvoza.domain.promotion.BannerPlaceLayout
import ru.dalvoza.domain.promotion.HeadLine
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.domain.promotion.ProductSliderOptions
import ru.dalvoza.domain.promotion.PromoCode
import ru.dalvoza.domain.promotion.PromoCodeRegistered
import ru.dalvoza.domain.promotion.Promotion
import ru.dalvoza.domain.promotion.PromotionDataSource
import textutils.digitsOrNull

class PromotionRepository(
    private val dispatchers: RxSchedulers2,
    private val rxSchedulers: RxSchedulers,
    private val network: Network,
    private val promotionApi: PromotionApi,
    private val keyValueStorage: KeyValueStorage
) : PromotionDataSource {

    /**
     * A hot subject with no replay, so a subscriber only receives registrations made after it
     * subscribed.
     */
    private val promoCodeEvents = PublishSubject.create<PromoCodeRegistered>()

    /**
     * subscribeOn only moves the subscription onto io; each event arrives on the thread that runs
     * doOnSuccess in registerPromoCode.
     */
    override fun observeUpdates(): Observable<PromoCodeRegistered> = promoCodeEvents.subscribeOn(rxSchedulers.io())

    /**
     * The whole list is read from and written back to keyValueStorage under this key through the
     * delegate, using the Gson TypeToken for its element type, and is empty when nothing is
     * stored.
     */
    private var bannerPlaceInteractions by ObjectPref<List<BannerPlaceInteraction>>(
        keyValueStorage,
        object : TypeToken<List<BannerPlaceInteraction>>() {},
        "interacted_banner_places",
        emptyList()
    )

    /**
     * Banner ids in order of first addition, because distinct in addToBannerHistory keeps the
     * earliest occurrence.
     */
    private var bannerHistory by ObjectPref<List<String>>(
        keyValueStorage,
        object : TypeToken<List<String>>() {},
        "banner_history",
        emptyList()
    )
    /**
     * This must stay below bannerHistory: property initializers run in order, and
     * readBannerHistory needs that delegate to be set up already.
     */
    private val bannerHistoryFlow = MutableStateFlow(readBannerHistory())

    /**
     * A missing description becomes "", and "{br}" placeholders become newlines. Missing items
     * give an empty list, and a missing layout gives null.
     */
    override suspend fun getBannerPlacesForGroup(name: BannerGroupName): Result2<List<BannerPlace>> {
        return safeApiCallWithDispatcher(dispatchers) {
            promotionApi.getBannerPlaces(name.name).map { place ->
                BannerPlace(
                    place.name,
                    place.description?.replace("{br}", "\n") ?: "",
                    place.items?.map { item ->
                        mapBannerItem(item)
                    }?.toImmutableList() ?: persistentListOf(),
                    place.mobileSize,
                    place.desktopSize,
                    place.layout?.let { dto -> mapLayout(dto) },
                    when {
                        // State matching ignores case, so "Carousel" maps to CAROUSEL, and any
                        // value not listed falls back to SINGLE.
                        place.state.equals("single", ignoreCase = true) -> BannerPlace.PlaceType.SINGLE
                        place.state.equals("carousel", ignoreCase = true) -> BannerPlace.PlaceType.CAROUSEL
                        place.state.equals("slider", ignoreCase = true) -> BannerPlace.PlaceType.SLIDER
                        place.state.equals("tags", ignoreCase = true) -> BannerPlace.PlaceType.TAGS
                        place.state.equals("stories", ignoreCase = true) -> BannerPlace.PlaceType.STORIES
                        place.state.equals("products_slider", ignoreCase = true) -> BannerPlace.PlaceType.PRODUCTS_SLIDER
                        place.state.equals("four_columns_tails", ignoreCase = true) -> BannerPlace.PlaceType.FOUR_COLUMNS_TAILS
                        place.state.equals("three_columns_tails", ignoreCase = true) -> BannerPlace.PlaceType.THREE_COLUMNS_TAILS
                        place.state.equals("four_columns_slider", ignoreCase = true) -> BannerPlace.PlaceType.FOUR_COLUMNS_SLIDER
                        place.state.equals("three_columns_slider", ignoreCase = true) -> BannerPlace.PlaceType.THREE_COLUMNS_SLIDER

                        place.state.equals("small_slider", ignoreCase = true) -> BannerPlace.PlaceType.SMALL_SLIDER
                        else -> BannerPlace.PlaceType.SINGLE
                    }
                )
            }
        }
    }

    /**
     * Unlike the place state, the type is matched case-sensitively, so "link" becomes
     * Other("link"). PAGE reads pageId, with "" when it is absent, and every other action reads
     * value.
     */
    private fun mapBannerItem(item: BannerResponse): Banner {
        val action = when (item.type) {
            "LINK" -> Banner.Action.Link(item.value)
            "PAGE" -> Banner.Action.Page(item.pageId ?: "")
            "PRODUCT" -> Banner.Action.Product(item.value)
            "PRODUCT_CATEGORY" -> Banner.Action.ProductCategory(item.value)
            "WEBVIEW" -> Banner.Action.WebView(item.value)
            "PROMOTION" -> Banner.Action.Promotion(item.value)
            else -> Banner.Action.Other(item.type)
        }
        // A missing subtitle becomes "", and badge and settings stay null when absent. Inside them
        // the badge label and the settings button are optional as well.
        return Banner(
            item.id,
            mapImage(item.image),
            action,
            item.title,
            item.subtitle ?: "",
            item.badge?.let { badge ->
                BannerBadge(badge.label?.let { BannerBadge.Label(it.text) }, badge.value)
            },
            item.settings?.let { Banner.Settings(it.button?.name?.let { name -> Banner.Settings.Button(name) }, it.duration) }
        )
    }

    private fun mapLayout(dto: BannerPlaceLayoutResponse): BannerData {
        // Each digit of the string becomes a separate number
        val digits = dto.digits?.digitsOrNull()?.toList()?.map { it.toString().toInt() } ?: emptyList()
        // The header exists only when the response has one, with a missing title or subtitle
        // becoming "".
        val header = dto.header?.let { HeadLine(it.title ?: "", it.subtitle ?: "") }
        val button = dto.button
        // With no button the type is null, so the navigation type is Empty.
        val buttonAction = when (button?.type) {
            "LINK" -> Banner.Type.Link(button?.value ?: "")
            "PRODUCT_CATEGORY" -> Banner.Type.Brand(button?.value ?: "")
            "WEBVIEW" -> Banner.Type.Site(button?.value ?: "")
            "PROMOTION" -> Banner.Type.Promotion(button?.value ?: "")
            else -> Banner.Type.Empty
        }
        val counter = dto.counter
        // Text wins over defaultText, and "" is used when neither is present or there is no
        // counter.
        val counterText = counter?.text ?: counter?.defaultText ?: ""
        // A missing counter, a missing amount or a null digitsOrNull result all give 0.
        val counterAmount = counter?.amount?.digitsOrNull()?.toInt() ?: 0
        // A column count of 3 maps to Wide and 4 to Narrow; any other count, or none, leaves the
        // layout null.
        val columns = when (dto.columns) {
            3 -> BannerPlaceLayout.Wide
            4 -> BannerPlaceLayout.Narrow
            else -> null
        }
        // A navigation item is always built, so with no button it holds empty text, Type.Empty and
        // an empty value.
        return BannerData(
            digits,
            dto.title ?: "",
            header,
            BannerNavigationItem(button?.text ?: "", buttonAction, button?.value ?: ""),
            ProductSliderOptions(counterText, counterAmount),
            columns
        )
    }

    /**
     * The Page keeps the server's total next to the mapped items so callers can tell when paging
     * is done.
     */
    override fun getPromoCodes(page: Int, pageSize: Int): Single<Page<PromoCode>> {
        return network.prepareRequest(promotionApi.getPromoCodes(page, pageSize))
            .map { dto -> Page(dto.items.map { it.toPromoCode() }, dto.total) }
            .subscribeOn(rxSchedulers.io())
    }

    override fun getPromotions(page: Int, pageSize: Int): Single<Page<Promotion>> {
        return network.prepareRequest(promotionApi.getPromotions(page, pageSize))
            .map { dto -> Page(dto.items.map { it.toPromotion() }, dto.total) }
            .subscribeOn(rxSchedulers.io())
    }

    override fun getPromotion(promotionId: String): Single<Promotion> {
        return network.prepareRequest(promotionApi.getPromotion(promotionId))
            .map(PromotionResponse::toPromotion)
            .subscribeOn(rxSchedulers.io())
    }

    override fun getPersonalPromotion(promotionId: String): Single<PersonalPromotion> {
        return network.prepareRequest(promotionApi.getPersonalPromotion(promotionId))
            .map(PersonalPromotionResponse::toPersonalPromotion)
            .subscribeOn(rxSchedulers.io())
    }

    override fun getPromotionPromoCode(promotionId: String): Single<PromoCode> {
        // The endpoint returns a page, but only its first promo code is used. An empty page fails
        // the Single with NotFoundException.
        return network.prepareRequest(promotionApi.getPromotionPromoCode(promotionId))
            .map { dto -> Page(dto.items.map { it.toPromoCode() }, dto.total) }
            .map { it.items.firstOrNull() ?: throw NotFoundException("") }
            .subscribeOn(rxSchedulers.io())
    }

    override fun registerPromoCode(promotionId: String): Single<PromoCode> {
        // doOnSuccess emits before the subscriber sees the result. A failed request emits nothing.
        return network.prepareRequest(promotionApi.registerPromoCode(promotionId))
            .map(PromoCodeResponse::toPromoCode)
            .doOnSuccess { promoCodeEvents.onNext(PromoCodeRegistered(promotionId, it)) }
            .subscribeOn(rxSchedulers.io())
    }

    override fun getPromoCode(promoCodeId: String): Single<PromoCode> {
        return network.prepareRequest(promotionApi.getPromoCode(promoCodeId))
            .map(PromoCodeResponse::toPromoCode)
            .subscribeOn(rxSchedulers.io())
    }

    override fun getProductsPromotions(productsIds: ArrayList<String>): Single<List<PersonalPromotion>> {
        // An empty id list returns an empty result right away without making a request.
        if (productsIds.isEmpty()) return Single.just(emptyList())

        // All ids are passed to the API as one comma-joined argument.
        val commaList = productsIds.joinWithComma()
        return network.prepareRequest(promotionApi.getProductsPromotions(commaList))
            .map { it.map { promo -> promo.toPersonalPromotion() } }
            .subscribeOn(rxSchedulers.io())
    }

    override fun getPromotionsProduct(productId: String): Single<List<PersonalPromotion>> {
        return network.prepareRequest(promotionApi.getPromotionsProduct(productId))
            .map { it.map { promo -> promo.toPersonalPromotion() } }
            .subscribeOn(rxSchedulers.io())
    }

    override fun hasBannerPlaceInteraction(bannerPlace: BannerPlace): Boolean {
        // A place the mapper turns into null counts as not interacted. Otherwise the stored list
        // is checked by equality.
        return BannerPlaceInteractionMapper.toInteraction(bannerPlace)
            ?.let { bannerPlaceInteractions.contains(it) } == true
    }

    override fun addBannerPlaceInteraction(bannerPlace: BannerPlace) {
        BannerPlaceInteractionMapper.toInteraction(bannerPlace)?.let {
            // This rewrites the whole stored list. distinct keeps it free of duplicates, so adding
            // the same place twice stores it once.
            bannerPlaceInteractions = (bannerPlaceInteractions + it).distinct()
        }
    }

    override fun addToBannerHistory(bannerId: String) {
        // Re-adding a known id leaves the list as it was but still writes it back. The StateFlow
        // then ignores the equal value, so collectors are not notified.
        bannerHistory = (bannerHistory + bannerId).distinct()
        // The flow gets the value just written to storage, so it matches what getBannerHistoryIds
        // returns.
        bannerHistoryFlow.value = readBannerHistory()
    }

    override fun getBannerHistoryIds(): List<String> {
        return readBannerHistory()
    }

    /**
     * Returned as a read-only StateFlow; only addToBannerHistory changes its value.
     */
    override fun getBannerHistoryState(): StateFlow<List<String>> {
        return bannerHistoryFlow
    }

    private fun readBannerHistory(): List<String> {
        return bannerHistory
    }

}
