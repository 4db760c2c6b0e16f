/*
 * Adapts the converter to the JavaBeans editor API, so setting text sets value.
 */
package com.zenviren.converter

import java.beans.PropertyEditorSupport

class CourseSectionCallbackPropertyEditorSupport : PropertyEditorSupport() {

    override fun setAsText(text: String?) {
        // Null text leaves value unchanged; malformed text throws from the converter.
        text?.let {
            value = CourseSectionCallbackConverter().convert(text)
        }
    }
}
