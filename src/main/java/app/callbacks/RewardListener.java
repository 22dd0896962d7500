/*
 * This is a plain holder of the values the reward step needs. They are kept as Object, so their
 * real types depend on kind.
 */
package app.callbacks;

/**
 * Kind 1 is a shown rewarded ad's reward listener: once the reward is earned, DispatchTask kind 6
 * runs quiz for the manager, but only while key is still the signed-in user's id.
 */
public final class RewardListener {
    public final int kind;
    public final Object manager;
    public final Object key;
    public final Object quiz;

    public RewardListener(int kind, Object manager, Object key, Object quiz) {
        this.kind = kind;
        this.manager = manager;
        this.key = key;
        this.quiz = quiz;
    }
}
