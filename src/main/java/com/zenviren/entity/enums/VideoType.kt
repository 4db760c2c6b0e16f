/*
 * Gives BonusDiscount.type its values, each with a Chinese label.
 */
package com.zenviren.entity.enums

/**
 * 视频类型
 */
enum class VideoType(
   val explain: String
) {

   // 课程
   CURRICULUM("课程"),
   ;
}
