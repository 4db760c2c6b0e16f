package com.zenviren.service

import com.zenviren.mapper.LiveCourseEnrollMapper

/**
 * 直播课报名
 */
interface LiveCourseEnrollService : LiveCourseEnrollMapper {
    /**
     * Whether the user has enrolled in the course.
     */
    fun isEnroll(courseId: Long, userId: Long): Boolean
}
