package app.lesson.dao.impl;

import androidx.room.RoomDatabase;

import app.util.codec.CommaListConverter;

import com.alex.photolessons.model.dao.Compilation;

import j.x.e;
import j.x.l_2;

import n.q.b.j_2;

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
     * @param compilations DAO to insert through.
     * @param compilationList List of data.
     */
    public static void insertCompilations(CompilationDaoImpl compilations, List<Compilation> compilationList) {
        // The whole batch goes through the INSERT OR REPLACE adapter inside try. g() sits in
        // finally, so it runs after l() or after an exception alike.
        j_2.e(compilationList, "compilationList");
        compilations.database.b();
        compilations.database.c();
        try {
            compilations.insertionAdapter.e(compilationList);
            compilations.database.l();
        } finally {
            compilations.database.g();
        }
    }

    /** Room service. */
    public final RoomDatabase database;

    public final e<Compilation> insertionAdapter;

    public final l_2 deleteAllStatement;

    public CompilationDaoImpl(RoomDatabase database) {
        this.database = database;
        // A row that clashes on a unique key replaces the stored row instead of failing the
        // insert.
        this.insertionAdapter = new e<Compilation>(database) {
            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `compilations` (`position`,`lesson_positions`,`name`) VALUES (?,?,?)";
            }

            @Override
            public void d(j.z.a.f.f stmt, Compilation value) {
                stmt.f.bindLong(1, value.getPosition());
                // The lesson ids share one text column as a string joined by the converter.
                // CompilationsCallable parses that string back into integers.
                String _tmp = CompilationDaoImpl.this.__commaListConverter.joinList(value.getLessonIDs());
                stmt.f.bindString(2, _tmp);
                if (value.getName() == null) {
                    stmt.f.bindNull(3);
                } else {
                    stmt.f.bindString(3, value.getName());
                }
            }
        };

        this.deleteAllStatement = new l_2(database) {
            @Override
            public String b() {
                final String _query = "DELETE FROM compilations";
                return _query;
            }
        };
    }
} // End CompilationDaoImpl class
