/*
 * Marker interface that adds no members of its own to Base.
 */
package app.ads;

public interface EventChannel extends Base {
}
