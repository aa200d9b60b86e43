/*
 * Open base exception that the date and height range exceptions extend.
 */
package com.torberix.navi.domain.iOSLogic

open class AstronavigationException: Exception()
