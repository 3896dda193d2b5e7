package app.lesson.dao.impl;

/**
 * Subclasses supply count(), and isEmpty is true exactly when it returns 0.
 */
public abstract class CountableDao {

    abstract public int count();

    public final boolean isEmpty() {
        return count() == 0;
    }
}
