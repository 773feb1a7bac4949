package unnamed;

/**
 * 倒计时渲染：每秒收到剩余秒数
 */
public interface CountdownListener {

    void render(int seconds);
}
