/*
 * Exercises the second course table, LiveCourse, and its enrolments: grouping by classify, filling
 * names and sign-up counts, owner and enrolment queries, and the video-share push. The share test
 * reads back the system messages that pushShareVideo stores through UserSystemMsgService, filtered
 * by source and related course id.
 */
package com.zenviren

import com.zenviren.entity.GlobalClassify
import com.zenviren.entity.LiveCourse
import com.zenviren.entity.LiveCourseEnroll
import com.zenviren.entity.UserChatRoom
import com.zenviren.entity.UserChatRoomStaff
import com.zenviren.entity.UserSystemMsg
import com.zenviren.entity.enums.PushSource
import com.zenviren.service.GlobalClassifyService
import com.zenviren.service.LiveCourseEnrollService
import com.zenviren.service.LiveCourseService
import com.zenviren.service.UserChatRoomService
import com.zenviren.service.UserChatRoomStaffService
import com.zenviren.service.UserSystemMsgService
import com.rpframework.core.json.FailException
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.springframework.beans.factory.annotation.Autowired

class LiveCourseServiceTest : ContextTest() {
    @Autowired lateinit var liveCourseService: LiveCourseService
    @Autowired lateinit var enrollService: LiveCourseEnrollService
    @Autowired lateinit var classifyService: GlobalClassifyService
    @Autowired lateinit var roomService: UserChatRoomService
    @Autowired lateinit var staffService: UserChatRoomStaffService
    @Autowired lateinit var msgService: UserSystemMsgService

    /**
     * The name is "n" plus the sort, so sort 1 gives "n1", the message title asserted later.
     */
    private fun liveCourse(userId: Long?, sort: Int, classifyId: Long? = null) =
        LiveCourse().apply { this.userId = userId; this.sort = sort; this.classifyId = classifyId; name = "n$sort"; liveCourseService.insert(this) }

    private fun enroll(courseId: Long, userId: Long) = enrollService.insert(LiveCourseEnroll().apply { liveCourseId = courseId; this.userId = userId })

    @Test
    fun `second course table`() {
        // The table is emptied first so that allIds and findOneBySort see only the three courses
        // made here.
        clear("live_course")
        val owner = user("owner")
        val other = user("other")
        val classify = GlobalClassify("music").also { classifyService.insert(it) }
        val a = liveCourse(owner.id, 1, classify.id)
        val b = liveCourse(other.id, 2, classify.id)
        val c = liveCourse(owner.id, 3, 99L)
        enroll(a.id, owner.id)
        enroll(a.id, other.id)
        // Classify 99 holds only c, which has no enrolments, yet it maps to owner, who owns c. The
        // lists follow the course owners of each classify, in sort order.
        assertEquals(mapOf(classify.id to listOf("owner", "other"), 99L to listOf("owner")),
            liveCourseService.liveListMap().mapValues { (_, users) -> users.map { it.nickname } })
        val filled = liveCourseService.fillLiveCourseList(listOf(a, c))
        // c's classify 99 has no row and c has no enrolments, so both fields stay null rather than
        // empty or 0.
        assertEquals(listOf("music", 2, null, null), filled.flatMap { listOf(it.classifyName, it.signUpNumber) })
        // Both owner and other enrolled in a, but only other is listed, so the course owner is
        // left out.
        assertEquals(listOf(other.id), liveCourseService.allSignUp(a.id))
        assertEquals(listOf(c.id), liveCourseService.getCourseByUserId(owner.id, 5, 1).map { it.id })
        assertEquals(2, liveCourseService.countCourse(owner.id))
        assertEquals(b.id, liveCourseService.findOneBySort(2)!!.id)
        assertEquals(listOf(a.id, b.id, c.id), liveCourseService.allIds())
        // other owns b but enrolled only in a, and only a is listed.
        assertEquals(listOf(a.id), liveCourseService.enteredList(other.id).map { it.id })
        assertThrows<FailException> { liveCourseService.allSignUp(-1L) }
    }

    @Test
    fun `sharing a video tells every other room member`() {
        val sharer = user("sharer")
        val room = UserChatRoom("fans").also { roomService.insert(it) }
        listOf(sharer.id, 8L, 9L).forEach { staffService.insert(UserChatRoomStaff(room.id, it)) }
        val course = liveCourse(sharer.id, 1)
        liveCourseService.pushShareVideo(room.id, course.id, sharer.id)
        val sent = msgService.select(UserSystemMsg(source = PushSource.VIDEO_SHARE, relaId = course.id))
        // The sharer is a room member but gets no message; 8 and 9 get one each.
        assertEquals(listOf(8L, 9L), sent.map { it.userId })
        assertEquals(setOf("[sharer]在群[fans]分享了一个视频"), sent.map { it.content }.toSet())
        assertEquals(setOf("n1"), sent.map { it.title }.toSet())
        // An unknown course id is refused.
        assertThrows<FailException> { liveCourseService.pushShareVideo(room.id, -1L, sharer.id) }
    }
}
