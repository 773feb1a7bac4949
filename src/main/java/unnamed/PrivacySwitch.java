package unnamed;

/**
 * A privacy switch the user turns on or off.
 */
public interface PrivacySwitch {
    boolean isEnabled();

    /** @return whether the switch changed */
    boolean setEnabled(boolean enabled);
}
