/*
 * Builds RepositoryProviderImpl objects from a Context provider and an AppDatabase provider. Each
 * get() pulls a fresh value from both providers and hands them to newInstance, so any reuse of
 * instances is up to the providers passed in. create() only wraps the two providers.
 */
package com.torberix.navi.data.repository.provider;

import android.content.Context;

import com.torberix.navi.data.database.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryProviderImpl_Factory implements Factory<RepositoryProviderImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<AppDatabase> almanacDatabaseProvider;

  public RepositoryProviderImpl_Factory(Provider<Context> contextProvider,
      Provider<AppDatabase> almanacDatabaseProvider) {
    this.contextProvider = contextProvider;
    this.almanacDatabaseProvider = almanacDatabaseProvider;
  }

  @Override
  public RepositoryProviderImpl get() {
    // Java evaluates arguments left to right, so the Context is fetched before the database.
    return newInstance(contextProvider.get(), almanacDatabaseProvider.get());
  }

  public static RepositoryProviderImpl_Factory create(Provider<Context> contextProvider,
      Provider<AppDatabase> almanacDatabaseProvider) {
    return new RepositoryProviderImpl_Factory(contextProvider, almanacDatabaseProvider);
  }

  /**
   * Static path for callers that already hold both values; it skips the providers and calls the
   * constructor directly.
   */
  public static RepositoryProviderImpl newInstance(Context context, AppDatabase almanacDatabase) {
    return new RepositoryProviderImpl(context, almanacDatabase);
  }
}
