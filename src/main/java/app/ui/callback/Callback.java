package app.ui.callback;

/**
 * Интерфейс для вызова простых действий по любой необходимости
 */
public interface Callback {
    /**
     * Single no-argument action, so callers can pass it as a lambda.
     */
    void onAction();
}
