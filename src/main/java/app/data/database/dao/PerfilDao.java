/*
 * Declares no methods; PerfilDaoImpl is the implementation used with it.
 */
package app.data.database.dao;

public interface PerfilDao {

}
