package vn.vallatec.taxi.driver.data.storage.db.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.UUID;

/**
 * A location report that could not be sent, kept as its JSON text until it is uploaded. Each
 * new model gets a random uid, which is the key the upload later deletes it by.
 */
@Entity(tableName = "location")
public class LocationModel {

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "uid")
    public String uid = UUID.randomUUID().toString();

    @ColumnInfo(name = "data")
    public String data;
}
