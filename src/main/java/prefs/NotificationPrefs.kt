/*
 * A plain mutable holder that starts with an empty user id, unseen.
 */
package prefs

/** Whether the notifications of the signed-in user have been seen since the last like push. */
class NotificationPrefs {
    @JvmField var userId = ""
    @JvmField var seen = false
}
