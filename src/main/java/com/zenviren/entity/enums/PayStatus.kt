package com.zenviren.entity.enums

/**
 * 支付状态
 */
enum class PayStatus(
   val explain: String
) {

   // 未支付
   UNPAID("未支付"),

   // 已支付
   PAID("已支付"),
   ;
}
