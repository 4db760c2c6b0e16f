/*
 * Enumerates configuration keys, each with a label, the Java Type its stored value is read as, and
 * optionally a ConfigData instance. Most keys use Int; a few use Long, Boolean or Float. The
 * section and album deduction and discount keys share the CourseSectionBonusDeduction and
 * PrivilegeDiscountForCourseSection enums as their value types, so both levels draw from the same
 * set of modes. Only ONE_DAY_FLOP_TIMES and ONE_USER_TAG_BIG_SIZE supply an IntConfig, and every
 * other key leaves data null.
 */
package com.zenviren.entity.enums

import com.zenviren.entity.po.config.ConfigData
import com.zenviren.entity.po.config.IntConfig
import java.lang.reflect.Type

/**
 * data defaults to null, so entries that need no ConfigData pass only the label and the type.
 */
enum class ConfigOpt(
   val explain: String,
   val type: Type,
   val data: ConfigData? = null
) {

   // 学历
   EDUCATION("学历", Int::class.java),

   // 工作经历
   WORK_CLASS("工作经历", Int::class.java),

   // 好友列表快速查找
   FRIEND_INDEX("好友列表快速查找索引", Int::class.java),
   // 好友列表快速查找其他
   FRIEND_INDEX_OR("好友列表快速查找的其他索引", Int::class.java),

   // 公告分类
   NOTICE_CLASS("公告分类", Int::class.java),
   // 公告分类用户添加可使用
   NOTICE_CLASS_USER_USE("公告分类用户添加可使用", Int::class.java),
   // 视频的公告分类可以使用
   NOTICE_CLASS_IS_VIDEO("公告分类可以使用视频的", Int::class.java),

   // 爱好分类是否可以自定义
   CLASS_LIKE_HAS_CUSTOM("爱好分类是否可以自定义", Int::class.java),

   // 添加好友被拒可再次请求机会次数
   ADD_FRIEND_REFUSE_SUM("添加好友被拒可再次请求机会次数", Int::class.java),
   // 添加好友被拒可再次请求相隔时间
   ADD_FRIEND_REFUSE_MINUTE("添加好友被拒可再次请求相隔时间", Int::class.java),

   // 视频标签
   VIDEO_LABEL("视频标签", Int::class.java),

   // 申请加入群被拒可再次请求机会次数
   ROOM_JOIN_APPLE_REFUSE_SUM("申请加入群被拒可再次请求机会次数", Int::class.java),

   // 添加好友被拒可再次请求相隔时间
   ROOM_JOIN_APPLE_REFUSE_MINUTE("添加好友被拒可再次请求相隔时间", Int::class.java),

   // 用户默认头像
   USER_DEF_HEAD_PORTRAIT("用户默认头像", Int::class.java),

   // 用户等级数字映射
   USER_GRADE_MAPPER("用户等级数字映射", Int::class.java),

   // 指定小萌姐用户主键
   MENG_USER_ID("指定小萌姐用户主键", Long::class.java),

   // 是否开启视频鲜花支付
   OPEN_GIVE_VIDEO_PRICE("是否开启视频鲜花支付", Boolean::class.java),

   // 视频鲜花支付价格
   GIVE_VIDEO_PRICE("视频鲜花支付价格", Float::class.java),

   // 课程是否需要付费
   LIVE_HAS_PAY("课程是否需要付费", Boolean::class.java),

   //  一天中翻牌次数
   ONE_DAY_FLOP_TIMES("一天中翻牌次数", Int::class.java,
      IntConfig()
   ),

   // 一个用户被另一个用户被贴最大标签数量
   ONE_USER_TAG_BIG_SIZE("一个用户被另一个用户被贴最大标签数量", Int::class.java,
      IntConfig()
   ),

   // 课程小节购买红包抵扣
   COURSE_SECTION_BONUS_DEDUCTION("课程小节购买红包抵扣", CourseSectionBonusDeduction::class.java),
   // 课程小节购买特权折扣
   PRIVILEGE_DISCOUNT_FOR_COURSE_SECTION("课程小节购买特权折扣", PrivilegeDiscountForCourseSection::class.java),

   // 课程专辑购买红包抵扣
   COURSE_BONUS_DEDUCTION("课程专辑购买红包抵扣", CourseSectionBonusDeduction::class.java),
   // 课程专辑购买特权折扣
   PRIVILEGE_DISCOUNT_FOR_COURSE("课程专辑购买特权折扣", PrivilegeDiscountForCourseSection::class.java),

   ;
}
