/*
 * Privilege discount modes for course purchases: discount applied, or discount disabled.
 */
package com.zenviren.entity.enums

enum class PrivilegeDiscountForCourseSection(
	val explain: String
) {
	// 打折
	DISCOUNT("打折"),
	// 禁用折扣
	DEDUCTIBLE("禁用折扣"),
	;
}
