/*
 * Records a tag being added to a user: the tag id, whether it was the first addition, and the
 * operator.
 */
package com.zenviren.entity.po

import com.rpframework.module.common.bottom.entity.Base

open class UserTagAddRecord(
        /**
         * 标签ID
         */
        var userTag: Long? = null,

        /**
         * 是否是首次添加的
         */
        var firstAddition: Boolean? = null,

        /**
         * 操作人
         */
        var operatorUser: Long? = null

) : Base()
