package com.zenviren.service

import com.zenviren.entity.LiveCourse
import com.zenviren.entity.User
import com.zenviren.mapper.LiveCourseMapper

/**
 * Declares live-course operations on top of LiveCourseMapper; every member here is abstract and
 * needs an implementation.
 */
interface LiveCourseService : LiveCourseMapper{
    fun liveListMap(): Map<Long, List<User>>

    fun fillLiveCourseList(liveCourses: List<LiveCourse>): List<LiveCourse>
    /**
     * 所有点名
     */
    fun allSignUp(id: Long?): List<Long>
    /**
     * 推送分段视频
     * @param roomId 直播房间id
     * @param pushUID 推送用户id
     */
    fun pushShareVideo(roomId:Long,id:Long,pushUID:Long=userId)


    fun getCourseByUserId(userId: Long,pageNow: Int, pageSize: Int):List<LiveCourse>
    fun countCourse(userId: Long): Int


    /**
     * The result is nullable, so callers must handle the case where no course has that sort value.
     */
    fun findOneBySort(sort:Int): LiveCourse?


}
