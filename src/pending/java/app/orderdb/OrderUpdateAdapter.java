package app.orderdb;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dispatch4.OrderEntity;

/**
 * Room update adapter. It binds all eight columns, then the WHERE key in slot 9.
 */
public final class OrderUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Rewrites every column, _id included, of the row whose _id equals the entity's id. There
        // is no nullif here, so id 0 matches only a row stored with _id 0.
        return "UPDATE OR ABORT `T_Order_Google` SET `_id` = ?,`jump_url` = ?,`purchaseinfo` = ?,`signature` = ?,`shoitemid` = ?,`couponId` = ?,`state` = ?,`cd_orderid` = ? WHERE `_id` = ?";
    }

    public OrderUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        OrderEntity orderEntity = (OrderEntity) obj;
        // Slots 1 and 9 both take id, so the key is set to itself. Changing one without the other
        // would move the row to a different key.
        supportSQLiteStatement.bindLong(1, orderEntity.id);
        String jumpUrl = orderEntity.jumpUrl;
        if (jumpUrl == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, jumpUrl);
        }
        String purchaseInfo = orderEntity.purchaseInfo;
        if (purchaseInfo == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, purchaseInfo);
        }
        String signature = orderEntity.signature;
        if (signature == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, signature);
        }
        String shopItemId = orderEntity.shopItemId;
        if (shopItemId == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, shopItemId);
        }
        String couponId = orderEntity.couponId;
        if (couponId == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, couponId);
        }
        supportSQLiteStatement.bindLong(7, orderEntity.state);
        String cdOrderId = orderEntity.orderId;
        if (cdOrderId == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, cdOrderId);
        }
        // If no row has this id, the statement changes nothing.
        supportSQLiteStatement.bindLong(9, orderEntity.id);
    }
}
