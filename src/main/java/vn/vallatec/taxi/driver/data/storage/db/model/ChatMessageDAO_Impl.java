/*
 * Maps chat messages between the chat_message table and ChatMessageModel objects through Room. The
 * constructor builds one insert adapter and two reusable delete statements, and every write method
 * runs its statement inside a database transaction that is committed only if no exception is
 * thrown. Messages can be read back or deleted as a group by request_id, or all deleted at once.
 * Reads bind the request id, run the query, copy each row into a new model, and then close the
 * cursor and release the query.
 */
package vn.vallatec.taxi.driver.data.storage.db.model;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatMessageDAO_Impl implements ChatMessageDAO {
  // Every method goes through this database: it opens the transactions, runs the queries, and owns
  // the statements the adapters compile.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChatMessageModel> __insertionAdapterOfChatMessageModel;

  // Each of these SharedSQLiteStatement fields compiles its DELETE once and hands the statement
  // out through acquire(). Every caller must hand it back with release() after use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ChatMessageDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Writes one chat_message row per model. The eleven placeholders follow the column list in
    // order, so bind() must use the same positions 1 to 11.
    this.__insertionAdapterOfChatMessageModel = new EntityInsertionAdapter<ChatMessageModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a message_id that already exists fail with a constraint error instead of
        // replacing the stored row.
        return "INSERT OR ABORT INTO `chat_message` (`message_id`,`sender_id`,`receive_id`,`message`,`message_en`,`type`,`lang`,`time`,`request_id`,`image_local`,`is_send`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessageModel value) {
        // Each nullable String is bound as SQL NULL when it is null, because binding a null string
        // directly is not allowed.
        if (value.messageId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.messageId);
        }
        if (value.senderId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.senderId);
        }
        if (value.receiveId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.receiveId);
        }
        if (value.message == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.message);
        }
        if (value.messageEn == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.messageEn);
        }
        // type and time are Java primitives and can never be null, so they are bound with no null
        // check.
        stmt.bindLong(6, value.type);
        if (value.lang == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.lang);
        }
        stmt.bindLong(8, value.time);
        if (value.requestId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.requestId);
        }
        if (value.imageLocal == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.imageLocal);
        }
        // SQLite has no boolean type, so isSend is stored as 1 for true and 0 for false.
        final int _tmp;
        _tmp = value.isSend ? 1 : 0;
        stmt.bindLong(11, _tmp);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chat_message";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chat_message where request_id = ?";
        return _query;
      }
    };
  }

  // Returns an empty list because every column is a String, int, long or boolean, so no type
  // converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final ArrayList<ChatMessageModel> obj) {
    // The whole batch runs in one transaction. If one message fails, for example on a duplicate
    // message_id, setTransactionSuccessful is never reached, so endTransaction rolls back the
    // messages already inserted.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatMessageModel.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final ChatMessageModel... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatMessageModel.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in the finally block,
    // so it goes back to the shared statement even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void delete(final String idRequest) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null idRequest is bound as NULL. In SQL, request_id = NULL is never true, so the call then
    // deletes no rows.
    if (idRequest == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, idRequest);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<ChatMessageModel> getAll(final String idRequest) {
    // Rows come back newest first. For example, messages with time 100, 300 and 200 are returned
    // as 300, 200, 100. A null idRequest matches no rows, so the result is an empty list.
    final String _sql = "SELECT * FROM chat_message where request_id = ? order by time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idRequest == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idRequest);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. If a column is missing from
      // the result, the lookup throws instead of reading the wrong field.
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
      final int _cursorIndexOfReceiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "receive_id");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfMessageEn = CursorUtil.getColumnIndexOrThrow(_cursor, "message_en");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "request_id");
      final int _cursorIndexOfImageLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "image_local");
      final int _cursorIndexOfIsSend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_send");
      // The list is sized from the row count so that adding the rows does not make it grow.
      final List<ChatMessageModel> _result = new ArrayList<ChatMessageModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatMessageModel _item;
        final String _tmpMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        // message_id is read first because the model's only non-ignored constructor takes it. All
        // the other fields are then set directly on the object.
        _item = new ChatMessageModel(_tmpMessageId);
        if (_cursor.isNull(_cursorIndexOfSenderId)) {
          _item.senderId = null;
        } else {
          _item.senderId = _cursor.getString(_cursorIndexOfSenderId);
        }
        if (_cursor.isNull(_cursorIndexOfReceiveId)) {
          _item.receiveId = null;
        } else {
          _item.receiveId = _cursor.getString(_cursorIndexOfReceiveId);
        }
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _item.message = null;
        } else {
          _item.message = _cursor.getString(_cursorIndexOfMessage);
        }
        if (_cursor.isNull(_cursorIndexOfMessageEn)) {
          _item.messageEn = null;
        } else {
          _item.messageEn = _cursor.getString(_cursorIndexOfMessageEn);
        }
        _item.type = _cursor.getInt(_cursorIndexOfType);
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _item.lang = null;
        } else {
          _item.lang = _cursor.getString(_cursorIndexOfLang);
        }
        _item.time = _cursor.getLong(_cursorIndexOfTime);
        if (_cursor.isNull(_cursorIndexOfRequestId)) {
          _item.requestId = null;
        } else {
          _item.requestId = _cursor.getString(_cursorIndexOfRequestId);
        }
        if (_cursor.isNull(_cursorIndexOfImageLocal)) {
          _item.imageLocal = null;
        } else {
          _item.imageLocal = _cursor.getString(_cursorIndexOfImageLocal);
        }
        final int _tmp;
        // Turns the stored integer back into a boolean: any nonzero value gives true, so 1 becomes
        // true and 0 becomes false.
        _tmp = _cursor.getInt(_cursorIndexOfIsSend);
        _item.isSend = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
