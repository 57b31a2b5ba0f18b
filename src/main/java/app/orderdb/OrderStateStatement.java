/*
 * Supplies one of four shared update or delete statements on the order table, chosen by the mode
 * given at construction.
 */
package app.orderdb;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class OrderStateStatement extends SharedSQLiteStatement {
    public final int mode;

    public OrderStateStatement(RoomDatabase roomDatabase, final int i) {
        super(roomDatabase);
        this.mode = i;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Modes 0 and 2 take the new state first, then the key; modes 1 and 3 take only the key.
        // Any mode other than 0, 1 or 2 selects delete by purchaseinfo.
        switch (this.mode) {
            case 0:
                return "update  T_Order_Google set state=? where cd_orderid=?";
            case 1:
                return "delete from  T_Order_Google  where cd_orderid=?";
            case 2:
                return "update  T_Order_Google set state=? where purchaseinfo=?";
            default:
                return "delete from   T_Order_Google   where purchaseinfo=?";
        }
    }
}
