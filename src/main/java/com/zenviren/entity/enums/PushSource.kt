/*
 * Gives UserSystemMsg.source its values, each with a Chinese label.
 */
package com.zenviren.entity.enums

/**
 * 推送来源
 */
enum class PushSource(
   val explain: String
) {

   // 视频分享
   VIDEO_SHARE("视频分享"),
   ;
}
