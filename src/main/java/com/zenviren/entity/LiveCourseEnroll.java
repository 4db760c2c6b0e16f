/*
 * Records which user enrolled in which course and at what price. The enrolling User is carried
 * alongside in memory and is not stored.
 */
package com.zenviren.entity;

import com.rpframework.module.common.bottom.entity.Base;

import javax.persistence.Transient;

/**
 * 直播课报名 (table live_course_enroll).
 */
public class LiveCourseEnroll extends Base {
    // 报名用户id
    private Long userId;

    // 直播课id
    private Long liveCourseId;

    // 购买价格
    private Float buyPrice;

    // 报名用户
    @Transient
    private User user;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getLiveCourseId() {
        return liveCourseId;
    }

    public void setLiveCourseId(Long liveCourseId) {
        this.liveCourseId = liveCourseId;
    }

    public Float getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(Float buyPrice) {
        this.buyPrice = buyPrice;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
