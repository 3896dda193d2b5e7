/*
 * Lesson categories with display labels. The four content categories return fixed Russian labels
 * from toString, while ALL and FAVORITES fall back to their constant names.
 */
package app.model.category;

public enum LessonCategory {
    THEORY,
    HARD,
    PROCESSING,
    CREATIVE,
    ALL,
    FAVORITES;

    @Override
    public String toString() {
        switch (this) {
            case THEORY:
                return "ТЕОРИЯ";
            case HARD:
                return "АППАРАТУРА";
            case PROCESSING:
                return "ОБРАБОТКА";
            case CREATIVE:
                return "КРЕАТИВ";
            default:
                return super.toString();
        }
    }
}
