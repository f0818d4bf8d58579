package app.data.database;

import d.x.g_2;

import java.util.HashMap;
import java.util.HashSet;

import pt.fenbevio.paae.data.source.local.PaaeDatabase_Impl;

/** Schema delegate */
public class SchemaDelegate extends g_2.a {

    public final PaaeDatabase_Impl database;

    /**
     * The version is handed to the superclass constructor unchanged.
     */
    public SchemaDelegate(PaaeDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    /**
     * Creates all tables.
     *
     * @param db the db
     */
    @Override
    public void a(d.z.a.b db) {
        ((d.z.a.e.b) db).d.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`id` TEXT NOT NULL, `title` TEXT, `message` TEXT, `read` INTEGER NOT NULL, `tipo` TEXT, `data` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        ((d.z.a.e.b) db).d.execSQL("CREATE TABLE IF NOT EXISTS `Perfil` (`id` INTEGER NOT NULL, `email` TEXT, `foto` TEXT, `nome` TEXT, `telemovel` TEXT, `notificacao1` INTEGER, `notificacao2` INTEGER, `notificacao3` INTEGER, PRIMARY KEY(`id`))");
        ((d.z.a.e.b) db).d.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((d.z.a.e.b) db).d.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a9afd6965be72c586db593c6bcf0d65c')");
    }

    /**
     * Validates the existing tables against the expected schema.
     *
     * @param db the db
     */
    @Override
    public g_2.b b(d.z.a.b db) {
        // Capacity 7 matches the seven Notification columns put below. The boolean follows NOT
        // NULL in the CREATE TABLE: true only for id, read and timestamp.
        HashMap<String, d.x.k.b.a> _columnsNotification = new HashMap<>(7);
        // Only id carries 1 here, matching its PRIMARY KEY declaration.
        _columnsNotification.put("id", new d.x.k.b.a("id", "TEXT", true, 1, null, 1));
        _columnsNotification.put("title", new d.x.k.b.a("title", "TEXT", false, 0, null, 1));
        _columnsNotification.put("message", new d.x.k.b.a("message", "TEXT", false, 0, null, 1));
        _columnsNotification.put("read", new d.x.k.b.a("read", "INTEGER", true, 0, null, 1));
        _columnsNotification.put("tipo", new d.x.k.b.a("tipo", "TEXT", false, 0, null, 1));
        _columnsNotification.put("data", new d.x.k.b.a("data", "TEXT", false, 0, null, 1));
        _columnsNotification.put("timestamp", new d.x.k.b.a("timestamp", "INTEGER", true, 0, null, 1));
        // Both sets are empty because Notification declares no foreign keys or indices.
        HashSet<d.x.k.b.b_2> _foreignKeysNotification = new HashSet<>(0);
        HashSet<d.x.k.b.d_2> _indicesNotification = new HashSet<>(0);
        d.x.k.b _infoNotification = new d.x.k.b("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        d.x.k.b _existingNotification = d.x.k.b.a(db, "Notification");
        // The first mismatch returns false, so Perfil is checked only after Notification matches.
        if (!_infoNotification.equals(_existingNotification)) {
            // The message shows both the expected and the found shape so the difference can be
            // spotted.
            return new g_2.b(false, "Notification(pt.fenbevio.paae.data.model.Notification).\n"
                    + " Expected:\n" + _infoNotification + "\n"
                    + " Found:\n" + _existingNotification);
        }
        // Eight Perfil columns; only id is NOT NULL, and notificacao1 to notificacao3 are nullable
        // INTEGERs, as in the CREATE TABLE.
        HashMap<String, d.x.k.b.a> _columnsPerfil = new HashMap<>(8);
        _columnsPerfil.put("id", new d.x.k.b.a("id", "INTEGER", true, 1, null, 1));
        _columnsPerfil.put("email", new d.x.k.b.a("email", "TEXT", false, 0, null, 1));
        _columnsPerfil.put("foto", new d.x.k.b.a("foto", "TEXT", false, 0, null, 1));
        _columnsPerfil.put("nome", new d.x.k.b.a("nome", "TEXT", false, 0, null, 1));
        _columnsPerfil.put("telemovel", new d.x.k.b.a("telemovel", "TEXT", false, 0, null, 1));
        _columnsPerfil.put("notificacao1", new d.x.k.b.a("notificacao1", "INTEGER", false, 0, null, 1));
        _columnsPerfil.put("notificacao2", new d.x.k.b.a("notificacao2", "INTEGER", false, 0, null, 1));
        _columnsPerfil.put("notificacao3", new d.x.k.b.a("notificacao3", "INTEGER", false, 0, null, 1));
        HashSet<d.x.k.b.b_2> _foreignKeysPerfil = new HashSet<>(0);
        HashSet<d.x.k.b.d_2> _indicesPerfil = new HashSet<>(0);
        d.x.k.b _infoPerfil = new d.x.k.b("Perfil", _columnsPerfil, _foreignKeysPerfil, _indicesPerfil);
        d.x.k.b _existingPerfil = d.x.k.b.a(db, "Perfil");
        if (!_infoPerfil.equals(_existingPerfil)) {
            return new g_2.b(false, "Perfil(pt.fenbevio.paae.data.model.Perfil).\n"
                    + " Expected:\n" + _infoPerfil + "\n"
                    + " Found:\n" + _existingPerfil);
        }
        // Reached only when both tables matched.
        return new g_2.b(true, null);
    }
}
