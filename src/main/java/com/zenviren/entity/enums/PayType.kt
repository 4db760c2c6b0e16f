/*
 * Names the payment methods and maps some of them to URI strings through getUri.
 */
package com.zenviren.entity.enums

import com.rpframework.core.json.FailException

enum class PayType(
   val explain: String
){

   // 支付宝支付
   ALI_PAY("支付宝支付"),

   // 微信支付
   WE_CHAT("微信支付"),

   // 余额支付
   BALANCE("余额支付"),

   // 银联支付
   UNION_PAY("银联支付"),
   ;

   /**
    * Only ALI_PAY and WE_CHAT are in mapping, so BALANCE or UNION_PAY throws FailException.
    */
   fun getUri(): String = mapping[this] ?: throw FailException("NO Mapping")
}

const val WE_CHAT_PAY = "we_chat"
const val ALI_PAY_PAY = "ali_pay"

val mapping = mapOf(
   PayType.ALI_PAY to ALI_PAY_PAY,
   PayType.WE_CHAT to WE_CHAT_PAY
)
