// Server replacement for the Zalrinex backend, used by the device stand-in and tests;
// the chat opcodes: public rooms (join, leave, history, poll, send, online users, counts),
// private chats (history, poll, send text, photo and voice, mark as seen); blocks (SocialApi) stop them.
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ChatApi {
    /** The rooms the app lists. */
    static final List<String> ROOMS = List.of("main", "voice", "english");
    /** Messages one history page holds; the app moves its offset by the same count. */
    static final int PAGE = 15;
    /** A joined user who has not polled the room for this long has left it. */
    static final long PRESENT_MS = 60_000;

    private final Data data;

    ChatApi(Data data) {
        this.data = data;
    }

    /** The reply to a chat opcode (or a voice upload to a chat path), or null for any other. */
    Reply dispatch(String action, Request r, User me) {
        if (r.path.endsWith("/audio/sendAudioPublicChatMessage.php")) return sendAudio(r, me, room(r));
        return switch (action) {
            case "getAllRoomsUserCount" -> roomCounts();
            case "joinChat" -> join(room(r), me);
            case "leaveChat" -> leave(room(r), me);
            case "getPublicChatMessages" -> roomHistory(r, me);
            case "shortPollPublicChatMessages" -> roomPoll(r, me);
            case "addPublicChatTextMessage" -> roomSend(r, me);
            case "getOnlinePublicChatUsers" -> onlineUsers(r);
            case "getMessageContents" -> history(r, me);
            case "shortPollMessages" -> poll(r, me);
            case "markAsSeen" -> markAsSeen(r, me);
            case "send" -> send(r, me, "text", r.get("content").trim());
            case "sendImageMessageV2" -> sendImage(r, me);
            case "sendAudioMessage" -> sendAudio(r, me, null);
            default -> null;
        };
    }

    // ---- public rooms ----

    private Reply roomCounts() {
        Map<String, Object> counts = new LinkedHashMap<>();
        for (String room : ROOMS) counts.put(room + "RoomUserCount", present(room).size());
        return Reply.json(counts);
    }

    private Reply join(String room, User me) {
        if (room == null) return Reply.text("invalid");
        members(room).put(me.id, System.currentTimeMillis());
        return Reply.text("ok");
    }

    private Reply leave(String room, User me) {
        if (room == null) return Reply.text("invalid");
        members(room).remove(me.id);
        return Reply.text("ok");
    }

    /** [meta, a page of messages newest first, users in the room, the room's latest id]. */
    private Reply roomHistory(Request r, User me) {
        String room = room(r);
        if (room == null) return Reply.text("invalid");
        List<Message> all = select(m -> room.equals(m.room));
        List<Object> reply = new ArrayList<>();
        reply.add(Json.obj("userPhoto", Api.photoUrl(r, me.photo)));
        reply.add(page(all, SocialApi.number(r.get("offset"), 0), me, r));
        reply.add(present(room).size());
        reply.add(String.valueOf(latest(all)));
        return Reply.json(reply);
    }

    /** [{status}, the messages after latestId oldest first, users in the room, the latest id]. */
    private Reply roomPoll(Request r, User me) {
        String room = room(r);
        if (room == null) return Reply.text("invalid");
        if (members(room).containsKey(me.id)) members(room).put(me.id, System.currentTimeMillis());
        long after = SocialApi.number(r.get("latestId"), 0);
        List<Message> all = select(m -> room.equals(m.room));
        List<Map<String, Object>> fresh = new ArrayList<>();
        for (Message m : all) if (m.id > after) fresh.add(json(m, me, r));
        List<Object> reply = new ArrayList<>();
        reply.add(Json.obj("status", fresh.isEmpty() ? 0 : 1));
        reply.add(fresh);
        reply.add(present(room).size());
        reply.add(String.valueOf(Math.max(after, latest(all))));
        return Reply.json(reply);
    }

    private Reply roomSend(Request r, User me) {
        String room = room(r);
        String text = r.get("content").trim();
        if (room == null || text.isEmpty()) return Reply.text("invalid");
        if (me.banned) return Reply.text("banned");
        add(me.id, null, room, "text", text);
        return Reply.text("");
    }

    /** The cards of the users in the room, the caller included. */
    private Reply onlineUsers(Request r) {
        String room = room(r);
        if (room == null) return Reply.json(List.of());
        List<Map<String, Object>> users = new ArrayList<>();
        for (String id : present(room)) {
            User u = data.users.get(id);
            if (u != null && u.profileComplete) {
                users.add(Json.obj("userId", u.id, "username", Api.orEmpty(u.username), "mainPhoto", Api.photoUrl(r, u.photo),
                        "age", Api.orEmpty(u.age), "gender", Api.orEmpty(u.gender)));
            }
        }
        return Reply.json(users);
    }

    // ---- private chats ----

    /** [meta with the block flags, a page of the thread newest first]; the first page is delivered. */
    private Reply history(Request r, User me) {
        User other = SocialApi.user(data, r.get("recipientId"));
        if (other == null) return Reply.text("invalid");
        List<Message> thread = select(m -> m.between(me.id, other.id));
        int offset = SocialApi.number(r.get("offset"), 0);
        if (offset == 0) delivered().put(me.id + ":" + other.id, latest(thread));
        Map<String, Object> meta = blockFlags(me, other);
        meta.put("userPhoto", Api.photoUrl(r, me.photo));
        meta.put("recipientPhoto", Api.photoUrl(r, other.photo));
        meta.put("recipientUsername", Api.orEmpty(other.username));
        return Reply.json(List.of(meta, page(thread, offset, me, r)));
    }

    /** [{status, block flags}, the thread's messages this device has not had yet, oldest first]. */
    private Reply poll(Request r, User me) {
        User other = SocialApi.user(data, r.get("recipientId"));
        if (other == null) return Reply.text("invalid");
        String key = me.id + ":" + other.id;
        long after = delivered().getOrDefault(key, 0L);
        List<Map<String, Object>> fresh = new ArrayList<>();
        for (Message m : select(m -> m.between(me.id, other.id))) {
            if (m.id > after) {
                fresh.add(json(m, me, r));
                after = m.id;
            }
        }
        delivered().put(key, after);
        Map<String, Object> status = blockFlags(me, other);
        status.put("status", fresh.isEmpty() ? 0 : 1);
        return Reply.json(List.of(status, fresh));
    }

    private Reply markAsSeen(Request r, User me) {
        User other = SocialApi.user(data, r.get("recipientId"));
        for (Message m : messages()) if (m.room == null && other != null && m.from.equals(other.id) && m.to.equals(me.id)) m.seen = true;
        me.unreadMessages = (int) messages().stream().filter(m -> m.room == null && me.id.equals(m.to) && !m.seen).count();
        return Reply.text("ok");
    }

    /** Stores a private message; "blocked" when either user blocked the other. */
    private Reply send(Request r, User me, String format, String content) {
        User other = SocialApi.user(data, r.get("recipientId"));
        if (other == null || other == me || content.isEmpty()) return Reply.text("invalid");
        if (SocialApi.blocked(me, other) || SocialApi.blocked(other, me)) return Reply.text("blocked");
        add(me.id, other.id, null, format, content);
        other.unreadMessages++;
        return Reply.text("");
    }

    /** A JPEG photo: stored with the profile photos; the reply is its address. */
    private Reply sendImage(Request r, User me) {
        byte[] jpeg = Api.jpeg(r.get("image"));
        if (jpeg == null) return Reply.text("invalid");
        User other = SocialApi.user(data, r.get("recipientId"));
        if (other != null && (SocialApi.blocked(me, other) || SocialApi.blocked(other, me))) return Reply.text("blocked");
        String name = "chat_" + data.nextMessageId + "_" + me.id;
        String url = Api.photoUrl(r, name);
        Reply sent = send(r, me, "image", url);
        if (sent.body().length > 0) return sent;
        data.photos.put(name, jpeg);
        return Reply.text(url);
    }

    /** A WAV voice message, to a private chat or (room not null) a public room; the reply is its address. */
    private Reply sendAudio(Request r, User me, String room) {
        byte[] wav = Api.decode(r.get("data"));
        if (wav == null || wav.length < 44 || !new String(wav, 0, 4).equals("RIFF")) return Reply.text("invalid");
        String name = "voice_" + data.nextMessageId + "_" + me.id;
        String url = r.baseUrl + "audio/" + name + ".wav";
        if (room != null) {
            add(me.id, null, room, "audio", url);
        } else {
            Reply sent = send(r, me, "audio", url);
            if (sent.body().length > 0) return sent;
        }
        audio().put(name, wav);
        return Reply.text(url);
    }

    // ---- helpers ----

    private static Map<String, Object> blockFlags(User me, User other) {
        return Json.obj("blockedByMe", SocialApi.blocked(me, other) ? "1" : "0", "blockedMe", SocialApi.blocked(other, me) ? "1" : "0");
    }

    private void add(String from, String to, String room, String format, String content) {
        if (data.nextMessageId < 1) data.nextMessageId = 1;
        messages().add(new Message(data.nextMessageId++, from, to, room, format, content, System.currentTimeMillis()));
    }

    /** A message as the app reads it; sent and received are from the caller's side. */
    private Map<String, Object> json(Message m, User me, Request r) {
        User from = data.users.get(m.from);
        return Json.obj("contentId", String.valueOf(m.id), "type", m.from.equals(me.id) ? "sent" : "received",
                "format", m.format, "content", m.content, "userId", m.from,
                "username", from == null ? "" : Api.orEmpty(from.username), "photo", from == null ? "" : Api.photoUrl(r, from.photo),
                "time", m.time / 1000);
    }

    private List<Map<String, Object>> page(List<Message> all, int offset, User me, Request r) {
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = all.size() - 1 - Math.max(0, offset); i >= 0 && page.size() < PAGE; i--) page.add(json(all.get(i), me, r));
        return page;
    }

    private List<Message> select(java.util.function.Predicate<Message> which) {
        List<Message> found = new ArrayList<>();
        for (Message m : messages()) if (which.test(m)) found.add(m);
        return found;
    }

    private static long latest(List<Message> list) {
        return list.isEmpty() ? 0 : list.get(list.size() - 1).id;
    }

    /** The users in the room now: joined and seen within PRESENT_MS. */
    private Set<String> present(String room) {
        long now = System.currentTimeMillis();
        members(room).values().removeIf(seen -> now - seen > PRESENT_MS);
        return members(room).keySet();
    }

    private static String room(Request r) {
        return ROOMS.contains(r.get("room")) ? r.get("room") : null;
    }

    // Fields added to Data after files were saved load as null.
    private List<Message> messages() {
        if (data.messages == null) data.messages = new ArrayList<>();
        return data.messages;
    }

    private Map<String, Long> members(String room) {
        if (data.roomMembers == null) data.roomMembers = new HashMap<>();
        return data.roomMembers.computeIfAbsent(room, k -> new LinkedHashMap<>());
    }

    private Map<String, Long> delivered() {
        if (data.delivered == null) data.delivered = new HashMap<>();
        return data.delivered;
    }

    private Map<String, byte[]> audio() {
        if (data.audio == null) data.audio = new HashMap<>();
        return data.audio;
    }
}
