/*
 * Mutable progress counters for a batch: the total item count, plus completed and retry counts
 * that start at zero.
 */
package app.notification;

public final class ProgressData {
    public int totalCount;
    public int completedCount;
    public int retryCount;

    public ProgressData(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProgressData)) {
            return false;
        }
        // Equality and the hash code rest on totalCount alone, so completedCount and retryCount
        // are never compared.
        return totalCount == ((ProgressData) o).totalCount;
    }

    @Override
    public int hashCode() {
        return totalCount;
    }

    @Override
    public String toString() {
        return "ProgressData(totalCount=" + totalCount + ")";
    }
}
