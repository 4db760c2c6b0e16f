package com.zenviren.mapper;

import com.zenviren.entity.User;
import com.rpframework.module.common.mybatis.mapper.Mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 用户
 */
public interface UserMapper extends Mapper<User> {
    /**
     * 最大的账号id
     */
    Long queryMax();

    /**
     * 本周之星: users who signed up between weekStart and weekEnd (yyyy-MM-dd), after sinceId
     */
    List<User> starUserByWeek(@Param("sinceId") Long sinceId, @Param("weekStart") String weekStart, @Param("weekEnd") String weekEnd);

    /**
     * Users nearest first to the given point
     */
    List<User> selectByLat(@Param("latitude") Float latitude, @Param("longitude") Float longitude);

    /**
     * selectByLat without the excluded ids
     */
    List<User> distanceSort(@Param("latitude") Float latitude, @Param("longitude") Float longitude,
                            @Param("excludeIds") List<Long> excludeIds);
}
