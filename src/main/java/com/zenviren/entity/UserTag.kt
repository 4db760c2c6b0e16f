package com.zenviren.entity

import com.zenviren.entity.po.UserTagAddRecord
import com.rpframework.module.common.bottom.entity.Base
import javax.persistence.Transient

/**
 * A tag that one user carries; the add record and the library entry are filled on demand.
 */
data class UserTag(

        var userId: Long? = null, // 用户id

        var tagId: Long? = null, // 标签库id

        @Transient
        var userTagAddRecord: UserTagAddRecord? = null, // 添加记录

        @Transient
        var tagLibrary: TagLibrary? = null // 标签库信息

) : Base()
