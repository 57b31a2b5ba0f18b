/*
 * A Room migration between the given versions that runs no SQL, for version steps where the schema
 * does not change.
 */
package app.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final public class EmptyMigration extends Migration {
    public EmptyMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) { }
}
