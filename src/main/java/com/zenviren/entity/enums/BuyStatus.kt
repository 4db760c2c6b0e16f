/*
 * Labels the two purchase states: bought, or awaiting payment.
 */
package com.zenviren.entity.enums

enum class BuyStatus(
   val explain: String
) {

   // 已购买
   ALREADY("已购买"),

   // 待支付
   WAIT_PAYMENT("待支付"),
   ;
}
