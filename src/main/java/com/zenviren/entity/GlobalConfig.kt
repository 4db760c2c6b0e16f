package com.zenviren.entity

import com.zenviren.entity.enums.ConfigOpt
import com.rpframework.module.common.bottom.entity.Base

/**
 * One app-wide setting: its option and the option's value, as JSON text.
 */
data class GlobalConfig(

        var name: ConfigOpt? = null, // 配置项

        var value: String? = null // 配置值

) : Base()
