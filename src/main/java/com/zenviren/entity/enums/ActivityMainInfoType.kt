/*
 * Links each main info kind to a label and the ActivitySign property holding its value, for
 * reflective access.
 */
package com.zenviren.entity.enums

import com.zenviren.entity.ActivitySign
import kotlin.reflect.KMutableProperty1

enum class ActivityMainInfoType(
   val explain: String,
   val kMutableProperty: KMutableProperty1<ActivitySign, *>
) {

   // 身份证号码
   ID_CARD_NO("身份证号码", ActivitySign::socialId),

   // 生日
   BIRTHDAY("生日", ActivitySign::birthday),
   ;
}
