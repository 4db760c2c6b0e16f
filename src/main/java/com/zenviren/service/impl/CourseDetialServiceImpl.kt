/*
 * Registers the course-section service as a Spring bean on BaseServiceImpl with the injected
 * mapper; the empty body adds nothing beyond the inherited calls.
 */
package com.zenviren.service.impl

import com.zenviren.entity.CourseDetial
import com.zenviren.mapper.CourseDetialMapper
import com.zenviren.service.CourseDetialService
import com.rpframework.module.common.bottom.service.impl.BaseServiceImpl
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.stereotype.Service

@Service
class CourseDetialServiceImpl @Autowired constructor(
  internal var m:CourseDetialMapper
):BaseServiceImpl<CourseDetial>(m),CourseDetialService
