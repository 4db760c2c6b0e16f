/*
 * Holds a live room's owner, title, recommend flag, sort, classify id, prices, status and video
 * address as boxed fields. It also holds two values, regiNum and userNickName, that have no
 * columns and must be filled by code.
 */
package com.zenviren.entity;

import com.zenviren.entity.enums.LiveStatus;
import com.rpframework.module.common.bottom.entity.Base;

import javax.persistence.Transient;

/**
 * 直播课 (table live_courses).
 */
public class LiveCourses extends Base {
    // 开设用户id
    private Long userId;

    // 标题
    private String roomTitle;

    // 是否推荐
    private Boolean recommend;

    // 排序
    private Integer sort;

    // 分类id
    private Integer classifyId;

    // 价格
    private Float price;

    // 拼团价格
    private Float spellPrice;

    // 状态
    private LiveStatus status;

    // 视频地址
    private String videoUrl;

    // 报名人数
    @Transient
    private Integer regiNum;

    // 开设用户昵称
    @Transient
    private String userNickName;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public Boolean getRecommend() {
        return recommend;
    }

    public void setRecommend(Boolean recommend) {
        this.recommend = recommend;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    /**
     * Unlike LiveCourse, whose classifyId is a Long, this one is an Integer.
     */
    public Integer getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(Integer classifyId) {
        this.classifyId = classifyId;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    /**
     * Kept apart from price; this class neither compares the two nor derives one from the other.
     */
    public Float getSpellPrice() {
        return spellPrice;
    }

    public void setSpellPrice(Float spellPrice) {
        this.spellPrice = spellPrice;
    }

    /**
     * enumAsSimpleType in AppConfig lets the generic mapper treat this LiveStatus as a single
     * column value.
     */
    public LiveStatus getStatus() {
        return status;
    }

    public void setStatus(LiveStatus status) {
        this.status = status;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Transient like userNickName below: neither is saved, and both read null after a query until
     * code sets them.
     */
    public Integer getRegiNum() {
        return regiNum;
    }

    public void setRegiNum(Integer regiNum) {
        this.regiNum = regiNum;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }
}
