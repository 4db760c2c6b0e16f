@file:JvmName("CourseSectionCallbackConverterKt")

package com.zenviren.converter

/**
 * This separator splits the user id from the section id in CourseSectionCallback text.
 */
const val SPLIT = "@"
