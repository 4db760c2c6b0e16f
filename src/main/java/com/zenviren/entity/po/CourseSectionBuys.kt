/*
 * Extends CourseDetial with one attached section purchase info value.
 */
package com.zenviren.entity.po

import com.zenviren.entity.CourseDetial

data class CourseSectionBuys(
    var courseSectionBuyInfo: CourseSectionBuyInfo
) : CourseDetial()
