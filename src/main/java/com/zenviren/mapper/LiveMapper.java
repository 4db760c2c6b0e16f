package com.zenviren.mapper;

import com.zenviren.entity.LiveCourseComment;
import com.zenviren.entity.LiveCourses;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.springframework.stereotype.Repository;

/**
 * 记得要有注解
 */
@Repository
public interface LiveMapper {
    /**
     * 根据分类查询直播课
     *
     * @param startPos
     * @param pageSize
     * @param classifyId 分类id
     * @param id         用户id
     * @return
     */
    List<LiveCourses> selectLiveCourses(@Param("startPos") Integer startPos,
                                        @Param("pageSize") Integer pageSize,
                                        @Param("id") Long id,
                                        @Param("classifyId") Integer classifyId);

    /**
     * 查询直播课
     *
     * @param liveCourses
     * @return
     */

    List<LiveCourses> selectLive(LiveCourses liveCourses);

    /**
     * The count to pair with selectLive when building a page total for the same criteria.
     */
    int countLives(LiveCourses liveCourses);


    /**
     * 查询直播课
     *
     * @param id
     * @return
     */

    LiveCourses selectByPrimaryKey(Long id);

    /**
     * 跟新直播课
     *
     * @param liveCourses
     * @return
     */
    int updateByPrimaryKeySelective(LiveCourses liveCourses);

    /**
     * 添加直播课
     *
     * @param liveCourses
     * @return
     */

    int insert(LiveCourses liveCourses);

    /**
     * 直播报名的id
     *
     * @param id
     * @return 返回报名课程的id
     */
    List<Long> allSignUp(Long id);

    /**
     * 根据用户id查询直播课
     *
     * @param startPos
     * @param pageSize
     * @param userId
     * @return
     */
    List<LiveCourses> selectLiveCoursesByUserId(@Param("startPos") Integer startPos,
                                                @Param("pageSize") Integer pageSize,
                                                @Param("userId") Long userId);


    /**
     * 根据用户id查询直播课
     *
     * @param userId
     * @return
     */
    List<LiveCourses> selectLiveByUserId(Long userId);

    /**
     * 根据用户id查询直播课的id
     *
     * @param userId
     * @return
     */
    List<Long> selectLiveCoursesIdByUserId(Long userId);

    /**
     * 查询进入的直播课
     *
     * @param userId
     * @return
     */

    List<LiveCourses> enteredList(Long userId);

    /**
     * 根据直播课id 查询评论
     *
     * @param startPos
     * @param pageSize
     * @param videoId  //视频id
     * @return
     */

    List<LiveCourseComment> findCommentByVideoId(@Param("startPos") Integer startPos,
                                                 @Param("pageSize") Integer pageSize,
                                                 @Param("videoId") Long videoId);

    /**
     * 根据直播课id 查询评论
     *
     * @param videoId 视频id
     * @return
     */

    int countCommentByVideoId(@Param("videoId") Long videoId);

    /**
     * 查询直播课
     *
     * @param liveCourses
     * @return
     */

    List<LiveCourses> selectLiveByUn(LiveCourses liveCourses);

    /**
     * 删除直播课
     *
     * @param id 直播课的id
     * @return
     */

    int deleteLive(@Param("id") Long id);

    /**
     * Takes pageNow rather than the startPos offset used by selectLiveCourses, so check which one
     * the query expects before passing one for the other.
     */
    List<LiveCourses> queryCourse(
            @Param("pageNow") Integer pageNow
            , @Param("pageSize") Integer pageSize
            , @Param("classifyId") Integer classifyId
            , @Param("unId") Long unId
    );

    /**
     * IFNULL works per row, so if every sort is null this returns 0. On an empty table no row
     * comes back and the result is null, not 0. In MySQL, NULLs sort last under DESC, so a mix of
     * null and set values returns the real maximum.
     */
    @Select("SELECT IFNULL(sort,0) FROM live_courses ORDER BY sort DESC LIMIT 0,1")
    Integer maxSort();

    /**
     * Every id in live_courses, unfiltered and unordered, so the list grows with the table.
     */
    @Select("SELECT id FROM live_courses")
    List<Long> findAllIds();
}
