/*
 * Serves user recommendation records through the inherited base service and exposes the injected
 * global config service. It also counts how many recommendations a user received on one calendar
 * day.
 */
package com.zenviren.service.impl

import com.zenviren.entity.UserRecommendation
import com.zenviren.mapper.UserRecommendationMapper
import com.zenviren.service.GlobalConfigService
import com.zenviren.service.UserRecommendationService
import com.zenviren.util.format
import com.rpframework.module.common.bottom.service.impl.BaseServiceImpl
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.stereotype.Service
import java.util.Date

@Service
open class UserRecommendationServiceImpl @Autowired constructor(internal var m: UserRecommendationMapper, private val globalConfigService: GlobalConfigService) : BaseServiceImpl<UserRecommendation>(m), UserRecommendationService {
    override fun getGlobalConfigService(): GlobalConfigService {
        return globalConfigService
    }

    override fun dayGetRecommendationSum(userId: Long, date: Date): Int {

        val example = getExample()
        // Matches rows by userId, passed as a string, and by gmt_datetime reduced to yyyy-MM-dd in
        // SQL, compared with the given date formatted the same way, so the time of day is ignored.
        example.createCriteria().andEqualTo("userId", userId.toString()).andCondition("DATE_FORMAT(gmt_datetime,'%Y-%m-%d') = '" + date.format("yyyy-MM-dd") + "'")
        return selectCountByExample(example)
    }
}
