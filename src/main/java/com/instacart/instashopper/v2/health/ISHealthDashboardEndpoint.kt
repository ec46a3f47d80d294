/*
 * Declares Retrofit HTTP calls as Flowables. One fetches a page component's JSON using an
 * Authorization header and page and component IDs. The other streams a file from any URL without
 * buffering the body in memory.
 */
package com.instacart.instashopper.v2.health

import io.reactivex.Flowable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ISHealthDashboardEndpoint {
    /**
     * Because of the leading slash, this path resolves from the base URL's host root.
     */
    @GET("/v1/pages/{page_id}/components/{component_id}.json")
    fun getPageComponent(@Header("Authorization") oAuthToken: String,
                         @Path("page_id") pageId: String,
                         @Path("component_id") componentId: String): Flowable<ISHealthDashboardResponse>

    @Streaming
    @GET
    fun cdnDownloadTest(@Url fileLocation: String): Flowable<ResponseBody>
}
