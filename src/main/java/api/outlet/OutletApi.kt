/*
 * Declares Retrofit endpoints for outlets, each returning an RxJava Single: one lists shop items
 * page by page, the other loads one outlet by its id.
 */
package api.outlet

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.dalvoza.data.common.PagedDto
import ru.dalvoza.data.shop.Outlet
import ru.dalvoza.data.shop.ShopItemDto

/**
 * API for outlets
 */
interface OutletApi {

    /**
     * Retrofit leaves null query arguments out of the URL, so any of these three may be omitted.
     */
    @GET("api/outlets/")
    fun getOutlets(@Query("id") filter: String?, @Query("page") page: Int?,
            @Query("page_size") pageSize: Int?): Single<PagedDto<ShopItemDto>>

    @GET("api/outlets/{id}/")
    fun getOutlet(@retrofit2.http.Path("id") id: String): Single<Outlet>
}
