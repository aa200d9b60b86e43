/*
 * Signals a date outside the range the astronavigation code accepts.
 */
package com.torberix.navi.domain.iOSLogic

class DateOutOfRangeException: AstronavigationException()
