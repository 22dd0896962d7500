/*
 * The map compares keys by reference, so two equal-looking JSONObject instances still get separate
 * ids.
 */
package app.cache;

import java.util.IdentityHashMap;

import org.json.JSONObject;

/**
 * Stable list ids for the chat's messages: the adapter numbers each message object, by identity,
 * in the order it first asks for it. The chat clears the map when it rebuilds its list.
 */
public final class IdentityCache {
    public final int kind;
    /**
     * Each message object maps to the id it was numbered with.
     */
    public final IdentityHashMap<JSONObject, Long> map = new IdentityHashMap<>();

    public IdentityCache(int kind) {
        this.kind = kind;
    }
}
