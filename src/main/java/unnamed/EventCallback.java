package unnamed;

import java.util.Map;

/** Told the events of a content SDK's ad or page, each with the SDK's own details. */
interface EventCallback {
    void onStart(Map<String, Object> map);

    void onLoaded(Map<String, Object> map);

    void onError(int code, String message, Map<String, Object> map);

    void onShow(Map<String, Object> map);

    void onClick(Map<String, Object> map);

    void onClose(Map<String, Object> map);

    void onReward(Map<String, Object> map);

    void onComplete(Map<String, Object> map);

    void onCancel(Map<String, Object> map);

    void onSkip(Map<String, Object> map);
}
