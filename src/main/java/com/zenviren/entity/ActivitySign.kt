/*
 * Records one person's sign-up to an activity: personal details, the chosen pay method and the
 * payment outcome. Every field is nullable and defaults to null, so an instance can be built empty
 * and filled in later.
 */
package com.zenviren.entity

import com.zenviren.entity.enums.PayStatus
import com.zenviren.entity.enums.PayType
import com.rpframework.module.common.bottom.entity.Base
import java.util.Date

data class ActivitySign(

        var userId:Long? = null,//报名人ID

        var name:String? = null, // 姓名

        var birthday:Date? = null, // 生日

        var cityId:Long? = null,

        var payment:PayStatus? = null, // 支付成功状态

        var phone:String? = null, // 手机号

        var activityId:Long? = null,// 目标活动ID

        var payType:PayType? = null,// 支付方式

        var sex:Int? = null,// 性别

        var socialId:String? = null, // 身份证号

        var status:Int? = null, // 数据状态

        var payCallData: String? = null // 支付成功后返回的数据 由外部渠道返回

) : Base()
