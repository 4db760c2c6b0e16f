/*
 * Turns a "userId@sectionId" string into a CourseSectionCallback, throwing RuntimeException when
 * the input is null or has too few parts.
 */
package com.zenviren.converter

import com.zenviren.entity.po.CourseSectionCallback
import org.springframework.core.convert.converter.Converter

const val SPLIT = "@"

class CourseSectionCallbackConverter : Converter<String, CourseSectionCallback> {
    override fun convert(source: String?): CourseSectionCallback {
        source?.let {
            val list = source.split(SPLIT)
            // Parts beyond the second are ignored.
            return if (list.size < 2) {
                throw RuntimeException("参数数量错误")
            } else {
                val userId = list[0].toLong()
                val sectionId = list[1].toLong()

                // The constructor takes sectionId first, so "5@9" gives sectionId 9 and userId 5.
                CourseSectionCallback(sectionId, userId)
            }
        }
        // Reached only for null input.
        throw RuntimeException("参数为空")
    }

}
