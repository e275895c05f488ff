/*
 * Declares two Retrofit calls: createMediaFile posts a FileUploadRequest to a path on the app's
 * server and returns the parsed MediaFileResponse, while uploadFile sends a multipart form to an
 * absolute URL given by the caller.
 */
package ru.dalvoza.data.mediafileupload

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Url

interface MediaFileUploadApi {

    @POST("/api/media-files/")
    suspend fun createMediaFile(@Body fileUploadRequest: FileUploadRequest): MediaFileResponse

    /**
     * The skip headers make BaseUrlInterceptor keep this absolute URL and stop HeadersInterceptor
     * from adding app headers; each interceptor strips its own marker before sending.
     */
    @Multipart
    @POST
    @Headers(
        "X-BaseUrlInterceptor-Skip: true",
        "X-HeadersInterceptor-Skip: true",
    )
    /**
     * Because the return type is Response, non-2xx statuses come back as values instead of
     * exceptions.
     */
    suspend fun uploadFile(
        @Url url: String,
        @PartMap formData: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part("Content-Type") contentType: RequestBody,
        @Part filePart: MultipartBody.Part,
    ): Response<ResponseBody>

}
