package com.zenviren.entity

import com.rpframework.module.common.bottom.entity.Base

/**
 * One recommendation a user gets; gmtDatetime tells its day.
 */
data class UserRecommendation(

        var userId: Long? = null, // 用户id

        var recommendUserId: Long? = null // 被推荐用户id

) : Base()
