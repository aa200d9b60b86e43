/*
 * Binds ErrorHandler and ToastManager to their implementations, and both are unscoped, so each
 * injection site gets a new instance.
 */
package com.torberix.navi.di.module

import com.torberix.navi.data.util.ErrorHandlerImpl
import com.torberix.navi.data.util.ToastManagerImpl
import com.torberix.navi.domain.util.ErrorHandler
import com.torberix.navi.domain.util.ToastManager

import dagger.Binds
import dagger.Module

@Module
interface UtilModule {
    @Binds fun errorHandler(errorHandler: ErrorHandlerImpl): ErrorHandler

    @Binds fun toastManager(toastManager: ToastManagerImpl): ToastManager
}
