/*
 * Holds a course section's purchase state: nullable course and section ids, an optional purchase
 * record, and three boolean flags.
 */
package com.zenviren.entity.po

import com.zenviren.entity.CourseSectionBuy

data class CourseSectionBuyInfo(
    var courseId: Long? = null,
    var courseSectionId: Long? = null,
    var courseSectionBuy: CourseSectionBuy?,
    var free: Boolean,
    var buy: Boolean,
    var finalBuy: Boolean
)
