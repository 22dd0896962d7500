/*
 * Holds the two block flags between the current user and another party, updated from JSON metadata
 * in applyMetadata. An update is applied only when the caller passes the current revision and the
 * state is not locked. The revision counter rises whenever blockedByMe, blockedMe or notified
 * change, so a caller holding an older revision has its later update ignored.
 */
package app.ui;

import kotlin.Triple;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class BlockState {
    public boolean blockedByMe;
    public boolean blockedMe;
    public boolean locked;
    public boolean notified;
    public boolean synced;
    public int revision;

    public final void applyMetadata(JSONObject metadata, int revision) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        // A revision mismatch or a lock drops the whole update, with no partial apply.
        if (revision == this.revision && !locked) {
            Boolean byMe = NotificationHelper.readBooleanFlag("blockedByMe", metadata);
            Boolean byThem = NotificationHelper.readBooleanFlag("blockedMe", metadata);
            // When neither key can be read, nothing changes and the revision stays the same.
            if (byMe != null || byThem != null) {
                Triple before = new Triple(
                        blockedByMe,
                        blockedMe,
                        notified
                );
                if (byMe == null || byThem == null) {
                    // A partial update can only switch a block on, never clear one.
                    Boolean trueValue = true;
                    if (Intrinsics.areEqual(byMe, trueValue)) {
                        blockedByMe = true;
                    }
                    if (Intrinsics.areEqual(byThem, trueValue)) {
                        blockedMe = true;
                    }
                } else {
                    // With both keys present the flags are replaced outright; this marks the state
                    // synced and resets notified, so a later notification can fire again.
                    blockedByMe = byMe;
                    blockedMe = byThem;
                    synced = true;
                    notified = false;
                }
                // Snapshotting the three values lets the revision rise only on real change.
                // Example: both flags already match the metadata but notified was true; the full
                // update clears notified, the triples differ and the revision goes up by one.
                if (!before.equals(
                        new Triple(
                                blockedByMe,
                                blockedMe,
                                notified
                        )
                )) {
                    this.revision++;
                }
            }
        }
    }
}
