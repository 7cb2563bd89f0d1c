package vn.vallatec.taxi.driver.data.storage.db;

import io.reactivex.Observable;

import java.util.List;

import vn.vallatec.taxi.driver.data.storage.db.model.ChatMessageModel;
import vn.vallatec.taxi.driver.data.storage.db.model.LocationModel;

/**
 * Local database access. Every call returns a cold Observable: nothing is read or written until
 * it is subscribed, on whatever scheduler the caller picks.
 */
public interface DBStore {

    Observable<Boolean> insert(ChatMessageModel... models);

    Observable<List<ChatMessageModel>> getAll(String requestId);

    Observable<Boolean> deleteAllMessage();

    Observable<Boolean> insert(LocationModel model);

    Observable<List<LocationModel>> getAll();

    Observable<Boolean> delete(List<LocationModel> models);
}
