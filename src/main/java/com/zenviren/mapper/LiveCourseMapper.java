/*
 * MyBatis mapper for live courses that extends the generic Mapper<LiveCourse>. It adds a live
 * list, per-user course queries with a matching count for paging, and an id list.
 */
package com.zenviren.mapper;

import com.zenviren.entity.LiveCourse;
import com.zenviren.entity.po.LiveCourseUser;
import com.rpframework.module.common.mybatis.mapper.Mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface LiveCourseMapper extends Mapper<LiveCourse> {
    List<LiveCourseUser> findLiveList();

    List<LiveCourse> enteredList(Long user);

    /**
     * Gives one page of a user's courses from an offset. Pair it with countCourseByUserId for the
     * same user to get the total.
     */
    List<LiveCourse> getCourseByUserId(@Param("startPos") Integer startPos,
                                       @Param("pageSize") Integer pageSize,
                                       @Param("userId") Long userId);

    Integer countCourseByUserId(Long userId);

    /**
     * Returns every course id, with no filter or order.
     */
    @Select("SELECT id FROM live_course")
    List<Long> allIds();
}
