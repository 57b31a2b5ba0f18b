/*
 * The order DAO of AppDataBase: the database with the insert and update adapters and the shared
 * statements over T_Order_Google, set to the state of an order found by its order id (mode 0) or
 * by its purchase data (mode 2). host and pendingUri carry a crop request's owner and image uri.
 */
package app.orderdb;

import androidx.room.RoomDatabase;

public final class OrderDaoBundle {

    public final RoomDatabase database;

    public final OrderInsertAdapter insertAdapter;

    public final OrderUpdateAdapter updateAdapter;

    public final OrderStateStatement stateStatement;

    public final OrderStateStatement updateStateStatement;

    public Object host;

    public Object pendingUri;

    public OrderDaoBundle(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new OrderInsertAdapter(database);
        this.updateAdapter = new OrderUpdateAdapter(database);
        this.stateStatement = new OrderStateStatement(database, 0);
        this.updateStateStatement = new OrderStateStatement(database, 2);
    }
}
