package com.zenviren.entity

import com.rpframework.module.common.bottom.entity.Base

/**
 * A user's comment on a course video.
 */
data class LiveCourseComment(

        var videoId: Long? = null, // 视频id

        var userId: Long? = null, // 评论用户id

        var content: String? = null // 内容

) : Base()
