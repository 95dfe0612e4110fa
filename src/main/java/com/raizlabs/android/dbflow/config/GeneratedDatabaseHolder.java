package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.UUIDConverter;

import java.util.UUID;

/**
 * Generated glue loaded by FlowManager.init: registers the type converters and the app's databases.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    typeConverters.put(UUID.class, new UUIDConverter());
    new DBDB_Database(this);
  }
}
