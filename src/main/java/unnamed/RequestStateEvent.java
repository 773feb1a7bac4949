package unnamed;

/**
 * EventBus 事件：配置请求的状态（1 开始，2 成功，3 失败）
 */
public class RequestStateEvent {

    private final int state;

    public RequestStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
