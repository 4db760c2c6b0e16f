/*
 * Wraps a payment info and sets two prohibition flags from its discount settings, both at
 * construction and on every reassignment of paymentInfo.
 */
package com.zenviren.entity.po

import com.zenviren.entity.enums.CourseSectionBonusDeduction
import com.zenviren.entity.enums.PrivilegeDiscountForCourseSection

open class CurriculumPaymentInfoCalculation<T : CurriculumPaymentInfo>(paymentInfo: T, open var prohibitDiscount: Boolean = true, open var prohibitCoupon: Boolean = true) {

    // Reassigning the payment info recomputes the prohibition flags
    var paymentInfo: T = paymentInfo
        set(value) {
            cal(value)
            field = value
        }

    init {
        cal(paymentInfo)
    }

    private fun cal(value: T) {
        // A null setting leaves its flag unchanged, so the flag keeps its constructor default or
        // previous value.
        value.privilegeDiscount?.let { prohibitDiscount = it == PrivilegeDiscountForCourseSection.DEDUCTIBLE }
        value.bonusDeduction?.let { prohibitCoupon = it == CourseSectionBonusDeduction.DEDUCTIBLE }
    }
}
