package app.ui;

/** A rewarded ad request in flight, held by AdManager until finishRewarded clears it. */
public final class RewardedRequest {
}
