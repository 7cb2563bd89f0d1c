/*
 * Room database at schema version 1 with two tables, chat_message and location, each reached
 * through its DAO. Changing either entity changes the expected schema, so the version must change
 * with it or opening an existing file fails.
 */
package vn.vallatec.taxi.driver.data.storage.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import vn.vallatec.taxi.driver.data.storage.db.model.ChatMessageDAO;
import vn.vallatec.taxi.driver.data.storage.db.model.ChatMessageModel;
import vn.vallatec.taxi.driver.data.storage.db.model.LocationDAO;
import vn.vallatec.taxi.driver.data.storage.db.model.LocationModel;

/**
 * Local database: trip chat messages and location reports waiting to be uploaded.
 */
@Database(entities = {ChatMessageModel.class, LocationModel.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract ChatMessageDAO chatMessageDAO();

    public abstract LocationDAO locationDAO();
}
