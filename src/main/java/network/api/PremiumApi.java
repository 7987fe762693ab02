package network.api;

import network.model.OrderResult;
import network.model.ProductInfo;

import h.z.d;

import j.y.f_2;
import j.y.o;

import java.util.List;

import okhttp3.RequestBody;

public interface PremiumApi {

    /**
     * Only this call wraps its result in BaseResp; createOrder returns OrderResult without code or
     * message.
     */
    @f_2("members/premium/items")
    Object fetchPremiumItems(d<? super BaseResp<List<ProductInfo>>> continuation);

    @o("premium-member/order/result")
    Object createOrder(@j.y.a RequestBody requestBody, d<? super OrderResult> continuation);
}
