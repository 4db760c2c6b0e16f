/*
 * Serves live courses by passing storage work to LiveMapper and filling rows with data from other
 * services. The list methods first count matching courses and let Page turn that count, with
 * pageNow and pageSize, into a start offset. They then fetch one page from the mapper and fill
 * each course's registration count from LiveCourseEnrollService and its owning user's nickname
 * from UserService. Single-row lookups go through selectOne, which relies on PageHelper to limit
 * the next mapper query to one row. insert and getLastSort work together to give new courses the
 * next sort number, and hasBuy and charge answer enrollment and price questions.
 */
package com.zenviren.service.impl;

import com.zenviren.Page.Page;
import com.zenviren.entity.CourseDetial;
import com.zenviren.entity.LiveCourseComment;
import com.zenviren.entity.LiveCourseEnroll;
import com.zenviren.entity.LiveCourses;
import com.zenviren.entity.User;
import com.zenviren.mapper.LiveMapper;
import com.zenviren.service.BonusDiscountService;
import com.zenviren.service.CourseDetialService;
import com.zenviren.service.GlobalConfigService;
import com.zenviren.service.LiveCourseEnrollService;
import com.zenviren.service.LiveService;
import com.zenviren.service.UserService;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.rpframework.core.json.JsonResp;
import com.rpframework.core.mybatis.mapper.Paging;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

@Service("liveService")
public class LiveServiceImpl implements LiveService {
    
    @Autowired
    private LiveMapper liveMapper;
    
    @Autowired
    private UserService userService;

    @Autowired
    private GlobalConfigService globalConfigService;

    @Autowired
    private BonusDiscountService bonusDiscountService;

    @Autowired
    private CourseDetialService courseDetialService;

    @Autowired
    private LiveCourseEnrollService liveCourseEnrollService;
    
    /**
     * These getters expose the injected collaborators to callers of the LiveService interface.
     */
    @Override
    public LiveCourseEnrollService getLiveCourseEnrollService() {
        return liveCourseEnrollService;
    }

    @Override
    public GlobalConfigService getGlobalConfigService() {
        return globalConfigService;
    }

    @Override
    public BonusDiscountService getBonusDiscountService() {
      return bonusDiscountService;
    }

    /**
     * 选择直播课
     * 带分页
     * 
     * @param pageNow
     * @param pageSize
     * @return
     */
    @Override
    public List<LiveCourses> selectLiveCourses(Integer pageNow, Integer pageSize, Long id, Integer classifyId) {
        // With no class filter, the count covers only recommended courses; with one, the empty
        // probe counts every course. Neither count applies the id or classifyId that the page
        // query receives.
        LiveCourses liveCourses = new LiveCourses();
        if (classifyId == null) {
            liveCourses.setRecommend(true);
        }
        int count = liveMapper.countLives(liveCourses);
        Page p = new Page(count, pageNow, pageSize);
        List<LiveCourses> liveCoursesList = liveMapper.selectLiveCourses(p.getStartPos(), pageSize, id, classifyId);
        for (LiveCourses lcs : liveCoursesList) {
            if (lcs != null) {
                // A probe holding only the course id makes selectCount return that course's number
                // of enrollments. Each row costs one enrollment count and one user lookup, so a
                // page of 10 rows adds 20 service calls.
                LiveCourseEnroll lce = new LiveCourseEnroll();
                lce.setLiveCourseId(lcs.getId());
                lcs.setRegiNum(liveCourseEnrollService.selectCount(lce));
                User user = userService.selectByPrimaryKey(lcs.getUserId());
                // A missing user leaves the nickname unset rather than failing the page.
                if (user != null) {
                    lcs.setUserNickName(user.getNickname());
                }
            }
        }
        return liveCoursesList;
    }

    /**
     * 根据分类id查询直播课
     *
     * @param pageNow
     * @param pageSize
     * @param classifyId
     * @return
     */
    @Override
    public List<LiveCourses> queryCourse(Integer pageNow, Integer pageSize,Integer classifyId,Long unId){
        LiveCourses liveCourses = new LiveCourses();
        // The probe is empty, so the count behind the offset covers courses of every class, not
        // only those of classifyId.
        int count = liveMapper.countLives(liveCourses);
        Page p = new Page(count, pageNow, pageSize);
        // unId is passed straight to the mapper query, and rows are then filled in the same way as
        // in selectLiveCourses.
        List<LiveCourses> liveCoursesList =liveMapper.queryCourse(p.getStartPos(),pageSize,classifyId,unId);
        for (LiveCourses lcs : liveCoursesList) {
            if (lcs != null) {
                LiveCourseEnroll lce = new LiveCourseEnroll();
                lce.setLiveCourseId(lcs.getId());
                lcs.setRegiNum(liveCourseEnrollService.selectCount(lce));
                User user = userService.selectByPrimaryKey(lcs.getUserId());
                if (user != null) {
                    lcs.setUserNickName(user.getNickname());
                }
            }
        }
        return liveCoursesList;
    }

    /**
     * 根据id查询直播课
     * 
     * @param id
     * @return
     */
    @Override
    public LiveCourses selectByPrimaryKey(Long id) {
        return liveMapper.selectByPrimaryKey(id);
    }

    /**
     * 根据主键id修改直播课程
     * 
     * @param liveCourses
     * @return
     */
    @Override
    public int updateByPrimaryKeySelective(LiveCourses liveCourses) {
        return liveMapper.updateByPrimaryKeySelective(liveCourses);
    }

    /**
     * 新建直播课程
     * @param liveCourses
     * @return
     */
    @Override
    public int insert(LiveCourses liveCourses) {
        // Only when the caller left sort unset is the course placed one after the current highest
        // sort, or first (1) on an empty table, where maxSort gives null.
        if (liveCourses.getSort() == null) {
            liveCourses.setSort(java.util.Objects.requireNonNullElse(getLastSort(), 0) + 1);
        }
        return liveMapper.insert(liveCourses);
    }

    @Override
    public List<Long> allSignUp(Long id) {
        return liveMapper.allSignUp(id);
    }


    /**
     * 通过userid查询出对应用户开设的直播课程(分页)
     * @param pageNow
     * @param pageSize
     * @param userId
     * @return
     */
    @Override
    public JsonResp<List<LiveCourses>> selectLiveCoursesByUserId(Integer pageNow, Integer pageSize, Long userId) {
        LiveCourses l = new LiveCourses();
        l.setUserId(userId);
        //筛选直播的总条数
        int count = liveMapper.countLives(l);

        // count holds the total number of this user's courses, not the size of the returned page,
        // which a caller can use for page totals.
        JsonResp<List<LiveCourses> > jsonResp = new JsonResp<>();
        jsonResp.setCount(count);
        //创建page对象
        Page p = new Page(count, pageNow,pageSize);
        //调用方法查询分页后的直播单条
        // Nickname lookup is skipped for rows without a user id. A user with a null nickname
        // leaves the field untouched.
        List<LiveCourses> liveCourses = liveMapper.selectLiveCoursesByUserId(p.getStartPos(),pageSize,userId);
        //判断空值
        if (liveCourses.size() > 0) {
            for (LiveCourses lc: liveCourses) {
                if (lc != null && lc.getUserId() != null) {
                    User user = userService.selectByPrimaryKey(lc.getUserId());
                    if (user != null && user.getNickname() != null) {
                        lc.setUserNickName(user.getNickname());
                    }
                }
            }
        }
        jsonResp.setData(liveCourses);
        return jsonResp;
    }

    /**
     * 选择直播课
     * 模糊查询
     * @param liveCourses
     * @return
     */
    @Override
    public List<LiveCourses> selectLive(LiveCourses liveCourses) {
          // Only an exactly empty title is turned into null, so it reaches the mapper the same as
          // an unset title; a title of spaces is passed on as is.
          if ("".equals(liveCourses.getRoomTitle())) {
            liveCourses.setRoomTitle(null);
          }
        return liveMapper.selectLive(liveCourses);
    }

    /**
     * 根据用户id寻找其开设的直播课
     * @param userId
     * @return
     */
    @Override
    public List<LiveCourses> selectLiveCoursesByUserId(Long userId) {
        return liveMapper.selectLiveByUserId(userId);
    }

    /**
     * 根据用户id查询显示其开设的所有直播课
     * @param userId
     * @return
     */
    @Override
    public List<Long> selectLiveCoursesIdByUserId(Long userId) {
        return liveMapper.selectLiveCoursesIdByUserId(userId);
    }

    /**
     * 传递用户ID进行查询,该用户报名了的直播课程
     * 此方法用于在页面显示 该用户所有报名直播课程
     * @param userId
     * @return
     */
    @Override
    public List<LiveCourses> enteredList(Long userId) {
        return liveMapper.enteredList(userId);
    }

    /**
     * 通过id去查找
     * @param pageNow
     * @param pageSize
     * @param videoId
     * @return
     */
    @Override
    public JsonResp<List<LiveCourseComment>> findCommentByVideoId(Integer pageNow, Integer pageSize, Long videoId) {
        //根据videoId查找评论的总条数
        int count = liveMapper.countCommentByVideoId(videoId);

        // count is the total number of comments for videoId, while data holds only the page
        // starting at the offset that Page computes.
        JsonResp<List<LiveCourseComment> > jsonResp = new JsonResp<>();
        jsonResp.setCount(count);
        //创建page对象
        Page page = new Page(count,pageNow,pageSize);
        //调用方法查询分页后评论
        jsonResp.setData(liveMapper.findCommentByVideoId(page.getStartPos(),pageSize,videoId));
        return jsonResp;
    }

    /**
     * 根据后台用户id去寻找,包括模糊搜索,如：让用户输入 用户名称查询出所相关用户信息
     * (模糊查询,并显示所有该用户开设和报名了的直播课程)
     * @param liveCourse
     * @return
     */
    @Override
    public List<LiveCourses> selectLiveByUn(LiveCourses liveCourse) {
        // As in selectLive, an exactly empty title becomes null. Rows here get a registration
        // count but no nickname.
        if ("".equals(liveCourse.getRoomTitle())) {
            liveCourse.setRoomTitle(null);
        }
        List<LiveCourses> liveCoursesList = liveMapper.selectLiveByUn(liveCourse);
        for (LiveCourses lc : liveCoursesList) {
            if (null != lc) {
                LiveCourseEnroll lce = new LiveCourseEnroll();
                lce.setLiveCourseId(lc.getId());
                lc.setRegiNum(liveCourseEnrollService.selectCount(lce));
            }
        }
        return liveCoursesList;
    }

    public String getVideo() {
        // The class extends no other class, so this returns Object's default text: the class name
        // and a hash code.
        return super.toString();
    }

    /**
     * 删除直播课程
     * @param id
     */
    @Override
    public void deleteLive(Long id) {
        liveMapper.deleteLive(id);
    }

    @Override
    public List<LiveCourseEnroll> queryRsiInfo(Long id, Paging paging) {
        // The probe limits enrollments to one course and is passed to selectPage together with the
        // Example from the enroll service.
        LiveCourseEnroll lce = new LiveCourseEnroll();
        lce.setLiveCourseId(id);
        Example ex = liveCourseEnrollService.getExample();
        // The list holds only the requested page.
        List<LiveCourseEnroll> list = liveCourseEnrollService.selectPage(ex, lce, paging).getList();
        for (LiveCourseEnroll courseEnroll : list) {
            if (courseEnroll != null) {
                Long userId = courseEnroll.getUserId();
                // One lookup per row attaches the enrolled user to its enrollment.
                User u = userService.selectByPrimaryKey(userId);
                courseEnroll.setUser(u);
            }
        }
        return list;
    }
    /**
     * 获取排序最大数目(序号)
     *
     * @return
     */
    @Override
    public Integer getLastSort() {
        return liveMapper.maxSort();
    }

    /**
     * 获取所有课程id
     *
     * @return
     */
    @Override
    public List<Long> allIds() {
        return liveMapper.findAllIds();
    }
    @Override
    public void updatesAll(@NotNull List<? extends LiveCourses> edits) {
        // Each edit is applied on its own with updateByPrimaryKeySelective, in list order, and the
        // per-row update counts are discarded.
        edits.forEach(this::updateByPrimaryKeySelective);
    }
    /**
     * 根据序号获取课程
     *
     * @param sort
     * @return
     */
    @Override
    public LiveCourses findOneBySort(int sort) {
        // The probe sets sort, so selectOne returns the first matching course, or null when none
        // matches.
        LiveCourses liveCourse = new LiveCourses();
        liveCourse.setSort(sort);
        return selectOne(liveCourse);
    }

    /**
     * 筛选一条数据
     *
     * @param entity
     * @return
     */
    @Override
    public LiveCourses selectOne(LiveCourses entity) {
        // PageHelper applies to the next query on this thread, so this call must stay directly
        // before the mapper call; it caps the result at one row. The mapper's selectLive is called
        // here, not the service method, so an empty room title is not turned into null.
        PageHelper.startPage(0, 1);
        PageInfo<LiveCourses> info = new PageInfo<>(liveMapper.selectLive(entity));
        List<LiveCourses> list = info.getList();
        if (list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * 检查用户是否购买
     *
     * @param userId
     * @param coursesId
     */
    @Override
    public boolean hasBuy(Long userId, Long coursesId) {
        // The enroll service takes the course id first and the user id second, the reverse of this
        // method's parameters.
        return liveCourseEnrollService.isEnroll(coursesId, userId);
    }

    /**
     * 课程是否免费(价格不大于0)
     *
     * @param coursesId
     * @return
     */
    @Override
    public boolean charge(Long coursesId) {
        LiveCourses courses = selectByPrimaryKey(coursesId);
        // Returns true only for a known price at or below zero: a price of 0 gives true, 9.9 gives
        // false, and a null price gives false.
        Float price = courses.getPrice();
        return price != null && price <= 0;
    }

    @Override
    public CourseDetial getCoursesDe(Long coursesSubsectionId) {
        // The subsection id is handed straight to the course detail service's selectPKey.
        return courseDetialService.selectPKey(coursesSubsectionId);
    }
}
