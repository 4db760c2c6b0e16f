/*
 * Records a user's purchase of one course section and its status, and extends
 * CurriculumPaymentInfo.
 */
package com.zenviren.entity

import com.zenviren.entity.enums.BuyStatus
import com.zenviren.entity.po.CurriculumPaymentInfo

data class CourseSectionBuy(

        var buyUserId:Long? = null,//购买用户id

        var sectionId:Long? = null,//购买的章节id

        var buyStatus: BuyStatus? = null // 数据状态

): CurriculumPaymentInfo() {

}
