/*
 * Stores compilations in a Room database. Batch inserts go through an INSERT OR REPLACE adapter
 * and clearing goes through a shared DELETE statement; each runs in its own transaction after
 * asserting it is not inside a suspending one. Reads return a flow that reruns
 * CompilationsCallable whenever the compilations table changes. The lesson position lists are kept
 * as one text column: the shared converter joins them on write, and the callables parse them back
 * on read through this object.
 */
package app.lesson.dao.impl;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.util.codec.CommaListConverter;

import com.alex.photolessons.model.dao.Compilation;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

/** Compilation dao implementation. */
public final class CompilationDaoImpl extends CompilationDaoBase {

    /**
     * Read-write converter for stored lists.
     */
    public final CommaListConverter __commaListConverter = new CommaListConverter();

    /**
     * Inserts data batch.
     *
     * @param dao DAO to insert through.
     * @param compilationList List of data.
     */
    public static void insertCompilations(CompilationDaoImpl dao, List<Compilation> compilationList) {
        // The whole batch goes through the INSERT OR REPLACE adapter inside try. endTransaction()
        // sits in finally, so it runs after setTransactionSuccessful() or after an exception alike.
        Intrinsics.checkNotNullParameter(compilationList, "compilationList");
        dao.database.assertNotSuspendingTransaction();
        dao.database.beginTransaction();
        try {
            dao.insertionAdapter.insert(compilationList);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
    }

    /** Room service. */
    public final RoomDatabase database;

    /**
     * Built once in the constructor and reused by every batch insert; a row that conflicts with a
     * stored one replaces it rather than being rejected.
     */
    public final EntityInsertionAdapter<Compilation> insertionAdapter;

    public final SharedSQLiteStatement deleteAllStatement;

    public CompilationDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Compilation>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `compilations` (`position`,`lesson_positions`,`name`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Compilation value) {
                stmt.bindLong(1, value.getPosition());
                // The list is stored flattened through the converter, so readers must parse it
                // back with the same converter.
                String _tmp = CompilationDaoImpl.this.__commaListConverter.joinList(value.getLessonPositions());
                stmt.bindString(2, _tmp);
                // A null name is bound as SQL NULL, while position and the joined list are bound
                // without a null check.
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
            }
        };

        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM compilations";
                return _query;
            }
        };
    }
    @Override
    public void insertCompilations(List<Compilation> compilationList) {
        // Delegates to the static helper, which does the transaction handling.
        insertCompilations(this, compilationList);
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens and released in finally after
        // endTransaction, so it goes back to the shared pool whether or not the delete succeeds.
        final SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            this.deleteAllStatement.release(stmt);
        }
    }

    @Override
    public Flow<List<Compilation>> getCompilationsFlow() {
        // The query object is handed to the callable, which reruns it on every emission and
        // releases it only when finalized.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM compilations", 0);
        // false means the reads are not wrapped in a transaction, and naming compilations makes
        // the flow emit again whenever that table is written.
        return CoroutinesRoom.createFlow(database, false, new String[]{"compilations"}, new CompilationsCallable(this, _statement));
    }
} // End CompilationDaoImpl class
