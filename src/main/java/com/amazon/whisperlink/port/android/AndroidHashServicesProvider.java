/*
 * Caches lists of service descriptions in a SQLite table keyed by a hash string, with each list
 * serialized by Thrift into one blob column. start opens a writable database handle and stop
 * closes it; the store, lookup, delete and purge methods all work through that handle. Purging
 * removes everything at once: onUpgrade drops and recreates the table, and both a full database
 * and purgeAbove use it to empty the cache.
 */
package com.amazon.whisperlink.port.android;

import static com.amazon.whisperlink.port.android.HashServicesContract.COLUMN_HASH;
import static com.amazon.whisperlink.port.android.HashServicesContract.COLUMN_SERVICES;
import static com.amazon.whisperlink.port.android.HashServicesContract.TABLE_NAME;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;

import com.amazon.whisperlink.platform.HashServicesStore;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.util.Log;
import com.amazon.whisperlink.util.StringUtils2;
import com.amazon.whisperlink.util.ThriftSerializer;

import java.util.Collections;
import java.util.List;

import org.apache.thrift.TException;

import annotation.Experimental;

/**
 * Store service descriptions in Android SQLite database. The key to a service
 * description is a hash. The hash and its related services are stored in
 * database table. The implementation of this class is not synchronized.
 */
public class AndroidHashServicesProvider extends SQLiteOpenHelper implements
        HashServicesStore {
    private static final String TAG = "AndroidHashServicesProvider";

    public static final String DATABASE_NAME = "hashservices.db";
    public static final int DATABASE_VERSION = 1;

    private static final String BLOB_TYPE = " BLOB";
    private static final String COMMA = ",";

    /**
     * Sentinel row ids returned by insertEntry: -1 for bad input or an unexpected failure, and -2
     * when the hash already exists.
     */
    private static final long NO_ROW_ID = -1;
    private static final long CONFLICT_ROW_ID = -2;

    /**
     * The hash is the primary key, so each hash has at most one row and a second insert for the
     * same hash is rejected.
     */
    private static final String CREATE_TABLE_SQL = "CREATE TABLE "
            + TABLE_NAME + " (" + COLUMN_HASH + " TEXT PRIMARY KEY" + COMMA
            + COLUMN_SERVICES + BLOB_TYPE + " )";
    private static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS "
            + TABLE_NAME;

    /**
     * These are positions in COLUMN_NAMES. containsHash queries only the hash column, so index 0
     * also fits its cursor.
     */
    private static final int HASH_COLUMN_INDEX = 0;
    private static final int SERVICES_COLUMN_INDEX = 1;

    /**
     * Passed to setMaximumSize, which takes bytes, so the file is capped near one megabyte,
     * rounded by SQLite to whole pages.
     */
    private static final long MAX_DATABASE_SIZE = 1000000;

    private static final String[] COLUMN_NAMES = {
            COLUMN_HASH,
            COLUMN_SERVICES
    };

    private SQLiteDatabase database;

    public AndroidHashServicesProvider(Context context) {
        super(context, DATABASE_NAME, null /* default cursor factory */,
                DATABASE_VERSION);
    }

    /**
     * Insert a row with a hash and its related services.
     *
     * @param db       The SQLite database
     * @param hash     The key used to store/lookup the services
     * @param services The services
     * @return The row ID of the inserted row, -2 on an insertion conflict, or -1 for any other error
     */
    private long insertEntry(SQLiteDatabase db, String hash, byte[] services) {
        long newRowId = NO_ROW_ID;

        if (db == null || StringUtils2.isEmpty(hash) || services == null) {
            Log.error(TAG, "Fail to add one entry, invalid arguments");
            return newRowId;
        }

        ContentValues contentValue = new ContentValues();
        contentValue.put(COLUMN_HASH, hash);
        contentValue.put(COLUMN_SERVICES, services);
        try {
            // CONFLICT_FAIL makes a duplicate hash throw SQLiteConstraintException instead of
            // replacing the row, so services stored for a hash are never overwritten by this
            // method.
            newRowId = db.insertWithOnConflict(TABLE_NAME, null, contentValue,
                    SQLiteDatabase.CONFLICT_FAIL);
        } catch (SQLiteFullException e) {
            // SQLiteDatabase is full, purge all services and hash
            Log.error(TAG, "Database is full, drop all the tables and recreate again");
            // Drops and recreates the table, discarding every cached entry, then retries the
            // insert once. An exception from the retry is not caught by the later handlers and
            // reaches the caller.
            onUpgrade(db, 1, 1);
            newRowId = db.insertWithOnConflict(TABLE_NAME, null, contentValue,
                    SQLiteDatabase.CONFLICT_FAIL);
        } catch (SQLiteConstraintException e) {
            Log.info(TAG, "Insertion conflict hit, ignore. hash=" + hash);
            newRowId = CONFLICT_ROW_ID;
        } catch (Exception e) {
            Log.error(TAG, "Unknown SQLite database exception", e);
        }

        return newRowId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.amazon.whisperlink.platform.HashServicesStore#storeServices(java.lang.String,
     * java.util.List)
     */
    @Override
    public long storeServices(String hash, List<Description> serviceList) {
        byte[] servicesByteData;
        long ret;

        // A serialization failure returns -1 without touching the database. Before start, database
        // is null and insertEntry also returns -1.
        try {
            servicesByteData = ThriftSerializer.serialize(serviceList);
        } catch (TException e) {
            Log.error(TAG, "Failed to serialize services", e);
            return -1;
        }

        ret = insertEntry(database, hash, servicesByteData);

        return ret;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.amazon.whisperlink.platform.HashServicesStore#purgeAbove(int)
     */
    @Override
    public void purgeAbove(int countOfEntries) {
        if (database == null) {
            Log.error(TAG, "Need to start the hash services provider first");
            return;
        }

        // Counts rows inside a transaction and, when the count exceeds the limit, empties the
        // table instead of trimming it. For example, with a limit of 100, 100 rows are kept while
        // 101 rows become 0. The purge commits only if setTransactionSuccessful is reached.
        Cursor cursor = null;
        database.beginTransaction();
        try {
            cursor = database.query(TABLE_NAME, new String[]{COLUMN_HASH},
                    null, null, null,
                    null, null);
            Log.debug(TAG, "count of database=" + cursor.getCount());
            if (cursor.getCount() > countOfEntries) {
                onUpgrade(database, 1, 1);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Log.error(TAG, "Fail to commit transaction to count and purge database", e);
        } finally {
            database.endTransaction();
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public int removeServices(String hash) {
        if (database == null) {
            Log.error(TAG, "Failed to delete the hash, database is null.");
            return 0;
        }
        Log.info(TAG, "Deleting entry with hash " + hash);

        // Returns the number of deleted rows, which is at most 1 because hash is the primary key.
        return database.delete(TABLE_NAME, COLUMN_HASH + "=?", new String[]{hash});
    }

    /*
     * (non-Javadoc)
     *
     * @see com.amazon.whisperlink.platform.HashServicesStore#containsHash(java.lang.String)
     */
    @Override
    public boolean containsHash(String hash) {
        Cursor cursor = null;
        try {
            // Retrieve and compare hash to see if we already have it in our
            // cache
            cursor = database.query(TABLE_NAME, new String[]{COLUMN_HASH},
                    COLUMN_HASH + "=?", new String[]{hash}, null, null, null);
            // A row counts as present only if its stored hash is non-empty. Any query error,
            // including a NullPointerException when the database was never opened, is logged and
            // reported as false.
            if (cursor != null && cursor.moveToFirst()) {
                String foundHash = cursor.getString(HASH_COLUMN_INDEX);

                if (!StringUtils2.isEmpty(foundHash)) {
                    return true;
                }
            }
        } catch (Exception e) {
            Log.error(TAG, "Fail to query database", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.amazon.whisperlink.platform.HashServicesStore#getServices(java.lang.String)
     */
    @SuppressWarnings("unchecked")
    @Override
    @Experimental
    public List<Description> getServices(String hash) {
        Cursor cursor = null;
        try {
            // An absent hash, an empty blob and a query error all return an empty list, so callers
            // cannot tell them apart here; containsHash tells whether a row exists.
            cursor = database.query(TABLE_NAME, COLUMN_NAMES, COLUMN_HASH + "=?",
                    new String[]{hash}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                byte[] data = cursor.getBlob(SERVICES_COLUMN_INDEX);
                // We may have an existing entry with no services
                if (data == null || data.length == 0) {
                    return Collections.emptyList();
                }

                try {
                    List<Description> sList = ThriftSerializer.deserialize(data);
                    return sList;
                } catch (TException e) {
                    Log.error(TAG, "Failed to de-serialize services hash data", e);
                    // A blob that no longer deserializes is deleted, so the next lookup misses
                    // instead of failing again.
                    removeServices(hash);
                }
            }
        } catch (Exception e) {
            Log.error(TAG, "Fail to query database", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return Collections.emptyList();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
        db.setMaximumSize(MAX_DATABASE_SIZE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Ignores both version numbers: any call discards all entries and rebuilds an empty table,
        // which is how insertEntry and purgeAbove purge the cache.
        db.execSQL(DROP_TABLE_SQL);
        onCreate(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // SQLiteOpenHelper calls onCreate only when the database file is new, so the size limit is
        // also applied here for every later open.
        db.setMaximumSize(MAX_DATABASE_SIZE);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.amazon.whisperlink.platform.HashServicesStore#start()
     */
    @Override
    public void start() {
        try {
            // Closing the earlier handle first means that calling start again reopens the helper's
            // database instead of keeping the old handle.
            if (database != null) {
                close();
            }

            database = getWritableDatabase();
        } catch (Exception e) {
            Log.error(TAG, "Failed to get the database", e);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.amazon.whisperlink.platform.HashServicesStore#stop()
     */
    @Override
    public void stop() {
        // Once database is null, purgeAbove and removeServices log and return early.
        close();
        database = null;
    }
}
