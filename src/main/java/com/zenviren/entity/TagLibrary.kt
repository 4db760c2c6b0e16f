package com.zenviren.entity

import com.rpframework.module.common.bottom.entity.Base

/**
 * 标签库
 */
data class TagLibrary(

        var name: String? = null // 标签名

) : Base()
