/*
 * Stand-in for the IM SDK's Userinfos (not served by any registry): the account fields that
 * UserService.imUserParse sets.
 */
package com.taobao.api.domain

class Userinfos {
    var nick: String? = null
    var iconUrl: String? = null
    var mobile: String? = null
    var userid: String? = null
    var password: String? = null
    var remark: String? = null
    var extra: String? = null
    var career: String? = null
    var vip: String? = null
    var address: String? = null
    var age: Long? = null
}
