/*
 * Serves live courses: lookups, paging and counts go straight to the mapper, while other methods
 * combine course rows with enrollment, classify, user and chat-room services. fillLiveCourseList
 * adds classify names and sign-up counts to the given course objects in place. pushShareVideo
 * turns a video share in a chat room into system messages for every other room member. allSignUp
 * and liveListMap reshape query results into a recipient id list and a per-classify user map.
 */
package com.zenviren.service.impl

import com.zenviren.Page.Page
import com.zenviren.entity.LiveCourse
import com.zenviren.entity.LiveCourseEnroll
import com.zenviren.entity.User
import com.zenviren.entity.UserSystemMsg
import com.zenviren.entity.enums.PushSource
import com.zenviren.entity.po.LiveCourseUser
import com.zenviren.mapper.LiveCourseMapper
import com.zenviren.service.GlobalClassifyService
import com.zenviren.service.LiveCourseEnrollService
import com.zenviren.service.LiveCourseService
import com.zenviren.service.UserChatRoomService
import com.zenviren.service.UserChatRoomStaffService
import com.zenviren.service.UserService
import com.zenviren.service.UserSystemMsgService
import com.rpframework.core.json.FailException
import com.rpframework.module.common.bottom.service.impl.BaseServiceImpl
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.stereotype.Service

@Service
class LiveCourseServiceImpl @Autowired constructor(internal var m: LiveCourseMapper) : BaseServiceImpl<LiveCourse>(m), LiveCourseService {
    @Autowired
    private lateinit var globalClassifyService: GlobalClassifyService
    @Autowired
    private lateinit var liveCourseEnrollService: LiveCourseEnrollService
    @Autowired
    lateinit var userSystemMsgService: UserSystemMsgService
    @Autowired
    lateinit var userChatRoomService: UserChatRoomService
    @Autowired
    lateinit var userService: UserService
    @Autowired
    lateinit var userChatRoomStaffService: UserChatRoomStaffService

    /**
     * Builds a probe entity whose only set field is sort and lets the inherited selectOne match on
     * it; null when no course has that sort.
     */
    override fun findOneBySort(sort: Int): LiveCourse? {
        val liveCourse = LiveCourse()
        liveCourse.sort = sort
        return this.selectOne(liveCourse)
    }

    override fun allIds(): List<Long> {
        return m.allIds()
    }

    /**
     * The course must exist or FailException is thrown before anything is looked up or sent.
     */
    override fun pushShareVideo(roomId: Long, id: Long, pushUID: Long) {
        val course = selectByPrimaryKey(id)
                ?: throw FailException("课程不存在")
        val userSystemMsg = UserSystemMsg()
        userSystemMsg.title = course.name
        val chatRoom = userChatRoomService.selectByPrimaryKey(roomId)
        // The sharer and the room are dereferenced with !!, so a missing user or room ends the
        // call with a NullPointerException and nothing is pushed.
        userSystemMsg.content = "[" + userService.selectByPrimaryKey(pushUID)!!.nickname + "]在群[" + chatRoom!!.name + "]分享了一个视频"
        val users = userChatRoomStaffService.allUserId(roomId)
        // Drops the sharer from the recipient list so they do not get a message about their own
        // share.
        users.remove(pushUID)
        userSystemMsgService.insertByPushUsers(users, userSystemMsg, PushSource.VIDEO_SHARE, id)
    }

    override fun findLiveList(): List<LiveCourseUser> {
        return m.findLiveList()
    }

    override fun enteredList(userId: Long?): List<LiveCourse> {
        return m.enteredList(userId)
    }

    override fun liveListMap(): Map<Long, List<User>> {
        val liveList = findLiveList()
        val map = HashMap<Long, List<User>>()
        for (liveCourseUser in liveList) {
            val classifyId = liveCourseUser.classifyId
            val users = liveCourseUser.users
            // Keyed by classifyId with put, so if two rows share a classify the later one replaces
            // the earlier; a null classifyId or users list throws.
            map.put(classifyId!!, users!!)
        }
        return map
    }

    /**
     * Mutates and returns the same list rather than a copy, and runs one enrollment query per
     * course.
     */
    override fun fillLiveCourseList(liveCourses: List<LiveCourse>): List<LiveCourse> {
        val all = globalClassifyService.selectAll()
        for (liveCourse in liveCourses) {
            if (all.isNotEmpty()) {
                for (globalClassify in all) {
                    // The first classify whose id equals the course's classifyId supplies the
                    // name; with no match classifyName is left unchanged.
                    if (globalClassify.id == liveCourse.classifyId) {
                        liveCourse.classifyName = globalClassify.name
                        break
                    }
                }
            }
            val liveCourseEnroll = LiveCourseEnroll()
            liveCourseEnroll.liveCourseId = liveCourse.id
            val select = liveCourseEnrollService.select(liveCourseEnroll)
            // The count is only written when there is at least one enrollment, so a course with
            // none keeps whatever signUpNumber it already had; 5 enrollment rows give 5.
            if (select.isNotEmpty()) {
                liveCourse.setSignUpNumber(select.size)
            }
        }
        return liveCourses
    }

    /**
     * Collects the user id of every enrollment for the course, then removes the course owner. For
     * example, enrollments by 7, 9 and 4 with owner 9 return [7, 4].
     */
    override fun allSignUp(id: Long?): MutableList<Long> {
        val liveCourse = selectByPrimaryKey(id) ?: throw FailException("课程不存在")
        val users = ArrayList<Long>()
        val liveCourseEnroll = LiveCourseEnroll()
        liveCourseEnroll.liveCourseId = id
        for (enroll in liveCourseEnrollService.select(liveCourseEnroll)) {
            users.add(enroll.userId)
        }
        users.remove(liveCourse.userId)
        return users
    }

    override fun getCourseByUserId(startPos: Int?, pageSize: Int?, userId: Long?): List<LiveCourse> {
        return m.getCourseByUserId(startPos, pageSize, userId)
    }

    override fun getCourseByUserId(userId: Long, pageNow: Int, pageSize: Int): List<LiveCourse> {
        val countCourseByUserId = m.countCourseByUserId(userId)
        // Counts first because Page needs the total to derive the start offset for the requested
        // page number and size.
        val page = Page(countCourseByUserId!!, pageNow, pageSize)
        return m.getCourseByUserId(page.startPos, pageSize, userId)
    }

    override fun countCourseByUserId(userId: Long?): Int {
        return m.countCourseByUserId(userId)
    }

    /**
     * Same count as countCourseByUserId, taking a non-null id.
     */
    override fun countCourse(userId: Long): Int {
        return m.countCourseByUserId(userId)
    }

}
