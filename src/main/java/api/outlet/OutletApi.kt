package api.outlet

import io.reactivex.Single as s
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2
import ru.dalvoza.data.common.PagedDto
import ru.dalvoza.data.shop.Outlet
import ru.dalvoza.data.shop.ShopItemDto

/**
 * API for outlets
 */
interface OutletApi {

    /**
     * filter is sent under the name "id"; all three arguments accept null.
     */
    @f_2("api/outlets/")
    fun getOutlets(@t_2("id") filter: String?, @t_2("page") page: Int?,
            @t_2("page_size") pageSize: Int?): s<PagedDto<ShopItemDto>>

    @f_2("api/outlets/{id}/")
    fun getOutlet(@retrofit2.http.Path("id") id: String): s<Outlet>
}
