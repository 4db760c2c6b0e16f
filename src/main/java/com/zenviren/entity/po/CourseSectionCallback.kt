/*
 * Pairs a course section id with a user id, both annotated as path variables.
 */
package com.zenviren.entity.po

import org.springframework.web.bind.annotation.PathVariable

data class CourseSectionCallback(
    @PathVariable var courseSectionId: Long,
    @PathVariable var userId: Long
)
