/*
 * Stand-in for rpframework's common enums (not served by any registry).
 */
package com.rpframework.module.common.bottom.entity.enums

enum class Gender(val explain: String) {
    MALE("男"),
    FEMALE("女"),
    ;
}

/** uriFix is the route prefix of each kind of request */
enum class RequestType(val uriFix: String) {
    API("/api/json"),
    ;
}
