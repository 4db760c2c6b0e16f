package com.zenviren.util

import org.springframework.beans.BeanUtils
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Copies every non-null property of this onto the same-named writable property of target; the
 * target keeps its own value where this has none, so an id set before stays.
 */
fun Any.copyAttr(target: Any) {
    for (from in BeanUtils.getPropertyDescriptors(javaClass)) {
        val to = BeanUtils.getPropertyDescriptor(target.javaClass, from.name)?.writeMethod ?: continue
        val value = from.readMethod?.invoke(this) ?: continue
        to.invoke(target, value)
    }
}

fun Date.format(pattern: String): String = SimpleDateFormat(pattern).format(this)
