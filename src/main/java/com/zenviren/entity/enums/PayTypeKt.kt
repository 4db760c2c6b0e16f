@file:JvmName("PayTypeKt")

package com.zenviren.entity.enums

const val WE_CHAT_PAY = "we_chat"
const val ALI_PAY_PAY = "ali_pay"

/**
 * getUri fails for any PayType missing here, so add a key when a new type needs a URI.
 */
val mapping = mapOf(
   PayType.ALI_PAY to ALI_PAY_PAY,
   PayType.WE_CHAT to WE_CHAT_PAY
)
