/*
 * Covers the catalogue service for LiveCourses: sort numbering, partial updates, listings and
 * paging, enrolment, comments, red-envelope deduction and the rebate steps. The deduction cases
 * share one helper. It resets the envelope table, seeds four envelopes and returns both the
 * computed pair and the amounts left afterwards, so each mode is judged by what it takes and what
 * it removes.
 */
package com.zenviren

import com.zenviren.entity.BonusDiscount
import com.zenviren.entity.CourseDetial
import com.zenviren.entity.LiveCourses
import com.zenviren.entity.UserInfo
import com.zenviren.entity.enums.CourseSectionBonusDeduction
import com.zenviren.entity.enums.VideoType
import com.zenviren.service.BonusDiscountService
import com.zenviren.service.CourseDetialService
import com.zenviren.service.getRate
import com.zenviren.service.getRebateById
import com.zenviren.service.join
import com.zenviren.service.joinFree
import com.zenviren.service.redEnvelopeDeductionMoney
import com.rpframework.core.json.FailException
import com.rpframework.core.json.ParameterException
import com.rpframework.core.mybatis.mapper.Paging
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.jdbc.core.JdbcTemplate

class LiveServiceTest : ContextTest() {
    @Autowired lateinit var bonusDiscountService: BonusDiscountService
    @Autowired lateinit var courseDetialService: CourseDetialService

    @Test
    fun `catalogue keeps courses in sort order`() {
        clear("live_courses")
        assertNull(liveService.lastSort)
        val first = course(title = "first")
        val second = course(title = "second")
        // Insert numbers the sort from the last one: an empty table gives 1, then 2.
        assertEquals(listOf(1, 2), listOf(first.sort, second.sort))
        assertEquals(2, liveService.lastSort)
        liveService.updateByPrimaryKeySelective(LiveCourses().apply { id = first.id; roomTitle = "renamed" })
        // Only non-null fields are written, so the rename kept the price of 10 set by the course
        // helper.
        assertEquals(10F, liveService.selectByPrimaryKey(first.id).price)
        liveService.updatesAll(listOf(LiveCourses().apply { id = second.id; price = 3F }))
        assertEquals("renamed", liveService.findOneBySort(1).roomTitle)
        assertEquals(3F, liveService.selectOne(LiveCourses().apply { sort = 2 }).price)
        assertEquals(second.id, liveService.selectOne(LiveCourses().apply { id = second.id }).id)
        assertEquals(listOf(first.id, second.id), liveService.allIds())
        liveService.deleteLive(first.id)
        assertNull(liveService.selectByPrimaryKey(first.id))
    }

    @Test
    fun `listings carry enrolment count and owner, paged`() {
        clear("live_courses")
        val owner = user("owner")
        val a = course(userId = owner.id, title = "java basics", classifyId = 1)
        val b = course(userId = owner.id, title = "kotlin", classifyId = 2, recommend = true)
        liveService.joinFree(a.id, 5L)
        liveService.joinFree(a.id, 6L)
        val byClassify = liveService.selectLiveCourses(1, 10, null, 1).single()
        assertEquals(listOf(a.id, 2, "owner"), listOf(byClassify.id, byClassify.regiNum, byClassify.userNickName))
        // With no classify given, only b comes back, the one course flagged recommend.
        assertEquals(b.id, liveService.selectLiveCourses(1, 10, null, null).single().id)
        assertEquals(listOf(b.id), liveService.queryCourse(9, 1, null, owner.id).map { it.id })
        // The title search matches a substring, "basic" within "java basics", and an empty title
        // matches both courses.
        assertEquals(listOf(a.id), liveService.selectLive(LiveCourses().apply { roomTitle = "basic" }).map { it.id })
        assertEquals(2, liveService.selectLive(LiveCourses().apply { roomTitle = "" }).size)
        // Looks up by enrolled user: user 5 joined only a.
        assertEquals(listOf(a.id), liveService.selectLiveByUn(LiveCourses().apply { userId = 5L }).map { it.id })
        val page = liveService.selectLiveCoursesByUserId(2, 1, owner.id)
        // count is the total, 2, though the page holds only b.
        assertEquals(listOf(2, b.id, "owner"), listOf(page.count, page.data!!.single().id, page.data!!.single().userNickName))
        assertEquals(listOf(a.id, b.id), liveService.selectLiveCoursesByUserId(owner.id).map { it.id })
        assertEquals(listOf(a.id, b.id), liveService.selectLiveCoursesIdByUserId(owner.id))
    }

    @Test
    fun `enrolments and comments`() {
        val u = user("fan")
        val a = course(price = 0F)
        val b = course()
        liveService.joinFree(a.id, u.id)
        assertEquals(listOf(a.id), liveService.enteredList(u.id).map { it.id })
        assertEquals(listOf(a.id), liveService.allSignUp(u.id))
        assertTrue(liveService.hasBuy(u.id, a.id))
        assertFalse(liveService.hasBuy(u.id, b.id))
        assertTrue(liveService.charge(a.id))
        // charge is true for the course priced 0 and false for the one priced 10.
        assertFalse(liveService.charge(b.id))
        val enrolled = liveService.queryRsiInfo(a.id, Paging(1, 10)).single()
        assertEquals("fan", enrolled.user.nickname)
        (1..3).forEach { JdbcTemplate(dataSource).update("INSERT INTO live_course_comment (video_id, content) VALUES (?, ?)", a.id, "c$it") }
        val comments = liveService.findCommentByVideoId(2, 2, a.id)
        assertEquals(3, comments.count)
        // Page 2 at 2 per page leaves only the third comment, so comments come in insert order and
        // count is the total.
        assertEquals(listOf("c3"), comments.data!!.map { it.content })
    }

    @Test
    fun `join adds the enrolment once, for a course that exists`() {
        val c = course()
        liveService.join(c.id, 5L, 8F)
        assertEquals(8F, liveService.queryRsiInfo(c.id, Paging()).single().buyPrice)
        // The same user cannot join the same course twice.
        assertThrows<FailException> { liveService.join(c.id, 5L, 8F) }
        liveService.deleteLive(c.id)
        // After deletion the course is unknown, and joinFree fails with ParameterException.
        assertThrows<ParameterException> { liveService.joinFree(c.id, 6L) }
    }

    /** Envelopes of 6, 7 and 1 for the course and 3 for another, taken in that order against 10. */
    private fun deduct(mode: CourseSectionBonusDeduction, use: Boolean = true, section: Boolean = false): Pair<Pair<Float, Float>, List<Float>> {
        clear("bonus_discount")
        val c = course(price = 10F)
        // relaId 0 ties the 3 to no course here, so only the modes that take any envelope reach
        // it.
        listOf(6F to c.id, 3F to 0L, 7F to c.id, 1F to c.id).forEach { (money, rela) ->
            bonusDiscountService.insert(BonusDiscount().apply { userId = 5L; relaId = rela; type = VideoType.CURRICULUM; account = money })
        }
        val id = if (section) CourseDetial().apply { courseId = c.id; price = 10F; courseDetialService.insert(this) }.id else c.id
        val result = liveService.redEnvelopeDeductionMoney(id, 5L, use, section, mode)
        return result to bonusDiscountService.selectAll().map { it.account }
    }

    @Test
    fun `red envelopes deduct in each mode`() {
        // Takes this course's envelopes until they cover 10: 6, then 7, which reaches 13, so the
        // pair ends at 10 - 13 = -3. The 1 is not needed and stays, with the 3.
        assertEquals((10F to -3F) to listOf(3F, 1F), deduct(CourseSectionBonusDeduction.CORRESPONDING_DEDUCT_ALL))
        // The CLEAN variant takes the same 13 but also removes the course's unused 1.
        assertEquals((10F to -3F) to listOf(3F), deduct(CourseSectionBonusDeduction.CORRESPONDING_DEDUCT_ALL_CLEAN))
        // Any envelope counts: 6 + 3 + 7 = 16, so 10 - 16 = -6, and the 1 stays.
        assertEquals((10F to -6F) to listOf(1F), deduct(CourseSectionBonusDeduction.DEDUCT_ALL))
        // The same -6, and the clean step removes the 1 as well.
        assertEquals((10F to -6F) to listOf<Float>(), deduct(CourseSectionBonusDeduction.DEDUCT_ALL_CLEAN))
        // DEDUCTIBLE takes nothing: the pair is 10 and 10, and all four envelopes remain.
        assertEquals((10F to 10F) to listOf(6F, 3F, 7F, 1F), deduct(CourseSectionBonusDeduction.DEDUCTIBLE))
        // use = false computes the same -3 but removes nothing.
        assertEquals((10F to -3F) to listOf(6F, 3F, 7F, 1F), deduct(CourseSectionBonusDeduction.CORRESPONDING_DEDUCT_ALL, use = false))
        // A section priced 10 draws on its course's envelopes just as the course did.
        assertEquals((10F to -3F) to listOf(3F), deduct(CourseSectionBonusDeduction.CORRESPONDING_DEDUCT_ALL_CLEAN, section = true))
        assertEquals((10F to -6F) to listOf(1F), deduct(CourseSectionBonusDeduction.DEDUCT_ALL, section = true))
    }

    @Test
    fun `rebate steps down with the gift sum`() {
        // Steps at 100, 500, 1000 and 5000; below 100 there is no rebate, and a negative sum gets
        // the lowest rate, 0.5.
        assertEquals(listOf(1.0, 1.0, 0.8, 0.7, 0.6, 0.5, 0.5), listOf(0, 99, 100, 500, 1000, 5000, -1).map { getRate(it) })
        val u = user()
        // A user with no UserInfo row has no gift sum to read, and the call fails.
        assertThrows<ParameterException> { userService.getRebateById(u.id) }
        userService.userInfoService.insert(UserInfo().apply { userId = u.id; getGiftSum = 600 })
        // 600 lies in the 500 step.
        assertEquals(0.7F, userService.getRebateById(u.id))
    }
}
