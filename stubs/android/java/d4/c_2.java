// Stand-in for the ad SDK's rewarded ad. The stand-in never loads one.
package d4;

public interface c_2 {
}
