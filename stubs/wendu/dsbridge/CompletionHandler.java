/* Stand-in for the DSBridge JS bridge (wendu.dsbridge): written from this app's call sites. */
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void setProgressData(T value);
}
