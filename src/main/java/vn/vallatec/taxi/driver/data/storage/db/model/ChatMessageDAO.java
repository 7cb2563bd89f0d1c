/*
 * Room queries on chat_message: insert messages, delete all of them or one trip's, and read one
 * trip's messages newest first by time. Inserts abort on a duplicate message_id.
 */
package vn.vallatec.taxi.driver.data.storage.db.model;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface ChatMessageDAO {

    @Insert
    void insertAll(ArrayList<ChatMessageModel> obj);

    @Insert
    void insertAll(ChatMessageModel... obj);

    @Query("DELETE FROM chat_message")
    void deleteAll();

    @Query("DELETE FROM chat_message where request_id = :idRequest")
    void delete(String idRequest);

    @Query("SELECT * FROM chat_message where request_id = :idRequest order by time desc")
    List<ChatMessageModel> getAll(String idRequest);
}
