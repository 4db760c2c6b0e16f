package com.zenviren.entity

import com.rpframework.module.common.bottom.entity.Base

/**
 * 全局分类
 */
data class GlobalClassify(

        var name: String? = null // 分类名

) : Base()
