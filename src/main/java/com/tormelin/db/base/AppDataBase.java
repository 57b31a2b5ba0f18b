/*
 * Declares the Room database with two entity tables at schema version 102, with schema export on.
 * It exposes the order DAO and a no-op migration step from version 101.
 */
package com.tormelin.db.base;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.facebook.appevents.cloudbridge.c_2;

import app.dispatch4.OrderEntity;

import app.db.EmptyMigration;

import app.orderdb.OrderDaoBundle;

@Database(
        entities = {OrderEntity.class, c_2.class},
        exportSchema = true,
        version = 102
)
public abstract class AppDataBase extends RoomDatabase {
    public static final EmptyMigration MIGRATION_101_102 = new EmptyMigration(101, 102);


    public abstract OrderDaoBundle getOrderDao();

}
