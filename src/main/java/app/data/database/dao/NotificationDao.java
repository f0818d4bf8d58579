/*
 * Declares no methods; NotificationDaoImpl is the implementation used with it.
 */
package app.data.database.dao;

public interface NotificationDao {

}
