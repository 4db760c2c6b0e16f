/*
 * Carries a red envelope's owner, related id, type and amount as boxed fields, so each reads null
 * when its column is null or when a probe leaves it unset.
 */
package com.zenviren.entity;

import com.zenviren.entity.enums.VideoType;
import com.rpframework.module.common.bottom.entity.Base;

/**
 * 红包, a red envelope that pays part of a course (table bonus_discount).
 */
public class BonusDiscount extends Base {
    // 所属用户id
    private Long userId;

    // 关联的课程id
    private Long relaId;

    // 类型
    private VideoType type;

    // 金额
    private Float account;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getRelaId() {
        return relaId;
    }

    public void setRelaId(Long relaId) {
        this.relaId = relaId;
    }

    public VideoType getType() {
        return type;
    }

    /**
     * With enumAsSimpleType set in AppConfig, the generic mapper treats this enum as a plain
     * column value.
     */
    public void setType(VideoType type) {
        this.type = type;
    }

    public Float getAccount() {
        return account;
    }

    public void setAccount(Float account) {
        this.account = account;
    }
}
