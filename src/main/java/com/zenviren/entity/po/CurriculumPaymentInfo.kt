package com.zenviren.entity.po

import com.zenviren.entity.enums.CourseSectionBonusDeduction
import com.zenviren.entity.enums.PrivilegeDiscountForCourseSection
import com.rpframework.module.common.bottom.entity.Base

/**
 * 课程购买
 */
open class CurriculumPaymentInfo(


    /**
     * 折扣券抵扣
     */
    var privilegeDiscount: PrivilegeDiscountForCourseSection? = null,


    /**
     * 奖励金抵扣
     */
    var bonusDeduction: CourseSectionBonusDeduction? = null,


    var rebate: Float? = null,


    /**
     * 标题
     */
    var title: String? = null,


    /**
     * 支付金额
     */
    var payment: Float? = null,

    /**
     * 原价
     */
    var start: Float? = null,


    /**
     * 使用奖励金抵扣的金额
     */
    var bonusDiscount: Float? = null

) : Base()
