/*
 * Holds a course section's parent course id, title and price as boxed fields that read null until
 * set.
 */
package com.zenviren.entity;

import com.rpframework.module.common.bottom.entity.Base;

/**
 * 课程小节, a section of a live course (table course_detial).
 */
public class CourseDetial extends Base {
    // 所属课程id
    private Long courseId;

    // 标题
    private String title;

    // 价格, 不大于0为免费
    private Float price;

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Null is neither free nor priced under the rule above, so callers comparing with 0 must check
     * for null first.
     */
    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }
}
