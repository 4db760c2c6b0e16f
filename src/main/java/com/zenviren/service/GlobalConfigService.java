package com.zenviren.service;

import com.zenviren.entity.GlobalConfig;
import com.zenviren.entity.enums.ConfigOpt;
import com.zenviren.entity.enums.CourseSectionBonusDeduction;
import com.zenviren.entity.enums.PrivilegeDiscountForCourseSection;
import com.zenviren.mapper.GlobalConfigMapper;
import com.rpframework.module.common.bottom.entity.enums.Gender;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

/**
 *
 全局配置
 */
public interface GlobalConfigService extends GlobalConfigMapper {
    /**
     * 直播课是否收费
     * true - 收费，直播间需要检验是否支付
     */
    Boolean liveHasPay();

    /**
     * 给视频的售价
     * 单位：元
     */
    Float giveVideoPrice();
    
    /**
     * This is a boxed Boolean, so unboxing a null result in a condition throws
     * NullPointerException.
     */
    Boolean openGiveVideoPrice();

    Long mUserID();

    /**
     * 映射代号
     * Map<性别, Map<需求, 代号>>
     */
    Map<Gender, Map<Integer, String>> userGradeMapper();

    /**
     * 根据配置文件排序
     *
     * @param gender 性别
     * @return 从小到大的等级索引List
     */
    List<Integer> userGradeSort(Gender gender);

    /**
     * 房主拒绝（苹果）
     * (直播间)
     *
     * @return 累计次数
     */
    Integer roomJoinAppleRefuseSum();

    String userDefHeadPortrait();

    /**
     * 房主拒绝上麦（苹果）
     * (直播间)
     *
     * @return 最大分钟
     */
    Integer roomJoinAppleRefuseMinute();

    /**
     * 用户互拒加好友（苹果）
     *
     * @return 最大分钟
     */
    Integer addFriendRefuseMinute();

    /**
     * 用户互拒加好友（苹果）
     *
     * @return 累计次数
     */
    Integer addFriendRefuseSum();

    /**
     * 雷达状态
     * 映射为数组
     *
     * @return 数组 - 账号id List
     */
    String[] fIndex();

    /**
     * 雷达状态
     * 原字符串
     *
     * @return 账号id {;/,}
     */
    String fIndexOr();
    
    <T> T jsonParse(Type cls, ConfigOpt opt);

    /**
     * 查询
     *
     * @param option 需要值的type
     * @return type对应的值
     */
    GlobalConfig selectByOption(ConfigOpt option);
    
    /**
     * 额外检验
     *
     * @param option 需要值的type
     * @return type对应的值
     */
    GlobalConfig selectByOptionCheck(ConfigOpt option);
    
    /**
     * Reports emptiness as a result. checkEmpty returns nothing, so callers get no value to test
     * from it.
     */
    boolean isEmpty(GlobalConfig gc);
    
    void checkEmpty(GlobalConfig gc);

    /**
     * 直播课类型
     * @return 数组
     */
    String[] noticeClass();

    /**
     * 直播课类型
     * @return 数组
     */
    String[] noticeClassUse();

    /**
     * 一天最多赞次数
     */
    Integer oneDayFlopTimes();

    /**
     * 一个用户的最大标签数
     */
    Integer oneUserTagBigSize();
    
    /**
     * Both NotNull annotations mark the result as never null, one for bean validation and one for
     * IDE checks, so callers skip null checks.
     */
    @NotNull
    @org.jetbrains.annotations.NotNull
    CourseSectionBonusDeduction courseSectionBonusDeduction();
    
    @NotNull
    @org.jetbrains.annotations.NotNull
    PrivilegeDiscountForCourseSection privilegeDiscountForCourseSection();

    /**
     * Whole-course counterpart of courseSectionBonusDeduction, using the same enum type.
     */
    @NotNull
    @org.jetbrains.annotations.NotNull
    CourseSectionBonusDeduction courseBonusDeduction();

    /**
     * Whole-course counterpart of privilegeDiscountForCourseSection, using the same enum type.
     */
    @NotNull
    @org.jetbrains.annotations.NotNull
    PrivilegeDiscountForCourseSection privilegeDiscountForCourse();
}
