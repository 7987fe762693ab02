/*
 * Holds LiveData for the premium product list and for order results, and fills them from
 * PremiumApi calls. Each call runs on Dispatchers.IO inside viewModelScope, then publishes on the
 * scope's main dispatcher with setValue. A caller may pass its own LiveData, which receives the
 * product list in addition to payListData, or receives a non-success order response in place of
 * resultData. A failed request is only logged, so no LiveData is updated.
 */
package vip.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.api.ApiClient
import network.api.PremiumApi
import network.model.MemberInfo
import network.model.OrderResult
import network.model.ProductInfo
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class VipViewModel: ViewModel() {
    // 响应
    var payListData: MutableLiveData<MutableList<ProductInfo>> = MutableLiveData()
        private set

    var orderData: MutableLiveData<MemberInfo> = MutableLiveData()
        private set
    var resultData: MutableLiveData<OrderResult> = MutableLiveData()
        private set

    fun getOrderResult(
        userId:String?,
        token:String?,
        orderId:String?,
        tradeNo:String?,
        resultLiveData:MutableLiveData<OrderResult>?
    ) {
        // Only the non-null arguments become keys, so a call with tradeNo null sends JSON with no
        // tradeNo field at all rather than a null value.
        val body = HashMap< String, String?>()
        userId?.let {
            body["userId"]=it
        }
        token?.let {
            body["token"]=it
        }
        orderId?.let {
            body["orderId"]=it
        }
        tradeNo?.let {
            body["tradeNo"]=it
        }
        val jsonBody = Gson().toJson(body)
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonBody)

        viewModelScope.launch {
            try {
                // 进行网络请求（在IO线程中执行）
                val response = withContext(Dispatchers.IO) {
                    // 创建api实例
                    val myApi = ApiClient.instance.createService(PremiumApi::class.java)
                    // The service is created anew on each call, and the await suspends the
                    // coroutine without blocking the main thread.
                    myApi.createOrder(requestBody)
                }
                // A status of 20000 goes to resultData, and any other status goes only to the
                // caller's LiveData, so the response is dropped when resultLiveData is null.
                if(response.status ==20000){
                    resultData.setValue(response)
                }else{
                    resultLiveData?.setValue(response)
                }
            } catch (e: Exception) {
                // Exceptions are caught here, so observers of either LiveData get no signal that
                // the request failed.
                e.printStackTrace()
                Log.i("请求失败", e.message.toString())
            }
        }
    }

    /**
     * 获取会员支付列表
     */
    fun getVipPayList(payListLiveData:MutableLiveData<MutableList<ProductInfo>>?=null){
        // 使用viewModelScope启动一个协程
        viewModelScope.launch {
            try {
                // 进行网络请求（在IO线程中执行）
                val response = withContext(Dispatchers.IO) {
                    // 创建api实例
                    val myApi = ApiClient.instance.createService(PremiumApi::class.java)
                    myApi.fetchPremiumItems()
                }

                // 请求成功，更新UI（在主线程中执行）
                payListData.setValue(response.data)
                // The optional LiveData receives the same list as payListData, which lets a caller
                // observe its own holder.
                payListLiveData?.setValue(response.data)
            } catch (e: Exception) {
                // 处理异常（例如网络错误）
                e.printStackTrace()
                Log.i("请求失败", e.message.toString())
            }
        }
    }


}
