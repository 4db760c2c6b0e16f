/*
 * Mapper for user tags that adds to the generic Mapper<UserTag> a lookup of tag ids by owning
 * user.
 */
package com.zenviren.mapper;

import com.zenviren.entity.UserTag;
import com.rpframework.module.common.mybatis.mapper.Mapper;

import java.util.List;

import org.apache.ibatis.annotations.Select;

/**
 *
 用戶标签
 */
public interface UserTagMapper extends Mapper<UserTag> {
    @Select(value = "SELECT id FROM user_tag WHERE user_id = #{param1}")
    List<Long> findByUserId(Long userId);
}
