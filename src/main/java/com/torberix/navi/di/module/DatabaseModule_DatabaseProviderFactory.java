/*
 * Turns DatabaseModule's databaseProvider method into a Dagger Factory for AppDatabase. get()
 * fetches a Context from the stored provider and passes it, along with the module instance, to the
 * static databaseProvider. That method calls the module and rejects a null result.
 */
package com.torberix.navi.di.module;

import android.content.Context;

import com.torberix.navi.data.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_DatabaseProviderFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_DatabaseProviderFactory(DatabaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return databaseProvider(module, contextProvider.get());
  }

  public static DatabaseModule_DatabaseProviderFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DatabaseModule_DatabaseProviderFactory(module, contextProvider);
  }

  public static AppDatabase databaseProvider(DatabaseModule instance, Context context) {
    // A null from the module throws a NullPointerException with this message instead of reaching
    // dependents, because the module method is not marked @Nullable.
    return Preconditions.checkNotNull(instance.databaseProvider(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
