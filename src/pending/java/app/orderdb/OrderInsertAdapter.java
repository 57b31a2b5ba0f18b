package app.orderdb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dispatch4.OrderEntity;

/**
 * Room insertion adapter for T_Order_Google. The bind slots must follow the column order written
 * in createQuery.
 */
public final class OrderInsertAdapter extends EntityInsertionAdapter {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so 0 means no id yet. OR ABORT makes a
        // constraint violation fail this statement with an error.
        return "INSERT OR ABORT INTO `T_Order_Google` (`_id`,`jump_url`,`purchaseinfo`,`signature`,`shoitemid`,`couponId`,`state`,`cd_orderid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    public OrderInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        OrderEntity orderEntity = (OrderEntity) obj;
        // Slot 1 feeds nullif, so an id of 0 is never written as 0.
        supportSQLiteStatement.bindLong(1, orderEntity.id);
        String jumpUrl = orderEntity.jumpUrl;
        // Null strings must go through bindNull. Every nullable text column below repeats this
        // pattern.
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
    }
}
