package com.zenviren.entity.enums

/**
 * 直播课状态
 */
enum class LiveStatus(
   val explain: String
) {

   // 未开始
   NOT_STARTED("未开始"),

   // 直播中
   LIVING("直播中"),

   // 已结束
   FINISHED("已结束"),
   ;
}
