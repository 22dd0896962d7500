// Stand-in for the ad SDK's server-side verification options of a rewarded ad (user id, custom data).
package d4;

public final class d_2 {
    public d_2(String userId, String customData) {
    }
}
