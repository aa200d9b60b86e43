/*
 * Astronavigation exception type for heights outside an accepted range.
 */
package com.torberix.navi.domain.iOSLogic

class HeightOutOfRangeException: AstronavigationException()
