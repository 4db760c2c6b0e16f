/*
 * Pairs a user id with the number of gifts that user has received.
 */
package com.zenviren.entity;

import com.rpframework.module.common.bottom.entity.Base;

/**
 * 用户信息 (table user_info).
 */
public class UserInfo extends Base {
    // 用户id
    private Long userId;

    // 收到的礼物总数
    private Integer getGiftSum;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * The field getGiftSum yields this doubled getter name; under underscore mapping its column is
     * get_gift_sum.
     */
    public Integer getGetGiftSum() {
        return getGiftSum;
    }

    public void setGetGiftSum(Integer getGiftSum) {
        this.getGiftSum = getGiftSum;
    }
}
