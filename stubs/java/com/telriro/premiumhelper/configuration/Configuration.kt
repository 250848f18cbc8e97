// Stand-in for the premium/ads/rating SDK (not served): the configuration values the app set in
// App.onCreate, read by key.
package com.telriro.premiumhelper.configuration

import config.ConfigKeys

class Configuration(private val params: Map<String, String>) {
    fun getValue(param: ConfigKeys.Param<String>): String? = params[param.key]
}
