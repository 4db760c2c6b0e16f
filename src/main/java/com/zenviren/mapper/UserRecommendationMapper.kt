/*
 * Binds the generic Mapper to UserRecommendation and declares no queries of its own.
 */
package com.zenviren.mapper

import com.zenviren.entity.UserRecommendation
import com.rpframework.module.common.mybatis.mapper.Mapper

interface UserRecommendationMapper : Mapper<UserRecommendation>
