/*
 * Prices and records a user's purchases of course sections, and detects when those purchases have
 * covered a whole course. The default methods build on the abstract buyPrice and paymentInfo and
 * on the mapper operations this interface extends. The short paymentInfo overload picks the
 * discount and bonus settings from globalConfigService and then calls the full overload.
 * chargingInformation rejects purchases that cost nothing. courseSectionBuyTotalCheck adds up what
 * was already paid for the course's sections and, once that reaches the course price, merges the
 * purchase through liveService.join.
 */
package com.zenviren.service

import com.zenviren.entity.CourseDetial
import com.zenviren.entity.CourseSectionBuy
import com.zenviren.entity.enums.BuyStatus
import com.zenviren.entity.enums.CourseSectionBonusDeduction
import com.zenviren.entity.enums.PrivilegeDiscountForCourseSection
import com.zenviren.entity.po.CourseSectionBuyInfo
import com.zenviren.entity.po.CourseSectionBuys
import com.zenviren.entity.po.CurriculumPaymentInfo
import com.zenviren.entity.po.CurriculumPaymentInfoCalculation
import com.zenviren.mapper.CourseSectionBuyMapper
import com.rpframework.core.json.EmptyException
import com.rpframework.core.json.FailException
import org.springframework.transaction.annotation.Transactional

/**
 * 小课程 购买service
 */
interface CourseSectionBuyService:CourseSectionBuyMapper{
    val liveService: LiveService
    val courseSectionService :CourseDetialService
    val userService :UserService
    val globalConfigService :GlobalConfigService
    /**
     * 查询收费金额和列表
     */
    fun buyPrice(userId: Long,courseSectionId: Long,): Pair<Float,CourseSectionBuy>


    /**
     *查询是否购买信息
     */
    fun purchaseInformation(courseSectionId: Array<Long>,userId: Long): List<CourseSectionBuyInfo>

    /**
     *查询是否购买信息
     */
    fun purchaseInformation(ds: List<CourseDetial>,userId: Long): List<CourseSectionBuyInfo>
    /**
     *查询是否购买
     */
    fun infoAndBuy(cds: List<CourseDetial>,userId:Long): List<CourseSectionBuys>
    /**
     * 计算付款明细
     */
    fun paymentInfo(courseSectionId: Long,buy: Boolean=false,userId: Long,privilegeDiscount: PrivilegeDiscountForCourseSection,bonusDeduction: CourseSectionBonusDeduction,subsection:Boolean=true,assemble:Boolean): CurriculumPaymentInfoCalculation<CurriculumPaymentInfo>
    /**
     * 计算付款明细
     * @param courseSectionId 课程id
     * @param buy 只查询未购买或者未开放试听
     * @param userId 用户id
     * @param subsection 是否是小课程
     * @param assemble 是否是合并支付
     */
    fun paymentInfo(courseSectionId: Long,buy: Boolean=false,userId: Long,subsection:Boolean,assemble:Boolean=false): CurriculumPaymentInfoCalculation<CurriculumPaymentInfo>{
        // When subsection is true, the course-section discount and bonus-deduction settings are
        // used; when it is false, the whole-course settings are used.
        val (p, d) = if (subsection) globalConfigService.privilegeDiscountForCourseSection() to globalConfigService.courseSectionBonusDeduction() else  globalConfigService.privilegeDiscountForCourse() to     globalConfigService.courseBonusDeduction()
        return paymentInfo(courseSectionId,buy,userId,p,d,subsection,assemble)
    }
    /**
     * 获取课程付款金额
     * @param courseSectionId 课程id
     */
    fun chargingInformation(courseSectionId: Long,userId: Long): Pair<Float, CourseSectionBuy> {
        // The price from buyPrice is discarded; only its purchase record is kept, and the amount
        // comes from paymentInfo.
        val courseSectionBuy = buyPrice(userId, courseSectionId).second
        val payment =paymentInfo(courseSectionId,true,userId = userId,subsection = true).paymentInfo.payment

        // A null payment counts as 0, so it ends up in the no-payment branch below.
        val price = payment?:0f
        if (price<=0)throw FailException("无需支付,请走免费通道")
        return price to courseSectionBuy
    }
    /**
     * 合并参加和金额计算
     *
     */
     fun join(courseSectionId:Long,userId: Long):Pair<Float, CourseSectionBuy>{
        // The status is set before addOrUpdate, so the saved record is already marked as bought.
        val (p, courseSectionBuy) = buyPrice(courseSectionId = courseSectionId, userId = userId)
        courseSectionBuy.buyStatus = BuyStatus.ALREADY
        addOrUpdate(courseSectionBuy)
        return p to courseSectionBuy
    }

    /**
     * 已购买课程总金额
     */
    fun courseSectionBuyTotal(courseId: Long,userId: Long):Float{
        val sectionIds = courseSectionService.select(CourseDetial().apply { this.courseId = courseId }).eachVal { it.id }
        // A course with no sections returns 0 without running a query.
        if (sectionIds.isEmpty()) return 0f
        val example = getExample()
        // The criteria match the fields set on CourseSectionBuy(userId), and sectionId must be one
        // of the course's section ids.
        example.createCriteria().andEqualTo(CourseSectionBuy(userId)).andIn("sectionId", sectionIds)
        val s = this.selectByExample(example)
        var count = 0f
       // Records with a null payment add 0. For example, payments of 30, null and 20 give 50.
       s.forEach { v-> count += v.payment ?: 0f }
        return count
    }
    /**
     * 是否已停止购买并标记合并状态
     */
    @Transactional(noRollbackFor = [EmptyException::class])
    fun courseSectionBuyTotalCheck(courseId: Long,userId: Long,money:Float): Float {
        val courseSectionBuyTotal = courseSectionBuyTotal(courseId,userId)
        // For example, money 100 with 60 already paid returns 40; with 100 paid, surplus is 0, so
        // the course is joined and EmptyException is thrown.
        val surplus=money - courseSectionBuyTotal
        if (surplus<=0){
            //停止购买
            liveService.join(courseId, userId,money)//合并所有购买
            throw EmptyException("小课程购买完毕,已标记大已购买")
        }
        return surplus
    }

    fun courseSectionBuyTotalCheck(courseId: Long, userId: Long): Pair<Float,Pair<Float, Float>>{
        // The first value of the deduction pair is passed as the course price, and the whole pair
        // is returned next to the remaining amount.
        val pair = liveService.redEnvelopeDeductionMoney(courseId,userId,false,false)
        return courseSectionBuyTotalCheck(courseId,userId,pair.first.toFloat()) to pair

    }
}
