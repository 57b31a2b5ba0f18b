/*
 * Contract for untyped data access: store single entries or a whole map, look up one value or all
 * of them, and clear everything.
 */
package data.store;

import java.util.Map;

public interface Dao {  //Data Access Object
    void deleteAll();

    void put(Object paramObject1, Object paramObject2);

    void save(Object paramObject);

    void saveAll(Map paramMap);

    Map findAll();

    Object find(Object paramObject);

}
