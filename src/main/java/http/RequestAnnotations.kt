package http

/*
 * The names the API interfaces use for Retrofit's own annotations, so Retrofit reads them as its own.
 */

typealias GetRequest = retrofit2.http.GET

typealias PostRequest = retrofit2.http.POST

typealias Post = retrofit2.http.POST

typealias PathParam = retrofit2.http.Path

typealias Path = retrofit2.http.Path

typealias QueryParam = retrofit2.http.Query

typealias QueryMapParam = retrofit2.http.QueryMap

typealias BodyParam = retrofit2.http.Body

typealias Body = retrofit2.http.Body
