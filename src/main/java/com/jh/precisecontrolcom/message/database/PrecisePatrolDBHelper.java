/*
 * Creates and versions a local SQLite database holding two message tables with nearly the same
 * columns. A single helper is shared through getInstance, and getDb hands out one writable
 * connection, reopening it only after it has been closed. On any version change both tables are
 * dropped and rebuilt, so stored messages do not survive an upgrade.
 */
package com.jh.precisecontrolcom.message.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PrecisePatrolDBHelper extends SQLiteOpenHelper {

  public static final String PRECISE_SELF_TABLE    = "precisePatrolMsg";
  public static final String INTELLIGENCE_DEVICE_TABLE    = "intelligenceDeviceTable";
  
  
  
  private static String DB_NAME = "PrecisePatrolDBHelper.db";
  private static PrecisePatrolDBHelper instance;
  private SQLiteDatabase myDataBase = null;
  private final static int DB_VERSION = 2;
  private static SQLiteDatabase db;
  
  private PrecisePatrolDBHelper(Context context) {
    super(context, DB_NAME, null, DB_VERSION);
  }
  
  /**
   * The first check skips the lock once the instance exists. The second check, inside the lock,
   * stops two threads that both saw null from each building a helper. Only the first caller's
   * context is used to open the database, and later contexts are ignored.
   */
  public static PrecisePatrolDBHelper getInstance(Context context) {
    if (instance == null) {
      synchronized (PrecisePatrolDBHelper.class) {//同步
        if (instance == null) {
          instance = new PrecisePatrolDBHelper(context);
        }
      }
    }
    return instance;
  }

  @Override
  public synchronized void close() {
    if (myDataBase != null) myDataBase.close();
    super.close();
  }


  
  /**
   * The writable database is kept in a static field and returned on every later call while it
   * stays open; once closed, the next call opens it again.
   */
  public SQLiteDatabase getDb(){
    if(db==null || !db.isOpen()){
      db= this.getWritableDatabase();
    }
    return db;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    // SQL errors are printed and swallowed rather than rethrown. If the first statement fails, the
    // second is skipped.
    try {
      db.execSQL(SystemMessage);
      db.execSQL(IntelligenceDeviceMessage);
    } catch (SQLException e) {
      e.printStackTrace();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Ignores oldVersion and newVersion: any upgrade drops both tables and recreates them empty,
    // so going from 1 to 2 discards every stored message.
    db.execSQL("DROP TABLE IF EXISTS " + PRECISE_SELF_TABLE);
    db.execSQL("DROP TABLE IF EXISTS " + INTELLIGENCE_DEVICE_TABLE);
    onCreate(db);
  }

  private static final String SystemMessage = "create table IF NOT EXISTS " + PRECISE_SELF_TABLE + "(ID Integer PRIMARY KEY autoincrement, " +
      "userId varchar(50), " +
      "title varchar(100), " +
      "msgTime varchar(50), " +
      "content varchar(500), " +
      "nickName varchar(50)," +
      "subType varchar(50)," +
      "userImg varchar(50)," +
      "storeId varchar(50)," +
      "companyName varchar(50)," +
      "taskId varchar(500)," +
      "isSubTask varchar(50)," +
      "subDate varchar(50)," +
      "messageId varchar(50)," +
      "flag varchar(50))";
  
  /**
   * Has the same columns as the table above, plus businessTime and productSecondType inserted
   * between msgTime and content.
   */
  private static final String IntelligenceDeviceMessage = "create table IF NOT EXISTS " + INTELLIGENCE_DEVICE_TABLE + "(ID Integer PRIMARY KEY autoincrement, " +
      "userId varchar(50), " +
      "title varchar(100), " +
      "msgTime varchar(50), " +
      "businessTime varchar(50), " +
      "productSecondType varchar(50), " +
      "content varchar(500), " +
      "nickName varchar(50)," +
      "subType varchar(50)," +
      "userImg varchar(50)," +
      "storeId varchar(50)," +
      "companyName varchar(50)," +
      "taskId varchar(500)," +
      "isSubTask varchar(50)," +
      "subDate varchar(50)," +
      "messageId varchar(50)," +
      "flag varchar(50))";
  
}
