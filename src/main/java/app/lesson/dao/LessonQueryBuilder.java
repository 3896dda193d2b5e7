/*
 * Builds a raw SQLite query that selects the list-item columns of the lessons whose position
 * equals any of the given values, ordered by id.
 */
package app.lesson.dao;

import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.List;

public final class LessonQueryBuilder {
    public static final SimpleSQLiteQuery buildLessonQuery(List<Integer> lessonPositions, int limit) {
        StringBuilder query = new StringBuilder("SELECT id, position, category, icon, title, isFavorite, isReaded, progress, isNew FROM lessons WHERE ");
        StringBuilder conditions = new StringBuilder();
        // Each position becomes its own equality test joined by OR, so [4, 7] gives "position = 4
        // OR position = 7".
        for (int position : lessonPositions) {
            conditions.append("position = " + position + " OR ");
        }
        // Drop the trailing " OR " left by the loop
        CharSequence whereClause = conditions.toString().endsWith(" OR ")
                ? conditions.subSequence(0, conditions.length() - " OR ".length())
                : conditions;
        // Any limit other than -1 caps the result at three rows
        query.append(whereClause).append(" ORDER BY id ASC").append(limit != -1 ? " LIMIT 3" : "");
        return new SimpleSQLiteQuery(query.toString());
    }
}
