package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

/**
 * The app's side of a draw (swipe video) feed made by the content SDK: told the feed's events, and given a
 * {@link Controller} to move the feed with.
 */
public interface DrawWidgetListener {
    void onPrepare(Map<String, Object> adExtra);

    View createView(ViewGroup container);

    void bindView(View view, List<String> adPos, int errorCode, int messageId, Result result, Map<String, Object> adExtra);

    void onRelease();

    /** A page of the feed changed or its video played, paused or ended. */
    void onEvent(Map<String, Object> adExtra);

    void onError(int errCode, Map<String, Object> adExtra);

    void onClick(Map<String, Object> adExtra);

    /** What a bound view reports back. */
    interface Result {
    }

    /** Moves the feed the app was handed. */
    interface Controller {
        void pause();

        void resume();

        void next();

        void previous();
    }
}
