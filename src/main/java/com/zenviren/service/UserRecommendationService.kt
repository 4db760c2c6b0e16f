package com.zenviren.service

import java.util.Date
import com.zenviren.mapper.UserRecommendationMapper

/**
 * 用户推荐
 */
interface UserRecommendationService : UserRecommendationMapper {
    fun getGlobalConfigService(): GlobalConfigService

    /**
     * The number of recommendations the user got on the date's calendar day.
     */
    fun dayGetRecommendationSum(userId: Long, date: Date): Int
}
