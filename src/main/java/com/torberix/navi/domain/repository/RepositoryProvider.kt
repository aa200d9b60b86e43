/*
 * Gives implementers one property through which UserServices is handed out.
 */
package com.torberix.navi.domain.repository

import com.torberix.navi.domain.services.UserServices

interface RepositoryProvider {
    val userServices: UserServices
}
