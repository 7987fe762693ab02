/*
 * Retrofit endpoints for premium plans: a suspend GET for the plan list wrapped in BaseResp, and a
 * suspend POST sending an order body.
 */
package network.api

import network.model.OrderResult
import network.model.ProductInfo
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PremiumApi {

    @GET("members/premium/items")
    suspend fun fetchPremiumItems(): BaseResp<MutableList<ProductInfo>>

    @POST("premium-member/order/result")
    suspend fun createOrder(@Body requestBody: RequestBody): OrderResult
}
