package unnamed;

import java.util.Set;

/**
 * App-level switches and the set of known ad position types, with a session token.
 */
public interface MediaStateStore {
    boolean isEnabled();

    int countEntries(Set<String> set);

    String getToken();

    void setToken(String token);

    void reset();

    void putKeys(Set<String> set);

    boolean isKnown(String adPositionType);

    void setRunning(boolean state);
}
