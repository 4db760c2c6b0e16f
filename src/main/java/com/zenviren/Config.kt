/*
 * Derives payment URLs from the inherited apiHost. Every property is a getter, so each read
 * recomputes it from the current apiHost. Each page URL appends a route and the order number to
 * payReturnUrl, and apiHostNo strips every "/api/json" from apiHost.
 */
package com.zenviren

import com.zenviren.entity.enums.PayType
import com.rpframework.module.common.bottom.entity.enums.RequestType

/**
 * 参数配置类的子类
 * @属性 {payReturnUrl} 支付回调地址
 */
open class Config : com.rpframework.module.common.config.Config() {

    /**
     * @属性 {apiHostNo} 去除后缀"/api/json"的接口地址
     * @属性 {paymentCallback} 返回支付回调路由  RequestType.API.uriFix + "/payment/callback"
     */
    /** 返回支付回调路由 */
    val payReturnUrl: String get() = "$apiHost/page/pay"

    /** 去除"/api/json"后的接口地址 */
    val apiHostNo: String get() = apiHost.replace("/api/json", "")

    /** 返回支付回调路由 */
    val paymentCallback: String get() = "${RequestType.API.uriFix}/payment/callback"

    /**
     * 统一支付
     */
    fun unifyPaySuccessPageUrl(orderNumber: String): String {

        // For orderNumber "A1" this yields apiHost + "/page/pay/unify/pay/success/A1".
        return "$payReturnUrl/unify/pay/success/$orderNumber"
    }

    /**
     * 充值支付回调地址
     */
    fun rechargePayCallbackUrl(order: String, payType: PayType): String {

        // Both order and payType are embedded as text; payType contributes its toString form.
        return "$payReturnUrl/recharge/complete/callback/$order/$payType"
    }


    /**
     * 租车订单支付成功地址
     */
    fun carOrderPaySuccessUrl(orderNumber: String): String {

        return "$payReturnUrl/car/order/pay/success/$orderNumber"
    }

    /**
     * 租车订单用户支付回调地址
     */
    fun carOrderPayCallbackUrl(orderNumber: String, payType: PayType): String {

        return "$payReturnUrl//rent/car/order/pay/callback/$orderNumber/$payType"
    }

}
