/*
 * Retrofit interface whose methods each issue a GET request for earnings data and emit the parsed
 * JSON body as an RxJava Flowable, filling path segments from their String arguments.
 */
package com.instacart.instashopper.v2.earnings

import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ISEarningsEndpoint {
    @GET("/earnings/day/{date}.json")
    fun earningsDay(@Path("date") date: String,
                    @Query("payment_week") paymentWeek: String): Flowable<ISEarningsDayResponse>

    @GET("/earnings/previous/{prior_to_date}.json")
    fun earningsPrevious(@Path("prior_to_date") priorToDate: String): Flowable<ISEarningsPreviousResponse>


    @GET("/earnings/week/{week_range}.json")
    fun earningsWeek(@Path("week_range") weekRange: String): Flowable<ISWeeklyEarningsInfoResponse>

    /**
     * Overload whose request path carries no week range.
     */
    @GET("/earnings/week.json")
    fun earningsWeek(): Flowable<ISWeeklyEarningsInfoResponse>

}
