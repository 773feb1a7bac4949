/*
 * Carries one progress code of a config sync, fixed at construction.
 */
package unnamed;

/** 配置同步的进度：10 开始，11 失败，12 完成 */
public class SyncEvent {

    private final int what;

    public SyncEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
