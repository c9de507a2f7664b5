/*
 * Serves the LogMessageQueries calls on the logmessages table of one LsdkRoomDatabase, and each
 * call hands its work and the caller's Continuation to an LsdkRows helper. An insert goes through
 * an EntityInsertionAdapter whose SQL and binding come from LsdkRows. The unsynced read and the
 * delete by uuid list pass SQL text to LsdkRows. Deleting synced rows runs a SyncFirehoseStatement
 * built in the constructor.
 */
package com.raltevo.android.vhbuildertools.database;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import eu.obvavik.lsdk.api.models.LsdkLogMessage;
import eu.obvavik.lsdk.api.models.LsdkLogMessageType;
import eu.obvavik.lsdk.database.LsdkRoomDatabase;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The logmessages DAO (LsdkRoomDatabase.logMessageDao()).
 */
public final class CrashDao implements LogMessageQueries {
    /**
     * __db, db and database all hold the database passed to the constructor; the methods here read
     * only __db.
     */
    public final LsdkRoomDatabase __db;
    public final LsdkRoomDatabase db;
    public final LsdkRoomDatabase database;
    /**
     * An insertion adapter, whatever its name says; insert uses it to bind one LsdkLogMessage per
     * call.
     */
    public final EntityInsertionAdapter<LsdkLogMessage> __updateAdapterOfCrashEntity;
    public final SyncFirehoseStatement __insertAdapterOfCrashEntity;
  /**
   * Adapters are built once per instance in this order; the insert adapter binds a log message,
   * the statement deletes the messages already sent.
   */
  public CrashDao(final LsdkRoomDatabase db) {
    this.__db = db;
    this.db = db;
    this.database = db;
    // Both the SQL and the binding are delegated to LsdkRows, so the column order lives in one
    // place.
    this.__updateAdapterOfCrashEntity = new EntityInsertionAdapter<LsdkLogMessage>(db) {
      @Override
      protected String createQuery() {
        return LsdkRows.INSERT_LOG_MESSAGE;
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, LsdkLogMessage message) {
        LsdkRows.bindLogMessage(statement, message);
      }
    };
    // created but not kept
    new EntityDeleteOrUpdateAdapter(db, 4);
    // This is the statement that deleteSyncedLogs hands to LsdkRows.run on every call.
    this.__insertAdapterOfCrashEntity = new SyncFirehoseStatement(db, 6);
  }

  /** The stored type name back to its log type; a null name stays null. */
  public static LsdkLogMessageType toLogType(String value) {
    // A non-null name that matches no constant exactly, including one that differs only in letter
    // case, makes valueOf throw IllegalArgumentException.
    return value == null ? null : LsdkLogMessageType.valueOf(value);
  }

  @Override
  public Object insert(LsdkLogMessage message, Continuation<? super Unit> continuation) {
    // The Object return follows the Kotlin suspend convention for a method that takes a
    // Continuation from Java.
    return LsdkRows.write(__db, continuation, () -> __updateAdapterOfCrashEntity.insert(message));
  }

  @Override
  public Object getUnsyncedLogMessages(Continuation<? super List<LsdkLogMessage>> continuation) {
    // Only rows with sync_firehose = 0 are returned, oldest ts first, and each row is mapped by
    // LsdkRows.readLogMessage.
    return LsdkRows.read(__db, continuation, cursor -> LsdkRows.readAll(cursor, LsdkRows::readLogMessage),
        "SELECT * FROM logmessages WHERE sync_firehose = 0 ORDER BY ts ASC");
  }

  @Override
  public Object deleteLogMessagesByUuid(List<String> uuids, Continuation<? super Integer> continuation) {
    // The whole uuids list goes to LsdkRows.update with the (?*) marker rather than one
    // placeholder per uuid; the Integer result reaches the caller through the continuation.
    return LsdkRows.update(__db, continuation, "DELETE FROM logmessages WHERE id IN (?*)", uuids);
  }

  @Override
  public Object deleteSyncedLogs(Continuation<? super Integer> continuation) {
    // No arguments are bound, so every call runs the same prebuilt statement.
    return LsdkRows.run(__db, __insertAdapterOfCrashEntity, continuation);
  }
}
