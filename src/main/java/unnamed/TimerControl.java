/*
 * Start, stop, pause and resume operations of a timer.
 */
package unnamed;

/** 可开始、停止、暂停和继续的计时 */
public interface TimerControl {

    void start();

    void stop();

    void pause();

    void resume();
}
