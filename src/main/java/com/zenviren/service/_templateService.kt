/*
 * Helpers for course purchase and enrollment: filtering mapped lists, reading price and purchase
 * flags, mapping a user's gift total to a rebate rate, resolving a course or subsection to its
 * course, title and price, working out how much of a price a user's red envelopes cover, and
 * inserting an enrollment. redEnvelopeDeductionMoney first calls curriculumPrice, then lets the
 * configured deduction policy choose which discounts are queried and whether they are deleted.
 * join checks that the course exists and that no matching enrollment exists before it inserts.
 */
package com.zenviren.service

import com.zenviren.bestpay.constants.RebateConstants
import com.zenviren.entity.BonusDiscount
import com.zenviren.entity.CourseDetial
import com.zenviren.entity.CourseSectionBuy
import com.zenviren.entity.LiveCourseEnroll
import com.zenviren.entity.LiveCourses
import com.zenviren.entity.UserInfo
import com.zenviren.entity.enums.BuyStatus
import com.zenviren.entity.enums.CourseSectionBonusDeduction
import com.zenviren.entity.enums.VideoType
import com.rpframework.core.json.FailException
import com.rpframework.core.json.ParameterException
import com.rpframework.utils.toFixed

/**
 * Maps each element in order and keeps only the non-null results.
 */
fun <T: Any, V: Any>List<T>.eachVal(body: (T) -> V?): List<V> {
    return fold(listOf()) { ls, o ->
        val value = body(o)
        if (value == null) {
            ls
        } else {
            ls + value
        }
    }
}

fun <T: Any, V: Any>Array<T>.eachVal(body: (T) -> V?): List<V> {
    return toList().eachVal(body)
}

/**
 * A null price counts as 0.
 */
val CourseDetial.buyPrice: Float get() = price ?: 0F

/**
 * A null receiver gives false, because the safe call compares null with ALREADY.
 */
val CourseSectionBuy?.buy: Boolean get() {
    return this?.buyStatus == BuyStatus.ALREADY
}

/**
 * A null receiver or a null price counts as free, and so does any price at or below zero.
 */
val CourseDetial?.free: Boolean get() {
    return (this?.price ?: 0F) <= 0F
}

// Rebate rate depending on the number of gifts received
fun getRate(gift: Int): Double {
    return when {
        // Ranges are tested top to bottom as [lower, upper), using index 0 of the first constant
        // and index 1 of the rest; a gift that falls in no range gets 0.50.
        gift >= RebateConstants.Village_Flower[0] && gift < RebateConstants.Class_Flower[1] -> 1.00
        gift >= RebateConstants.Class_Flower[1] && gift < RebateConstants.Campus_Belle[1] -> 0.80
        gift >= RebateConstants.Campus_Belle[1] && gift < RebateConstants.Provincial_flower[1] -> 0.70
        gift >= RebateConstants.Provincial_flower[1] && gift < RebateConstants.National_beauty_and_heavenly_fragrance[1] -> 0.60
        else -> 0.50
    }
}

/**
 * Looks up UserInfo by userId and throws ParameterException when there is no match; otherwise the
 * first match's getGiftSum picks the rate, which is narrowed to Float.
 */
fun UserService.getRebateById(id: Long): Float {
    val gift = userInfoService.select(UserInfo().apply {
        this.userId = id
    }).run {
        if (size == 0) {
            throw ParameterException("未找到该萌友信息")
        }
        this[0].getGiftSum
    }
    return getRate(gift).toFloat()
}

/**
 * When subsection is set, curriculumId is treated as a subsection id and is resolved through
 * getCoursesDe to its courseId before the row is loaded.
 */
fun LiveService.curriculum(curriculumId: Long, subsection: Boolean = false): LiveCourses {
    return (if (subsection) {
        getCoursesDe(curriculumId).courseId
    } else {
        curriculumId
    }).let {
        selectByPrimaryKey(it)
    }
}

fun LiveService.curriculumTitle(curriculumId: Long, subsection: Boolean = false): String {
    return if (subsection) {
        getCoursesDe(curriculumId).title
    } else {
        selectByPrimaryKey(curriculumId).roomTitle
    }
}

/**
 * For a subsection, returns the parent courseId with buyPrice (null as 0); otherwise returns the
 * id itself with spellPrice when assemble is set, else price.
 */
fun LiveService.curriculumPrice(curriculumId: Long, subsection: Boolean = false, assemble: Boolean): Pair<Long, Float> {
    return if (subsection) {
        getCoursesDe(curriculumId).let {
            it.courseId to it.buyPrice
        }
    } else {
        selectByPrimaryKey(curriculumId).let {
            curriculumId to (if (assemble) it.spellPrice else it.price)
        }
    }
}

fun LiveService.redEnvelopeDeductionMoney(
        curriculumId: Long,
        userId: Long,
        use: Boolean,
        subsection: Boolean = false,
        bonusDeduction: CourseSectionBonusDeduction = globalConfigService.courseSectionBonusDeduction(),
        assemble: Boolean = false): Pair<Float, Float> {
    val (courseId, price) = curriculumPrice(curriculumId, subsection, assemble)
    // Collects red envelopes until the price is covered and optionally consumes them
    fun deduct(onlyCurriculum: Boolean = true, useAll: Boolean = false): Pair<Float, Float> {
        val discounts = bonusDiscountService.select(BonusDiscount().apply {
            this.userId = userId
            if (onlyCurriculum) {
                this.relaId = courseId
            }
            this.type = VideoType.CURRICULUM
        })
        // Takes discounts in the order returned until the running sum reaches price, so the last
        // one may overshoot; for example, price 10 with accounts 4, 5 and 3 takes all three for
        // 12.
        val (useId, useMoney) = discounts.fold(listOf<Long>() to 0F) { list, bonusDiscount ->
            if (list.second < price) {
                list.first + bonusDiscount.id to list.second + bonusDiscount.account
            } else {
                list
            }
        }
        // Discounts are deleted only when use is true; otherwise the call only computes.
        if (use) {
            if (useAll) {
                val allIds = discounts.eachVal {
                    it.id
                }
                if (allIds.isNotEmpty()) {
                    bonusDiscountService.deleteIds(allIds)
                }
            } else if (useId.isNotEmpty()) {
                bonusDiscountService.deleteIds(useId)
            }
        }
        // In the example above this gives 10 to -2.00, the difference passed through toFixed(2).
        return price to (price - useMoney).toFixed(2)
    }
    // DEDUCTIBLE deducts nothing and deletes nothing, returning the price as both values.
    return when (bonusDeduction) {
        CourseSectionBonusDeduction.CORRESPONDING_DEDUCT_ALL -> deduct().run {
            price to second
        }
        CourseSectionBonusDeduction.CORRESPONDING_DEDUCT_ALL_CLEAN -> deduct(useAll = true).run {
            price to second
        }
        CourseSectionBonusDeduction.DEDUCTIBLE -> price to price
        CourseSectionBonusDeduction.DEDUCT_ALL -> deduct(false).run {
            price to second
        }
        CourseSectionBonusDeduction.DEDUCT_ALL_CLEAN -> deduct(false, true).run {
            price to second
        }
    }
}

fun LiveService.join(id: Long, userId: Long, price: Float = 0F) {
    if (selectByPrimaryKey(id) == null) {
        throw ParameterException("该课程已不存在")
    }
    LiveCourseEnroll().also {
        it.userId = userId
        it.liveCourseId = id
        // The count runs before buyPrice is set, so the duplicate check matches only on userId and
        // liveCourseId.
        if (liveCourseEnrollService.selectCount(it) > 0) {
            throw FailException("已报名，无需再次报名")
        }
        it.buyPrice = price
    }.also {
        liveCourseEnrollService.insert(it)
    }
}

fun LiveService.joinFree(id: Long, userId: Long) {
    join(id, userId, 0F)
}
