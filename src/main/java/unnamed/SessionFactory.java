package unnamed;

/** Makes the loader that readies the ad source of a slot for a content platform. */
public final class SessionFactory {
    private SessionFactory() {
    }

    public static AdLoader2 newSession(String slotId) {
        return new AdLoader2(slotId);
    }
}
