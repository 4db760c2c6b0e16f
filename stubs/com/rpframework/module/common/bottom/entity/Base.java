/*
 * Stand-in for rpframework's Base entity (not served by any registry): the id that the database
 * generates and gmtDatetime, the row's creation time, which the database sets.
 */
package com.rpframework.module.common.bottom.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;

import tk.mybatis.mapper.annotation.KeySql;

public class Base {
    @Id
    @KeySql(useGeneratedKeys = true)
    private Long id;

    @Column(insertable = false, updatable = false)
    private Date gmtDatetime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getGmtDatetime() {
        return gmtDatetime;
    }

    public void setGmtDatetime(Date gmtDatetime) {
        this.gmtDatetime = gmtDatetime;
    }
}
