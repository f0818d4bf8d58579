/*
 * Tells Room's open helper how to build, check and tear down the local database's two-table
 * schema. createAllTables issues the CREATE statements and records the identity hash in
 * room_master_table. onValidateSchema rebuilds the expected table descriptions and compares them
 * with what the file holds. dropAllTables removes the two entity tables, and onOpen hands control
 * back to the owning PaaeDatabase_Impl. The column lists in createAllTables and onValidateSchema
 * must stay identical, otherwise validation reports a mismatch on every open.
 */
package app.data.database;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

import pt.fenbevio.paae.data.source.local.PaaeDatabase_Impl;

/** Schema delegate */
public class SchemaDelegate extends RoomOpenHelper.Delegate {

    /**
     * Owning database, kept only so that onOpen can forward to it.
     */
    public final PaaeDatabase_Impl database;

    public SchemaDelegate(PaaeDatabase_Impl database, int version) {
        // The version passed to super is the schema version the helper checks against.
        super(version);
        this.database = database;
    }

    /**
     * Creates all tables.
     *
     * @param db the db
     */
    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets this run on a file that already has the table without failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`id` TEXT NOT NULL, `title` TEXT, `message` TEXT, `read` INTEGER NOT NULL, `tipo` TEXT, `data` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Perfil` (`id` INTEGER NOT NULL, `email` TEXT, `foto` TEXT, `nome` TEXT, `telemovel` TEXT, `notificacao1` INTEGER, `notificacao2` INTEGER, `notificacao3` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps room_master_table at one row even if creation runs
        // again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a9afd6965be72c586db593c6bcf0d65c')");
    }

    /**
     * Validates the existing tables against the expected schema.
     *
     * @param db the db
     */
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The capacity of 7 matches the seven Notification columns. In each Column the boolean
        // means NOT NULL, and the fourth argument is the primary-key position, so only id has 1,
        // mirroring PRIMARY KEY(`id`).
        HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<>(7);
        _columnsNotification.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsNotification.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsNotification.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsNotification.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, 1));
        _columnsNotification.put("tipo", new TableInfo.Column("tipo", "TEXT", false, 0, null, 1));
        _columnsNotification.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
        _columnsNotification.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<>(0);
        HashSet<TableInfo.Index> _indicesNotification = new HashSet<>(0);
        TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        // TableInfo.read inspects the table actually on disk; any difference in columns, foreign
        // keys or indices fails validation with a message showing both versions.
        TableInfo _existingNotification = TableInfo.read(db, "Notification");
        if (!_infoNotification.equals(_existingNotification)) {
            // Returning here means Perfil is not checked when Notification already differs.
            return new RoomOpenHelper.ValidationResult(false, "Notification(pt.fenbevio.paae.data.model.Notification).\n"
                    + " Expected:\n" + _infoNotification + "\n"
                    + " Found:\n" + _existingNotification);
        }
        // Perfil's id is INTEGER while Notification's is TEXT, and the three notificacao columns
        // are nullable INTEGERs, matching the CREATE statement.
        HashMap<String, TableInfo.Column> _columnsPerfil = new HashMap<>(8);
        _columnsPerfil.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPerfil.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsPerfil.put("foto", new TableInfo.Column("foto", "TEXT", false, 0, null, 1));
        _columnsPerfil.put("nome", new TableInfo.Column("nome", "TEXT", false, 0, null, 1));
        _columnsPerfil.put("telemovel", new TableInfo.Column("telemovel", "TEXT", false, 0, null, 1));
        _columnsPerfil.put("notificacao1", new TableInfo.Column("notificacao1", "INTEGER", false, 0, null, 1));
        _columnsPerfil.put("notificacao2", new TableInfo.Column("notificacao2", "INTEGER", false, 0, null, 1));
        _columnsPerfil.put("notificacao3", new TableInfo.Column("notificacao3", "INTEGER", false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysPerfil = new HashSet<>(0);
        HashSet<TableInfo.Index> _indicesPerfil = new HashSet<>(0);
        TableInfo _infoPerfil = new TableInfo("Perfil", _columnsPerfil, _foreignKeysPerfil, _indicesPerfil);
        TableInfo _existingPerfil = TableInfo.read(db, "Perfil");
        if (!_infoPerfil.equals(_existingPerfil)) {
            return new RoomOpenHelper.ValidationResult(false, "Perfil(pt.fenbevio.paae.data.model.Perfil).\n"
                    + " Expected:\n" + _infoPerfil + "\n"
                    + " Found:\n" + _existingPerfil);
        }
        // Reached only when both tables match; a success result carries a null message.
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    /**
     * Drops both tables (a destructive migration).
     */
    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // IF EXISTS keeps the drop from throwing when either table is absent; room_master_table is
        // left in place.
        db.execSQL("DROP TABLE IF EXISTS `Notification`");
        db.execSQL("DROP TABLE IF EXISTS `Perfil`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Forwards the opened connection to PaaeDatabase_Impl, the only use of the stored database
        // field.
        database.onOpened(db);
    }
}
