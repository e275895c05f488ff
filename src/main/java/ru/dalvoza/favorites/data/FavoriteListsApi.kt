/*
 * Declares the REST calls for the customer's favourite lists: paged reads of lists and of one
 * list's products, plus create, rename, delete and adding or removing products. Paged calls take a
 * page number and page_size, and create, rename, add and remove answer with a list response.
 */
package ru.dalvoza.favorites.data

import http.Body
import http.GetRequest
import http.Path
import http.Post
import http.QueryParam
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.PATCH

interface FavoriteListsApi {

    @GetRequest("api/favorite-lists/")
    fun getFavoriteLists(
        @QueryParam("page") page: Int,
        @QueryParam("page_size") size: Int,
    ): Single<FavoriteListsPageResponse>

    @GetRequest("api/favorite-lists/{id}/")
    fun getFavoriteList(@Path("id") listId: String): Single<FavoriteListResponse>

    @Post("api/favorite-lists/")
    fun createFavoriteList(@Body request: FavoriteListNameRequest): Single<FavoriteListResponse>

    /**
     * The body carries only the new name.
     */
    @PATCH("api/favorite-lists/{id}/")
    fun renameFavoriteList(
        @Path("id") listId: String,
        @Body request: FavoriteListNameRequest,
    ): Single<FavoriteListResponse>

    /**
     * Answers with no body, so callers get no list back.
     */
    @DELETE("api/favorite-lists/{id}/")
    fun deleteFavoriteList(@Path("id") listId: String): Completable

    @GetRequest("api/favorite-lists/{id}/products/")
    fun getFavoriteListProducts(
        @Path("id") listId: String,
        @QueryParam("page") page: Int,
        @QueryParam("page_size") size: Int,
    ): Single<FavoriteListProductsPageResponse>

    /**
     * The body holds product ids, and the answer is the list response that the repository turns
     * into a FavoriteList.
     */
    @Post("api/favorite-lists/{id}/add-products/")
    fun addProducts(
        @Path("id") listId: String,
        @Body request: FavoriteListProductsRequest,
    ): Single<FavoriteListResponse>

    @Post("api/favorite-lists/{id}/remove-products/")
    fun removeProducts(
        @Path("id") listId: String,
        @Body request: FavoriteListProductsRequest,
    ): Single<FavoriteListResponse>
}
