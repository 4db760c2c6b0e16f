/*
 * Maps one user row: account, password and profile data, third-party login, city and coordinates.
 * userInfo is @Transient, so it has no column and stays null unless code sets it.
 */
package com.zenviren.entity

import com.zenviren.entity.enums.OauthSourceType
import com.rpframework.module.common.bottom.entity.Base
import com.rpframework.module.common.bottom.entity.enums.Gender
import javax.persistence.Transient

/**
 * Every field defaults to null, and tk.mybatis's selective insert and update skip null fields, so
 * those columns stay unchanged.
 */
data class User(

        var accountId: String? = null, // 账号id

        var nickname: String? = null, // 昵称

        var headPortrait: String? = null, // 头像

        var phoneNumber: String? = null, // 手机号

        var password: String? = null, // 密码

        var age: Int? = null, // 年龄

        var gender: Gender? = null, // 性别

        var oauthId: String? = null, // 第三方id

        var accessToken: String? = null, // 第三方token

        var type: OauthSourceType? = null, // 第三方类型

        var height: Int? = null, // 身高

        var city: String? = null, // 城市

        var latitude: Float? = null, // 纬度

        var longitude: Float? = null, // 经度

        @Transient
        var userInfo: UserInfo? = null // 用户信息

) : Base()
