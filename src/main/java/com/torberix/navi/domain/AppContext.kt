/*
 * Qualifier that marks the injected application Context apart from other Context bindings.
 */
package com.torberix.navi.domain

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AppContext
