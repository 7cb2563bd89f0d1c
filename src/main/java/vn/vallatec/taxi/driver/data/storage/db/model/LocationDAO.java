/*
 * Room access to pending location reports: insert them, delete them by uid, and read at most 30
 * rows in no declared order.
 */
package vn.vallatec.taxi.driver.data.storage.db.model;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface LocationDAO {

    @Insert
    void insertAll(LocationModel... obj);

    @Delete
    void delete(LocationModel... obj);

    @Delete
    void delete(List<LocationModel> obj);

    @Query("SELECT * FROM location limit 30")
    List<LocationModel> getAll();
}
