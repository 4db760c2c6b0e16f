/*
 * Checks how the configuration getters turn stored option text into typed values, and how they
 * fail. An absent or blank option raises EmptyException, text that does not parse raises
 * ParameterException, and both messages name the option's key.
 */
package com.zenviren

import com.zenviren.entity.enums.ConfigOpt
import com.zenviren.entity.enums.CourseSectionBonusDeduction
import com.zenviren.entity.enums.PrivilegeDiscountForCourseSection
import com.rpframework.core.json.EmptyException
import com.rpframework.core.json.ParameterException
import com.rpframework.module.common.bottom.entity.enums.Gender
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class GlobalConfigServiceTest : ContextTest() {

    @Test
    fun `each getter reads its option as JSON into its type`() {
        config(ConfigOpt.LIVE_HAS_PAY, "true")
        config(ConfigOpt.GIVE_VIDEO_PRICE, "9.5")
        config(ConfigOpt.MENG_USER_ID, "7")
        config(ConfigOpt.ONE_DAY_FLOP_TIMES, "3")
        config(ConfigOpt.NOTICE_CLASS_USER_USE, "[\"a\",\"b\"]")
        config(ConfigOpt.PRIVILEGE_DISCOUNT_FOR_COURSE, "\"DISCOUNT\"")
        config(ConfigOpt.COURSE_SECTION_BONUS_DEDUCTION, "\"DEDUCT_ALL\"")
        // The grade keys are stored as the JSON strings "1" and "2" under the gender name.
        config(ConfigOpt.USER_GRADE_MAPPER, "{\"MALE\":{\"1\":\"a\",\"2\":\"b\"}}")
        // Stored without JSON quotes and returned as the same text.
        config(ConfigOpt.USER_DEF_HEAD_PORTRAIT, "head.png")
        assertEquals(true, globalConfigService.liveHasPay())
        assertEquals(9.5F, globalConfigService.giveVideoPrice())
        // mUserID reads MENG_USER_ID as a Long.
        assertEquals(7L, globalConfigService.mUserID())
        assertEquals(3, globalConfigService.oneDayFlopTimes())
        assertArrayEquals(arrayOf("a", "b"), globalConfigService.noticeClassUse())
        // PRIVILEGE_DISCOUNT_FOR_COURSE is read into the section enum type.
        assertEquals(PrivilegeDiscountForCourseSection.DISCOUNT, globalConfigService.privilegeDiscountForCourse())
        assertEquals(CourseSectionBonusDeduction.DEDUCT_ALL, globalConfigService.courseSectionBonusDeduction())
        assertEquals(mapOf(1 to "a", 2 to "b"), globalConfigService.userGradeMapper()[Gender.MALE])
        // The grade keys come back as Int keys under Gender.MALE, and userGradeSort lists them
        // highest first.
        assertEquals(listOf(2, 1), globalConfigService.userGradeSort(Gender.MALE))
        assertEquals("head.png", globalConfigService.userDefHeadPortrait())
    }

    @Test
    fun `an unset option and bad JSON fail`() {
        globalConfigService.delete(com.zenviren.entity.GlobalConfig(ConfigOpt.NOTICE_CLASS))
        val unset = assertThrows<EmptyException> { globalConfigService.noticeClass() }
        assertTrue(unset.message!!.contains("key=NOTICE_CLASS{"), unset.message)
        config(ConfigOpt.ADD_FRIEND_REFUSE_SUM, " ")
        // A blank value fails the same way as a missing one.
        assertThrows<EmptyException> { globalConfigService.addFriendRefuseSum() }
        config(ConfigOpt.ADD_FRIEND_REFUSE_SUM, "abc")
        // Unparsable text is a different failure from absence, and its message starts with the
        // key.
        val bad = assertThrows<ParameterException> { globalConfigService.addFriendRefuseSum() }
        assertTrue(bad.message!!.startsWith("key=ADD_FRIEND_REFUSE_SUM"), bad.message)
    }
}
