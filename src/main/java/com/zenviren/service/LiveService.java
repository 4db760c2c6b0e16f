package com.zenviren.service;

import com.zenviren.entity.CourseDetial;
import com.zenviren.entity.LiveCourseComment;
import com.zenviren.entity.LiveCourseEnroll;
import com.zenviren.entity.LiveCourses;
import com.rpframework.core.json.JsonResp;
import com.rpframework.core.mybatis.mapper.Paging;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 直播课的service
 */
public interface LiveService {
    /**
     * 直播课报名
     *
     * @return
     */
    LiveCourseEnrollService getLiveCourseEnrollService();

    /**
     * 获取全局配置
     *
     * @return
     */
    GlobalConfigService getGlobalConfigService();

    /**
     * 分成
     *
     * @return
     */
    BonusDiscountService getBonusDiscountService();

    /**
     * 根据分类查询直播课
     *
     * @param startPos
     * @param pageSize
     * @param id
     * @param classifyId 分类id
     * @return
     */
    List<LiveCourses> selectLiveCourses(Integer startPos,
                                        Integer pageSize,
                                        Long id,
                                        Integer classifyId);


    /**
     * pageNow is named as a page number, while selectLiveCourses takes a startPos offset, so the
     * two are not interchangeable without conversion.
     */
    List<LiveCourses> queryCourse(Integer pageNow,
                                  Integer pageSize,
                                  Integer classifyId,
                                  Long unId);


    /**
     * Returns null when no row has this id.
     */
    LiveCourses selectByPrimaryKey(Long id);

    /**
     * Selective update: only non-null fields of liveCourses are written. The result is the number
     * of rows changed, so 0 means the id did not exist.
     */
    int updateByPrimaryKeySelective(LiveCourses liveCourses);

    /**
     * Returns the number of inserted rows, not the new id.
     */
    int insert(LiveCourses liveCourses);

    /**
     * 获取所有的直播间报名情况
     *
     * @return 包含有直播id
     */
    List<Long> allSignUp(Long user_id);

    /**
     * 查询分页直播课
     *
     * @param limit
     * @param offset
     * @param id
     * @return
     */

    JsonResp<List<LiveCourses>> selectLiveCoursesByUserId(Integer limit, Integer offset, Long id);

    /**
     * 查询直播课
     *
     * @param liveCourses
     * @return
     */
    List<LiveCourses> selectLive(LiveCourses liveCourses);

    /**
     * 查询直播课
     *
     * @param userId
     * @return
     */
    List<LiveCourses> selectLiveCoursesByUserId(Long userId);

    /**
     * 查询直播课id
     *
     * @param userId
     * @return
     */
    List<Long> selectLiveCoursesIdByUserId(Long userId);

    /**
     * 查询进入的直播课
     *
     * @param user
     * @return
     */

    List<LiveCourses> enteredList(Long user);

    /**
     * 根据直播课id 查询评论
     *
     * @param limit
     * @param offset
     * @param id
     * @return
     */
    JsonResp<List<LiveCourseComment>> findCommentByVideoId(Integer limit, Integer offset, Long id);

    /**
     * 查询直播课
     *@param liveCourses
     * @return
     */
    List<LiveCourses> selectLiveByUn(LiveCourses liveCourses);

    /**
     * 删除直播课
     *
     * @param id
     */
    void deleteLive(Long id);

    /**
     * 根据直播课id 查询详细信息
     *
     * @param id
     * @return
     */
    List<LiveCourseEnroll> queryRsiInfo(Long id, Paging paging);

    /**
     * 获得最大sort
     *
     * @return
     */
    Integer getLastSort();

    /**
     * 全部id
     *
     * @return
     */
    List<Long> allIds();

    /**
     * The list must not be null. The wildcard accepts lists of LiveCourses subtypes, but nothing
     * can be added to it here.
     */
    void updatesAll(@NotNull List<? extends LiveCourses> all);

    /**
     * sort is a primitive int, so a null sort cannot be passed.
     */
    LiveCourses findOneBySort(int sort);
    
    LiveCourses selectOne(LiveCourses course);

    /**
     * Needs both ids. The result is a plain boolean, never null.
     */
    boolean hasBuy(Long userId, Long courseId);

    boolean charge(Long id);
    
    CourseDetial getCoursesDe(Long courseId);
}
