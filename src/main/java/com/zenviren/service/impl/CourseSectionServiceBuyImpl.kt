/*
 * Computes what a user pays for a course section and works out which sections a user already owns.
 * paymentInfo builds the amount from the live service's red-envelope deduction and, for the
 * DISCOUNT option, the user's rebate. buyPrice runs the ownership checks first and then copies
 * that payment info onto a CourseSectionBuy. The purchaseInformation overloads combine one query
 * of section buy records with one whole-course ownership lookup per course, and infoAndBuy merges
 * that result back onto each course detail.
 */
package com.zenviren.service.impl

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
import com.zenviren.service.CourseDetialService
import com.zenviren.service.CourseSectionBuyService
import com.zenviren.service.GlobalConfigService
import com.zenviren.service.LiveService
import com.zenviren.service.UserService
import com.zenviren.service.curriculumTitle
import com.zenviren.service.eachVal
import com.zenviren.service.buy
import com.zenviren.service.buyPrice
import com.zenviren.service.free
import com.zenviren.service.getRebateById
import com.zenviren.service.redEnvelopeDeductionMoney
import com.zenviren.util.copyAttr
import com.rpframework.core.json.EmptyException
import com.rpframework.core.json.FailException
import com.rpframework.module.common.bottom.service.impl.BaseServiceImpl
import com.rpframework.utils.toFixed
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.stereotype.Service
import org.springframework.transaction.annotation.Transactional

@Service
class CourseSectionServiceBuyImpl @Autowired constructor(
  internal var m:CourseSectionBuyMapper,
  override val globalConfigService:GlobalConfigService,
  override val liveService: LiveService,
  override val courseSectionService: CourseDetialService,
  override val userService: UserService
):BaseServiceImpl<CourseSectionBuy>(m),CourseSectionBuyService{
  //购买价格和支付金额
  override fun paymentInfo(courseSectionId: Long, buy:Boolean, userId:Long, privilegeDiscount:PrivilegeDiscountForCourseSection, bonusDeduction: CourseSectionBonusDeduction, subsection:Boolean, assemble:Boolean): CurriculumPaymentInfoCalculation<CurriculumPaymentInfo> {
    val title = liveService.curriculumTitle(courseSectionId,subsection)

    val rebate = userService.getRebateById(userId)

    // The deduction helper returns the list price and the price after deduction.
    val (price, rdBuyPrice) = liveService.redEnvelopeDeductionMoney(courseSectionId, userId, buy, subsection, bonusDeduction,assemble)
    // rd is the deducted amount, so rdPayment below works out to the deducted price; for example,
    // 100 and 80 give rd 20 and a payment of 80.00.
    val rd = price - rdBuyPrice
    val rdPayment = price-rd
    val info = CurriculumPaymentInfo(
      privilegeDiscount,
      bonusDeduction,
      rebate,
      title,
      rdPayment.toFixed(2),
      price,
      rd
    )

    // Only DISCOUNT changes the amount, so a payment of 80 with rebate 0.8 becomes 64.00, while
    // DEDUCTIBLE just logs and leaves the amount as it is.
    when(privilegeDiscount){
      PrivilegeDiscountForCourseSection.DEDUCTIBLE->{
        log.debug("已禁用折扣")
      }
      PrivilegeDiscountForCourseSection.DISCOUNT->{
        info.payment?.let {
          info.payment = (it * rebate).toFixed(2)
        }
      }
    }
    // A missing or negative payment is clamped to 0, so a deduction larger than the price never
    // yields a negative charge.
    if ((info.payment?: 0F) <= 0) info.payment = 0F
    return CurriculumPaymentInfoCalculation(info)
  }

  override fun infoAndBuy(cds: List<CourseDetial>, userId: Long): List<CourseSectionBuys> {

    var outLs = listOf<CourseSectionBuys>()

    val information = purchaseInformation(cds, userId)

    for(cd in cds){
      // first throws if purchaseInformation returned no entry for this detail's id; otherwise the
      // entry is wrapped and the detail's attributes are copied onto it.
      outLs += information.first{it.courseSectionId == cd.id }.let {
        val crbuy = CourseSectionBuys(it)
        cd.copyAttr(crbuy)
        crbuy
      }
    }

    return outLs
  }

  //查询购买
  override fun purchaseInformation(ds: List<CourseDetial>, userId: Long): List<CourseSectionBuyInfo> {

    // Makes one hasBuy lookup per distinct non-null courseId, giving pairs of courseId and whether
    // the whole course is bought.
    val bigBuys = ds.groupBy { it.courseId }
            .filter { it.key != null }
            .map { (courseId,_) ->
              Pair(courseId,liveService.hasBuy(userId,courseId))
            }

    val courseSectionId = ds.eachVal {
      it.id
    }

    val example = getExample()
    // Buy records for all the listed sections are fetched in one query and matched in memory
    // below.
    example.createCriteria().andIn("sectionId",courseSectionId)

    val buys = CourseSectionBuy(userId).selects(example)

    var outLs = listOf<CourseSectionBuyInfo>()
    // Output follows the order of the collected section ids.
    for (l in courseSectionId) {

      val cdBuy = ds.firstOrNull { it.id == l }
      val big = bigBuys.firstOrNull{ it.first == cdBuy?.courseId}
      val bigBuy = big?.second?:false
      val buy = buys.firstOrNull { it.sectionId == l  }

      val hasBuy =  buy.buy
      val free = cdBuy.free

      val courseId = big?.first
      // Owning the whole course counts as owning the section, so bigBuy true with no section
      // purchase still gives true.
      val hasSectionBuy = bigBuy || hasBuy
      val courseSectionBuyInfo = CourseSectionBuyInfo(courseId,l,buy, free, hasBuy, hasSectionBuy)
      outLs+=courseSectionBuyInfo
    }
    return outLs
  }

  //查询购买
  override fun purchaseInformation(courseSectionId:Array<Long>, userId: Long): List<CourseSectionBuyInfo> {

    // Loads the details for the given ids and reuses the list-based overload.
    val list = courseSectionService.selectsByIds(courseSectionId)

    return purchaseInformation(list,userId)

  }

  override fun buyPrice(userId: Long, courseSectionId: Long): Pair<Float, CourseSectionBuy> {
    val de = liveService.getCoursesDe(courseSectionId)
    val courseId = de.courseId
    // The total check runs first, ahead of the ownership checks below.
    courseSectionBuyTotalCheck(courseId,userId)

    val d = courseSectionService.selectPKey(courseSectionId)
    val price = d.buyPrice

    val course = liveService.selectByPrimaryKey(d.courseId)
    // Buying a section is refused with FailException when the user already owns the whole course.
    if(liveService.hasBuy(userId,course.id)){
      throw FailException("大课程状态[${course.status?.explain}]:无需再次购买")
    }

    val courseSectionBuy = CourseSectionBuy(userId, courseSectionId)
    val sectionBuy = courseSectionBuy.selectOne()
    // An existing record with status ALREADY also refuses the purchase; a record in any other
    // status is reused by carrying its id over.
    if(sectionBuy!=null&&sectionBuy.buyStatus==BuyStatus.ALREADY){
      throw FailException("课程小节状态[${sectionBuy.buyStatus?.explain}]:无需再次购买")
    }
    sectionBuy?.let { courseSectionBuy.id = it.id }

    val info = paymentInfo(courseSectionId, false, userId,true)
    // Payment fields are copied onto the buy record, which is returned together with the section's
    // buyPrice.
    info.paymentInfo.copyAttr(courseSectionBuy)
    return Pair(price,courseSectionBuy)
  }

  /**
   * With this setting an EmptyException leaving the method does not mark the transaction for
   * rollback; the work itself is delegated to the inherited implementation.
   */
  @Transactional(noRollbackFor = [EmptyException::class])
  override fun courseSectionBuyTotalCheck(courseId: Long, userId: Long, money: Float): Float =
    super.courseSectionBuyTotalCheck(courseId, userId, money)
}
