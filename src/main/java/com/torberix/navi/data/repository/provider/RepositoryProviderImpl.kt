package com.torberix.navi.data.repository.provider

import android.content.Context

import com.torberix.navi.data.ANAstroNavigationAlmanac
import com.torberix.navi.data.database.AppDatabase
import com.torberix.navi.domain.AppContext
import com.torberix.navi.domain.repository.RepositoryProvider
import com.torberix.navi.domain.services.UserServices

import javax.inject.Inject

/**
 * Builds the one UserServices of the app, with the almanac read from the given database; Dagger
 * keeps this provider a singleton.
 */
class RepositoryProviderImpl @Inject constructor(
    @AppContext context: Context,
    almanacDatabase: AppDatabase
) : RepositoryProvider {
    /**
     * Built once, when the provider is constructed, so every caller shares this UserServices and
     * its almanac reads the one injected database.
     */
    override val userServices: UserServices = UserServices(context, ANAstroNavigationAlmanac(almanacDatabase))
}
