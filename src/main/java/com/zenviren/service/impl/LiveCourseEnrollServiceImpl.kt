/*
 * Registers the enrollment service as a Spring bean on BaseServiceImpl and answers whether a user
 * is enrolled in a course.
 */
package com.zenviren.service.impl

import com.zenviren.entity.LiveCourseEnroll
import com.zenviren.mapper.LiveCourseEnrollMapper
import com.zenviren.service.LiveCourseEnrollService
import com.rpframework.module.common.bottom.service.impl.BaseServiceImpl
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.stereotype.Service

@Service
class LiveCourseEnrollServiceImpl @Autowired constructor(
  internal var m:LiveCourseEnrollMapper
):BaseServiceImpl<LiveCourseEnroll>(m),LiveCourseEnrollService {
  /**
   * Counts enrollments matching both course and user, so a single row or duplicates give true, and
   * zero gives false.
   */
  override fun isEnroll(courseId: Long, userId: Long): Boolean = selectCount(LiveCourseEnroll().also {
    it.liveCourseId = courseId
    it.userId = userId
  }) > 0
}
