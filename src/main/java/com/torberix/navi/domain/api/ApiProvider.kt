/*
 * Declares an empty interface with no members or behavior.
 */
package com.torberix.navi.domain.api

interface ApiProvider
