/*
 * Lists third-party login sources, each with a Chinese display label.
 */
package com.zenviren.entity.enums

/**
 * 第三方登录来源
 */
enum class OauthSourceType(
   val explain: String
) {

   // 微信
   WE_CHAT("微信"),

   // QQ
   QQ("QQ"),
   ;
}
