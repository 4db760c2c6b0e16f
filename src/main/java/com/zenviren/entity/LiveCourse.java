/*
 * Holds a course's name, sort value, classify id, opening user id and sign-up count as boxed
 * fields behind plain accessors. classifyName travels with them but has no column.
 */
package com.zenviren.entity;

import com.rpframework.module.common.bottom.entity.Base;

import javax.persistence.Transient;

/**
 * 直播课 (table live_course).
 */
public class LiveCourse extends Base {
    // 名称
    private String name;

    // 排序
    private Integer sort;

    // 分类id
    private Long classifyId;

    // 分类名称
    @Transient
    private String classifyName;

    // 开设用户id
    private Long userId;

    // 报名人数
    private Integer signUpNumber;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Long getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(Long classifyId) {
        this.classifyId = classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * With underscore mapping on, this property pairs with a sign_up_number column.
     */
    public Integer getSignUpNumber() {
        return signUpNumber;
    }

    public void setSignUpNumber(Integer signUpNumber) {
        this.signUpNumber = signUpNumber;
    }
}
