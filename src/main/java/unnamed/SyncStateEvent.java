/*
 * An immutable state code with an optional payload.
 */
package unnamed;

/** 按 key 提交的状态：0 开始，1 成功（附带数据），2 失败 */
public class SyncStateEvent {

    private final int state;
    private final Object data;

    /**
     * For states without a payload; data stays null.
     */
    public SyncStateEvent(int state) {
        this(state, null);
    }

    public SyncStateEvent(int state, Object data) {
        this.state = state;
        this.data = data;
    }

    public int getState() {
        return state;
    }

    public Object getData() {
        return data;
    }
}
