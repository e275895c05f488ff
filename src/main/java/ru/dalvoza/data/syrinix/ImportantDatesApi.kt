/*
 * Retrofit suspend declarations for a customer's important dates: list them, list the date types,
 * create one from a request body and delete one by id.
 */
package ru.dalvoza.data.syrinix

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import ru.dalvoza.data.common.PagedDto

interface ImportantDatesApi {

    /**
     * The query is fixed in the path, so one request returns at most 1000 dates with no paging by
     * callers.
     */
    @GET("/api/customer-important-dates/?page_size=1000")
    suspend fun getImportantDates(): PagedDto<ImportantDateResponse>

    @GET("/api/customer-important-date-types/")
    suspend fun getImportantDateTypes(): PagedDto<ImportantDateTypeResponse>

    @POST("/api/customer-important-dates/")
    suspend fun createImportantDate(@Body request: ImportantDateRequest)

    @DELETE("/api/customer-important-dates/{id}/")
    suspend fun deleteImportantDate(@Path("id") importantDate: String)
}
