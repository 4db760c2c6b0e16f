/*
 * Lists the red-packet deduction modes for course purchases, used as a value type by ConfigOpt
 * deduction keys.
 */
package com.zenviren.entity.enums

enum class CourseSectionBonusDeduction(val explain: String) {

   // 对应抵扣
   CORRESPONDING_DEDUCT_ALL("对应抵扣"),
   // 对应抵扣(清空红包)
   CORRESPONDING_DEDUCT_ALL_CLEAN("对应抵扣(清空红包)"),
   // 全部抵扣
   DEDUCT_ALL("全部抵扣"),
   // 禁用抵扣
   DEDUCTIBLE("禁用抵扣"),
   // 全部抵扣(清空红包)
   DEDUCT_ALL_CLEAN("全部抵扣(清空红包)"),
   ;
}
