// Stand-in for the ad SDK's error of an ad that failed to show. The stand-in shows no ad.
package u3;

public final class n_2 {
    public int code;
    public String message;
}
