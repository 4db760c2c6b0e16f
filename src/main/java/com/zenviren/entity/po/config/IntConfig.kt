package com.zenviren.entity.po.config

/**
 * int 数据
 */
data class IntConfig(
    var min:  Int = 0,
    var max: Int = 1000,
    var step: Int = 1,
    var showStep: Boolean = true,
    var input:Boolean = true,
    var delayedSubmission:Long = 2300
) : ConfigData() {
}
