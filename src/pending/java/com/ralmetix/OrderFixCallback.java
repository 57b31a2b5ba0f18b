/*
 * Receives the data of an order that the order fix reports.
 */
package com.ralmetix;

import java.util.HashMap;

public interface OrderFixCallback {
    void reportOrderData(HashMap<String, Object> map);
}
