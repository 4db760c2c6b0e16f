/*
 * Stand-in for rpframework's Config (not served by any registry): the settings that the project's
 * Config builds its URLs on.
 */
package com.rpframework.module.common.config

open class Config {
    /** the interface address, ending in "/api/json" */
    var apiHost: String = ""
}
