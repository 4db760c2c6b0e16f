package com.zenviren.entity.po

import com.zenviren.entity.User

/**
 * The users whose live courses stand in one classify.
 */
data class LiveCourseUser(
    var classifyId: Long? = null,
    var users: List<User>? = null
)
