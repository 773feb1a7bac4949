package unnamed;

/**
 * Sticky EventBus event {@link RewardCoordinator} posts when a reward request ends: whether the reward was given.
 */
public class RewardResultEvent {

    private final boolean reward;

    public RewardResultEvent(boolean reward) {
        this.reward = reward;
    }

    public boolean isReward() {
        return reward;
    }
}
