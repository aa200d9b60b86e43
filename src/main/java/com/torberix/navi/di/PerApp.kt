/*
 * Defines a Dagger scope annotation kept at runtime, which ApplicationComponent uses.
 */
package com.torberix.navi.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerApp
