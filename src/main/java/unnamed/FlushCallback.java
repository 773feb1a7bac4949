/*
 * Contract only: the timing of the upload and the meaning of the source codes are left to
 * implementers.
 */
package unnamed;

/** 缓存里还有事件时，约一次延时上传；source 标明是谁要求的 */
public interface FlushCallback {

    void scheduleFlush(int source);
}
