package com.zenviren.service

import com.zenviren.mapper.CourseDetialMapper

/**
 * 课程小节; adds no queries of its own.
 */
interface CourseDetialService : CourseDetialMapper
