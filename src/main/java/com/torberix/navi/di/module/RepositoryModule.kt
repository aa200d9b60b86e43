/*
 * Binds the RepositoryProvider interface to RepositoryProviderImpl as one Singleton instance
 * shared across the whole component.
 */
package com.torberix.navi.di.module

import com.torberix.navi.data.repository.provider.RepositoryProviderImpl
import com.torberix.navi.domain.repository.RepositoryProvider

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
interface RepositoryModule {
    @Binds
    @Singleton
    fun repositoryProvider(provider: RepositoryProviderImpl): RepositoryProvider
}
