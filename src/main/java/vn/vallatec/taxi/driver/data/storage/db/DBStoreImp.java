/*
 * Room-backed DBStore: each method wraps one DAO call in Observable.fromCallable, so the query
 * runs only on subscription, on the subscriber's thread. A write emits true once the DAO call
 * returns, and any exception arrives as onError instead. Room rejects queries on the main thread
 * because this builder does not allow them, so callers must subscribe on a background scheduler.
 */
package vn.vallatec.taxi.driver.data.storage.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import vn.vallatec.taxi.driver.data.storage.db.model.ChatMessageModel;
import vn.vallatec.taxi.driver.data.storage.db.model.LocationModel;
import vn.vallatec.taxi.driver.di.ApplicationContext;

@Singleton
public class DBStoreImp implements DBStore {
    private static final String DATABASE_NAME = "driver_app.db";

    private final AppDatabase mDatabase;

    @Inject
    public DBStoreImp(@ApplicationContext @NonNull Context context) {
        // Building does not open the file; Room opens it on the first query.
        this.mDatabase = Room.databaseBuilder(context, AppDatabase.class, DATABASE_NAME).build();
    }

    @Override
    public Observable<Boolean> insert(ChatMessageModel... models) {
        return Observable.fromCallable(() -> {
            // A message whose message_id already exists makes insertAll throw, so the subscriber
            // gets onError, not true.
            mDatabase.chatMessageDAO().insertAll(models);
            return true;
        });
    }

    @Override
    public Observable<List<ChatMessageModel>> getAll(String requestId) {
        return Observable.fromCallable(() -> mDatabase.chatMessageDAO().getAll(requestId));
    }

    @Override
    public Observable<Boolean> deleteAllMessage() {
        return Observable.fromCallable(() -> {
            mDatabase.chatMessageDAO().deleteAll();
            return true;
        });
    }

    @Override
    public Observable<Boolean> insert(LocationModel model) {
        return Observable.fromCallable(() -> {
            mDatabase.locationDAO().insertAll(model);
            return true;
        });
    }

    @Override
    public Observable<List<LocationModel>> getAll() {
        // Emits at most 30 pending reports per call, the limit in the DAO query.
        return Observable.fromCallable(() -> mDatabase.locationDAO().getAll());
    }

    @Override
    public Observable<Boolean> delete(List<LocationModel> models) {
        return Observable.fromCallable(() -> {
            // Rows are deleted by their uid primary key; models whose uid is not in the table are
            // skipped without error.
            mDatabase.locationDAO().delete(models);
            return true;
        });
    }
}
