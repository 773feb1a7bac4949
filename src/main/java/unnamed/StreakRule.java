package unnamed;

/**
 * One rule of the play-streak reward, for the users whose segment ends with {@code suffix}.
 */
public class StreakRule {
    public String suffix;
    public Integer required;
    public Integer reward;
}
