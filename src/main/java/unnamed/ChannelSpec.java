package unnamed;

/**
 * A notification channel: its id and the name shown in the system settings.
 */
public class ChannelSpec {
    public final String id;
    public final CharSequence name;

    public ChannelSpec(String id, CharSequence name) {
        this.id = id;
        this.name = name;
    }
}
