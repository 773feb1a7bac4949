package unnamed;

/**
 * A screen's presenter, told when its screen pauses, resumes and goes away.
 */
public interface BasePresenter {
    void pause();

    void resume();

    void destroy();
}
