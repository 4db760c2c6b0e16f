/*
 * Builds signed Alipay app-payment order strings for several kinds of purchase. Each builder fills
 * an AlipayTradeAppPayModel, sets the product code through defaultValue, attaches the model and
 * notify URL to an AlipayTradeAppPayRequest, has the client's sdkExecute sign it, and wraps the
 * response body in a JsonResp. The builders differ only in how they choose the body and subject
 * text.
 */
package com.zenviren.util

import com.alipay.api.DefaultAlipayClient
import com.alipay.api.domain.AlipayTradeAppPayModel
import com.alipay.api.request.AlipayTradeAppPayRequest
import com.rpframework.core.json.JsonResp
import java.util.UUID

/**
 * Fixed product code that every builder below applies after setting its own fields.
 */
fun AlipayTradeAppPayModel.defaultValue(){
    productCode = "QUICK_MSECURITY_PAY"
}

/**
 * The flag picks the description: true gives the plain tuition text, false gives the
 * group-purchase tuition text. Body and subject always match.
 */
fun livePay1(notifyUrl: String,aliPayClient: DefaultAlipayClient,price:Float,trade_no:String,flag: Boolean):JsonResp<String>{
    //实例化具体请求
    val request = AlipayTradeAppPayRequest()
    /**实例化具体API对应的业务model类，用于构造请求参数*/
    val model = AlipayTradeAppPayModel()

    if(flag){
        model.body = "学费"
        model.subject = "学费"
    }else{
        model.body = "拼团学费"
        model.subject = "拼团学费"
    }

    model.outTradeNo =trade_no
    // An unpaid order expires after thirty minutes.
    model.timeoutExpress = "30m"
    // The amount is sent as Float.toString(), so 12.5f becomes "12.5" and 100f becomes "100.0".
    model.totalAmount = price.toString()
    model.defaultValue()
    request.bizModel = model
    request.notifyUrl = notifyUrl
    //调用接口
    val response = aliPayClient.sdkExecute(request)
    return JsonResp.ok("获取参数成功",response.body)
}

/**
 * Same as livePay1, with a fixed live-course purchase description and no flag.
 */
fun livePay(notifyUrl: String,aliPayClient: DefaultAlipayClient,price:Float,trade_no:String):JsonResp<String>{
    //实例化具体请求
    val request = AlipayTradeAppPayRequest()

    /**实例化具体API对应的业务model类，用于构造请求参数*/
    val model = AlipayTradeAppPayModel()
    model.body = "直播课程购买"
    model.subject = "直播课程购买"
    model.outTradeNo =trade_no
    model.timeoutExpress = "30m"
    model.totalAmount = price.toString()
    model.defaultValue()
    request.bizModel = model
    request.notifyUrl = notifyUrl
    //调用接口
    val response = aliPayClient.sdkExecute(request)
    return JsonResp.ok("获取参数成功",response.body)
}

/**
 * trade_no defaults to a fresh random UUID. Because title comes after it and has no default, a
 * caller must pass title by name to omit trade_no.
 */
fun courseSectionPay(notifyUrl: String, aliPayClient: DefaultAlipayClient, price: Float, trade_no: String = UUID.randomUUID().toString(), title:String): JsonResp<String> {
    //实例化具体请求
    val request = AlipayTradeAppPayRequest()
    /**实例化具体API对应的业务model类，用于构造请求参数*/
    val model = AlipayTradeAppPayModel()
    model.body = title
    model.subject = title
    model.outTradeNo = trade_no
    model.timeoutExpress = "30m"
    model.totalAmount = price.toString()
    model.defaultValue()
    request.bizModel = model
    request.notifyUrl = notifyUrl
    //调用接口
    val response = aliPayClient.sdkExecute(request)
    return JsonResp.ok("获取参数成功", response.body)

}

/**
 * Uses a fixed activity sign-up service-fee description.
 */
fun activityPay(notifyUrl: String,aliPayClient: DefaultAlipayClient,price:Float,trade_no:String):JsonResp<String>{
    //实例化具体请求
    val request = AlipayTradeAppPayRequest()
    /**实例化具体API对应的业务model类，用于构造请求参数*/
    val model = AlipayTradeAppPayModel()
    model.body =     "活动报名服务费"
    model.subject = "活动报名服务费"
    model.outTradeNo =trade_no
    model.timeoutExpress = "30m"
    model.totalAmount = price.toString()
    model.defaultValue()
    request.bizModel = model
    request.notifyUrl = notifyUrl
    //调用接口
    val response = aliPayClient.sdkExecute(request)
    return JsonResp.ok("获取参数成功",response.body)
}

/**
 * The caller's subject is used as both body and subject.
 */
fun rebatePay(notifyUrl: String,aliPayClient: DefaultAlipayClient,price:Float,trade_no:String,subject:String):JsonResp<String>{
    //实例化具体请求
    val request = AlipayTradeAppPayRequest()
    /**实例化具体API对应的业务model类，用于构造请求参数*/
    val model = AlipayTradeAppPayModel()
    model.body =     subject
    model.subject = subject
    model.outTradeNo =trade_no
    model.timeoutExpress = "30m"
    model.totalAmount = price.toString()
    model.defaultValue()
    request.bizModel = model
    request.notifyUrl = notifyUrl
    //调用接口
    val response = aliPayClient.sdkExecute(request)
    return JsonResp.ok("获取参数成功",response.body)
}
