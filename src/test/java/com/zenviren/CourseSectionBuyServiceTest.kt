/*
 * Checks section and course pricing and purchase against a fixed setup of configuration options, a
 * user with a rebate, one course and one envelope. Each price follows from the rebate, the
 * envelopes tied to the course, and the discount and deduction modes, which are read from
 * configuration unless passed in. Purchases are checked as saved records, as refusals through
 * FailException, and as the merging of enough section purchases into a course enrolment.
 */
package com.zenviren

import com.zenviren.entity.BonusDiscount
import com.zenviren.entity.CourseDetial
import com.zenviren.entity.CourseSectionBuy
import com.zenviren.entity.UserInfo
import com.zenviren.entity.enums.BuyStatus
import com.zenviren.entity.enums.ConfigOpt
import com.zenviren.entity.enums.CourseSectionBonusDeduction.CORRESPONDING_DEDUCT_ALL
import com.zenviren.entity.enums.CourseSectionBonusDeduction.DEDUCTIBLE
import com.zenviren.entity.enums.CourseSectionBonusDeduction.DEDUCT_ALL
import com.zenviren.entity.enums.PrivilegeDiscountForCourseSection.DISCOUNT
import com.zenviren.entity.enums.VideoType
import com.zenviren.entity.po.CurriculumPaymentInfo
import com.zenviren.entity.po.CurriculumPaymentInfoCalculation
import com.zenviren.service.BonusDiscountService
import com.zenviren.service.CourseSectionBuyService
import com.zenviren.service.joinFree
import com.rpframework.core.json.EmptyException
import com.rpframework.core.json.FailException
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.springframework.beans.factory.annotation.Autowired
import com.zenviren.entity.enums.PrivilegeDiscountForCourseSection.DEDUCTIBLE as NO_DISCOUNT

class CourseSectionBuyServiceTest : ContextTest() {
    @Autowired lateinit var buyService: CourseSectionBuyService
    @Autowired lateinit var bonusDiscountService: BonusDiscountService
    var userId = 0L
    var courseId = 0L

    /** A course of 50 (25 in a group), a 5 envelope for it, and a user whose rebate is 0.8. */
    @BeforeEach
    fun setUp() {
        // Sections take the rebate but keep envelopes; the whole course skips the rebate and
        // spends all envelopes. The values are JSON strings, hence the inner quotes.
        config(ConfigOpt.PRIVILEGE_DISCOUNT_FOR_COURSE_SECTION, "\"DISCOUNT\"")
        config(ConfigOpt.COURSE_SECTION_BONUS_DEDUCTION, "\"DEDUCTIBLE\"")
        config(ConfigOpt.PRIVILEGE_DISCOUNT_FOR_COURSE, "\"DEDUCTIBLE\"")
        config(ConfigOpt.COURSE_BONUS_DEDUCTION, "\"DEDUCT_ALL\"")
        userId = user().id
        // A gift sum of 150 lies between the 100 and 500 steps of getRate, giving the 0.8 rebate.
        userService.userInfoService.insert(UserInfo().apply { userId = this@CourseSectionBuyServiceTest.userId; getGiftSum = 150 })
        courseId = course(price = 50F, title = "Course").id
        envelope(5F)
    }

    private fun envelope(money: Float) =
        bonusDiscountService.insert(BonusDiscount().apply { userId = this@CourseSectionBuyServiceTest.userId; relaId = courseId; type = VideoType.CURRICULUM; account = money })

    /**
     * Builds the title from the Float price, so 20F gives "Section 20.0" as asserted below;
     * returns the generated id.
     */
    private fun section(price: Float, course: Long = courseId) =
        CourseDetial().apply { courseId = course; title = "Section $price"; this.price = price; buyService.courseSectionService.insert(this) }.id

    private fun CurriculumPaymentInfoCalculation<CurriculumPaymentInfo>.summary() =
        paymentInfo.run { listOf(title, rebate, start, bonusDiscount, payment, prohibitDiscount, prohibitCoupon) }

    @Test
    fun `payment details`() {
        val s = section(20F)
        // Envelope first, rebate second: (20 - 5) × 0.8 = 12, not 20 × 0.8 - 5 = 11.
        assertEquals(listOf("Section 20.0", 0.8F, 20F, 5F, 12F, false, false),
            buyService.paymentInfo(s, false, userId, DISCOUNT, CORRESPONDING_DEDUCT_ALL, true, false).summary())
        // NO_DISCOUNT is the section enum's DEDUCTIBLE under an import alias; without the rebate
        // the price is 20 - 5 = 15 and prohibitDiscount is true. The envelope is still counted, so
        // the previous call priced it without spending it.
        assertEquals(listOf("Section 20.0", 0.8F, 20F, 5F, 15F, true, false),
            buyService.paymentInfo(s, false, userId, NO_DISCOUNT, CORRESPONDING_DEDUCT_ALL, true, false).summary())
        // Configured defaults: DEDUCTIBLE applies no envelope, so 20 × 0.8 = 16 and prohibitCoupon
        // is set.
        assertEquals(listOf("Section 20.0", 0.8F, 20F, 0F, 16F, false, true), buyService.paymentInfo(s, userId = userId, subsection = true).summary())
        // The whole course uses its own options: the rebate is reported but not applied, so 50 - 5
        // = 45.
        assertEquals(listOf("Course", 0.8F, 50F, 5F, 45F, true, false), buyService.paymentInfo(courseId, userId = userId, subsection = false).summary())
        assertEquals(20F, buyService.paymentInfo(courseId, userId = userId, subsection = false, assemble = true).paymentInfo.payment)
        envelope(30F)
        // The envelopes now total 35, more than the 20 section; the payment stops at 0 rather than
        // going negative.
        assertEquals(0F, buyService.paymentInfo(s, false, userId, DISCOUNT, DEDUCT_ALL, true, false).paymentInfo.payment)
    }

    @Test
    fun `buying a section saves it as bought, once`() {
        val s = section(20F)
        val (price, record) = buyService.buyPrice(userId, s)
        // buyPrice pairs the list price with a record priced under the configured modes, 20 × 0.8
        // = 16, and the record carries those modes.
        assertEquals(listOf(20F, 16F, 20F, DISCOUNT, DEDUCTIBLE), listOf(price, record.payment, record.start, record.privilegeDiscount, record.bonusDeduction))
        assertEquals(16F, buyService.chargingInformation(s, userId).first)
        buyService.join(s, userId)
        val saved = buyService.selectOne(CourseSectionBuy(userId, s))
        assertEquals(listOf(BuyStatus.ALREADY, 16F, "Section 20.0"), listOf(saved.buyStatus, saved.payment, saved.title))
        // A second join for the same user and section fails instead of saving a second record.
        assertThrows<FailException> { buyService.join(s, userId) }
    }

    @Test
    fun `free sections and bought courses are refused`() {
        assertThrows<FailException> { buyService.chargingInformation(section(0F), userId) }
        val s = section(20F)
        liveService.joinFree(courseId, userId)
        // Once the whole course is joined, its sections can no longer be priced for that user.
        assertThrows<FailException> { buyService.buyPrice(userId, s) }
    }

    @Test
    fun `a fully paid course is merged into an enrolment`() {
        assertEquals(0F, buyService.courseSectionBuyTotal(courseId, userId))
        buyService.insert(CourseSectionBuy(userId, section(10F, course(title = "Other").id)).apply { payment = 10F })
        buyService.join(section(30F), userId)
        buyService.join(section(40F), userId)
        // Only this course counts: 30 × 0.8 + 40 × 0.8 = 24 + 32 = 56, already above the price of
        // 50, yet the course is still not bought.
        assertEquals(56F, buyService.courseSectionBuyTotal(courseId, userId))
        assertFalse(liveService.hasBuy(userId, courseId))
        // The next join merges the purchases into a course enrolment, recorded at the course price
        // of 50, and reports this with EmptyException rather than a return value.
        assertThrows<EmptyException> { buyService.join(section(20F), userId) }
        assertTrue(liveService.hasBuy(userId, courseId))
        assertEquals(50F, liveService.queryRsiInfo(courseId, com.rpframework.core.mybatis.mapper.Paging()).single().buyPrice)
        assertThrows<FailException> { buyService.buyPrice(userId, section(20F)) }
    }

    @Test
    fun `purchase information per section`() {
        val bought = section(20F)
        val free = section(0F)
        val other = course(title = "Other").id
        val inCourse = section(20F, other)
        buyService.join(bought, userId)
        liveService.joinFree(other, userId)
        val info = buyService.purchaseInformation(arrayOf(bought, free, inCourse), userId)
        // finalBuy is set when the section or its whole course is bought. A free section is marked
        // free but not finalBuy, and buy is set only for the section bought on its own.
        assertEquals(listOf(listOf(courseId, bought, true, false, true), listOf(courseId, free, false, true, false), listOf(other, inCourse, false, false, true)),
            info.map { listOf(it.courseId, it.courseSectionId, it.buy, it.free, it.finalBuy) })
        assertEquals(BuyStatus.ALREADY, info[0].courseSectionBuy!!.buyStatus)
        val details = buyService.infoAndBuy(buyService.courseSectionService.selectsByIds(listOf(bought, free)), userId)
        assertEquals(listOf("Section 20.0" to true, "Section 0.0" to false), details.map { it.title to it.courseSectionBuyInfo.finalBuy })
        assertTrue(details.all { it.courseId == courseId })
    }
}
