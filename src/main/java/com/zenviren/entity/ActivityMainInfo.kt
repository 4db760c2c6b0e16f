/*
 * Links an activity to a main-info type with a weight, inheriting the common fields from Base.
 */
package com.zenviren.entity

import com.zenviren.entity.enums.ActivityMainInfoType
import com.rpframework.module.common.bottom.entity.Base

data class ActivityMainInfo(

        var activityId:Long? = null,// 目标活动ID

        var mainType:ActivityMainInfoType? = null, // 类型

        var weight:Int? = null// 权重

) : Base()
