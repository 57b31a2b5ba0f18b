/*
 * Concrete Room database wiring. It builds the SQLite open helper around a delegate that receives
 * this instance, and it tracks changes to the two order tables. It can clear both tables and
 * lazily creates one shared order DAO. The static accessors let that delegate reach the inherited
 * callback list and set the open database handle, so they must stay in step with what the delegate
 * calls.
 */
package com.tormelin.db.base;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.db.DatabaseOpenDelegate;

import app.orderdb.OrderDaoBundle;

public final class AppDataBase_Impl extends AppDataBase {
  /**
   * Volatile so the unlocked fast-path read in getOrderDao sees a DAO fully published by another
   * thread.
   */
  public volatile OrderDaoBundle _orderDao;

  // Accessors for DatabaseOpenDelegate, which lives outside this class
  public static List getCallbacksForDrop(AppDataBase_Impl impl) {
    // The drop, create and open accessors all return the same callback list; the caller picks
    // which callback method to invoke.
    return impl.mCallbacks;
  }

  public static List getCallbacksForCreate(AppDataBase_Impl impl) {
    return impl.mCallbacks;
  }

  /**
   * Stores the handle the delegate passes in on the inherited field that Room uses for this
   * instance.
   */
  public static void setDatabase(AppDataBase_Impl impl, SupportSQLiteDatabase database) {
    impl.mDatabase = database;
  }

  public static List getCallbacksForOpen(AppDataBase_Impl impl) {
    return impl.mCallbacks;
  }

  /** Open to the delegate, which sets the invalidation tracker up on the opened database. */
  @Override
  public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
    super.internalInitInvalidationTracker(db);
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // RoomOpenHelper compares these identity and legacy hashes with those recorded in the database
    // file to detect a schema change that has no migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new DatabaseOpenDelegate(this), "ca6b695d82f7526accd2ed4700c6fee8", "f3071a1d40476bc24db82811d5399580");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the configuration picks the actual SQLite implementation; this method only
    // supplies the name and callback.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Shadow and view maps are empty because no FTS tables or views exist, so observers are
    // notified only for these two tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "T_Order_Google","T_Order_Huawei");
  }

  @Override
  public final void clearAllTables() {
    // Bulk deletes do disk I/O, so Room forbids calling this on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `T_Order_Google`");
      _db.execSQL("DELETE FROM `T_Order_Huawei`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction: a full WAL checkpoint writes the deletions into the main file,
      // and VACUUM is skipped while an outer transaction is still open because SQLite rejects it
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The order DAO needs no type converters, so its list is empty.
    _typeConvertersMap.put(OrderDaoBundle.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations exist, so this set and the migration list below stay empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public final OrderDaoBundle getOrderDao() {
    // Double-checked locking: fast path without the lock, then a recheck inside it so two threads
    // never build two DAOs.
    if (_orderDao != null) {
      return _orderDao;
    } else {
      synchronized(this) {
        if(_orderDao == null) {
          _orderDao = new OrderDaoBundle(this);
        }
        return _orderDao;
      }
    }
  }
}
