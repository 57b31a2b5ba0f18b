/*
 * Gives Room's open helper the schema for two order tables: it creates and drops them, checks an
 * existing file against the expected columns, and passes create, open and destructive-migration
 * events to the RoomDatabase.Callback list of the owning AppDataBase_Impl. For a new file
 * RoomOpenHelper calls createAllTables and then onCreate. After migrations it calls
 * onValidateSchema, and it calls onOpen last. onOpen is where the owner receives the live
 * connection.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.tormelin.db.base.AppDataBase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

final public class DatabaseOpenDelegate extends RoomOpenHelper.Delegate {
    /**
     * Owning database. Each event reads its callbacks through a static accessor, and onOpen hands
     * it the opened connection.
     */
    public final AppDataBase_Impl database;

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // onValidateSchema rebuilds these column lists by hand, so a column changed here but not
        // there makes validation fail for files this method created.
        db.execSQL("CREATE TABLE IF NOT EXISTS `T_Order_Google` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `jump_url` TEXT, `purchaseinfo` TEXT, `signature` TEXT, `shoitemid` TEXT, `couponId` TEXT, `state` INTEGER NOT NULL, `cd_orderid` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `T_Order_Huawei` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderid` TEXT, `purchaseinfo` TEXT, `signature` TEXT, `itemtype` INTEGER NOT NULL, `couponId` TEXT, `state` INTEGER NOT NULL, `jumpurl` TEXT)");
        // The row with id 42 holds the identity hash that Room compares on later opens to detect a
        // schema change made without a version bump. INSERT OR REPLACE keeps that row single.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ca6b695d82f7526accd2ed4700c6fee8')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `T_Order_Google`");
        db.execSQL("DROP TABLE IF EXISTS `T_Order_Huawei`");
        // Callbacks are told of the destructive migration only after both tables are gone. A null
        // list skips notification.
        final List mCallbacks = AppDataBase_Impl.getCallbacksForDrop(database);
        if (mCallbacks != null) {
            final Iterator it = mCallbacks.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onDestructiveMigration(db);
            }
        }
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Room's full-text-search sync triggers are dropped before any migration step runs.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) { }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected columns for the first table. Column arguments are name, type affinity, notNull,
        // primary-key position (1 for _id, 0 elsewhere) and default. For example, state is
        // INTEGER, notNull true, position 0, matching its CREATE statement.
        final HashMap _columnsTOrderGoogle = new HashMap(8);
        _columnsTOrderGoogle.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTOrderGoogle.put("jump_url", new TableInfo.Column("jump_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTOrderGoogle.put("purchaseinfo", new TableInfo.Column("purchaseinfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTOrderGoogle.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTOrderGoogle.put("shoitemid", new TableInfo.Column("shoitemid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTOrderGoogle.put("couponId", new TableInfo.Column("couponId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTOrderGoogle.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTOrderGoogle.put("cd_orderid", new TableInfo.Column("cd_orderid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet _foreignKeysTOrderGoogle = new HashSet(0);
        final HashSet _indicesTOrderGoogle = new HashSet(0);
        final TableInfo _infoTOrderGoogle = new TableInfo("T_Order_Google", _columnsTOrderGoogle, _foreignKeysTOrderGoogle, _indicesTOrderGoogle);
        // Reads the live table's columns. A missing table or any difference in type, nullability
        // or key position makes equals false.
        final TableInfo _existingTOrderGoogle = TableInfo.read(_db, "T_Order_Google");
        if (!_infoTOrderGoogle.equals(_existingTOrderGoogle)) {
            // Returns at the first mismatch with both descriptions in the message, so the second
            // table is not checked.
            return new RoomOpenHelper.ValidationResult(false, "T_Order_Google(com.ralmetix.order.OrderItem).\n Expected:\n" + _infoTOrderGoogle + "\n Found:\n" + _existingTOrderGoogle);
        }
        // Same check for the second table, which has a NOT NULL itemtype and orderid and jumpurl
        // in place of shoitemid, jump_url and cd_orderid.
        final HashMap _columnsTOrderHuawei = new HashMap(8);
        _columnsTOrderHuawei.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTOrderHuawei.put("orderid", new TableInfo.Column("orderid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTOrderHuawei.put("purchaseinfo", new TableInfo.Column("purchaseinfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTOrderHuawei.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTOrderHuawei.put("itemtype", new TableInfo.Column("itemtype", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTOrderHuawei.put("couponId", new TableInfo.Column("couponId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTOrderHuawei.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTOrderHuawei.put("jumpurl", new TableInfo.Column("jumpurl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet _foreignKeysTOrderHuawei = new HashSet(0);
        final HashSet _indicesTOrderHuawei = new HashSet(0);
        final TableInfo _infoTOrderHuawei = new TableInfo("T_Order_Huawei", _columnsTOrderHuawei, _foreignKeysTOrderHuawei, _indicesTOrderHuawei);
        final TableInfo _existingTOrderHuawei = TableInfo.read(_db, "T_Order_Huawei");
        if (!_infoTOrderHuawei.equals(_existingTOrderHuawei)) {
            return new RoomOpenHelper.ValidationResult(false, "T_Order_Huawei(com.ralmetix.app.huawei.OrderItem).\n Expected:\n" + _infoTOrderHuawei + "\n Found:\n" + _existingTOrderHuawei);
        }
        // Reached only when both tables match, so no message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase _db) {
        // Runs only for a newly created file, after createAllTables has built the tables.
        final List mCallbacks = AppDataBase_Impl.getCallbacksForCreate(database);
        if (mCallbacks != null) {
            final Iterator it = mCallbacks.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onCreate(_db);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase _db) {
        final AppDataBase_Impl appDataBase_Impl = database;
        // The owner gets the connection first, then the invalidation tracker is set up on it, and
        // only then are callbacks told. This way onOpen callbacks see an initialised database.
        AppDataBase_Impl.setDatabase(appDataBase_Impl, _db);
        appDataBase_Impl.internalInitInvalidationTracker(_db);
        final List mCallbacks = AppDataBase_Impl.getCallbacksForOpen(appDataBase_Impl);
        if (mCallbacks != null) {
            final Iterator it = mCallbacks.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onOpen(_db);
            }
        }
    }

    public DatabaseOpenDelegate(AppDataBase_Impl appDatabase) {
        // 102 is the schema version that Room compares with the version stored in the file to
        // choose between creating, migrating or just opening.
        super(102);
        this.database = appDatabase;
    }
}
