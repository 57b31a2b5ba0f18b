/*
 * Opens the app's Room database (AppDataBase, file "<package>.db") once and hands out its order
 * DAO. StartupTask gives it the context when the file already exists; otherwise the application
 * context is used when the DAO is first asked for.
 */
package app.database

import android.content.Context
import androidx.room.Room
import app.orderdb.OrderDaoBundle
import app.view.cache.EventBus
import com.tormelin.db.base.AppDataBase

object DatabaseProvider {
    @JvmField
    var context: Context? = null

    @Volatile
    private var database: AppDataBase? = null

    @JvmStatic
    fun onDatabaseReady() {
        getDatabase()
    }

    @JvmStatic
    fun getOrderDao(): OrderDaoBundle = getDatabase().orderDao

    @JvmStatic
    fun orderDao(): OrderDaoBundle = getOrderDao()

    private fun getDatabase(): AppDataBase = database ?: synchronized(this) {
        database ?: (context ?: EventBus.appContext).let { ctx ->
            Room.databaseBuilder(ctx, AppDataBase::class.java, ctx.packageName + ".db")
                .addMigrations(AppDataBase.MIGRATION_101_102)
                .build()
        }.also { database = it }
    }
}
