// Server replacement for the Zalrinex backend, used by the device stand-in and tests;
// the post opcodes: feeds with paging, one post with its comments, likes, comments, delete,
// create with photos, and translating a post or a comment (SocialApi's stand-in).
package server;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class PostsApi {
    /** Posts a feed call returns at most. */
    static final int PAGE = 8;
    /** Photos a post holds at most: the reply has one big and four small image fields. */
    static final int MAX_PHOTOS = 5;

    private final Api api;
    private final Data data;

    PostsApi(Api api, Data data) {
        this.api = api;
        this.data = data;
    }

    Reply dispatch(String action, Request r, User me) {
        return switch (action) {
            case "getNewPosts" -> page(r, me, p -> true, newest());
            case "getPopularPosts" -> page(r, me, p -> true,
                    Comparator.<Post>comparingInt(p -> p.likes.size()).reversed().thenComparing(newest()));
            case "getFriendsPosts" -> page(r, me, p -> SocialApi.friends(me).contains(p.userId), newest());
            case "getMyPosts" -> page(r, me, p -> p.userId.equals(me.id), newest());
            case "getUserPosts" -> {
                User u = SocialApi.user(data, r.get("profileId"));
                yield page(r, me, p -> u != null && p.userId.equals(u.id), newest());
            }
            case "getSinglePost" -> singlePost(r, me);
            case "likePost" -> likePost(r, me);
            case "addComment" -> addComment(r, me);
            case "deletePost" -> deletePost(r, me);
            case "createPost" -> createPost(r, me);
            case "translatePostText", "translateMessageText" -> Reply.text(SocialApi.translate(r.get("content"), me));
            default -> Reply.text("error");
        };
    }

    private Map<String, Post> posts() {
        if (data.posts == null) data.posts = new LinkedHashMap<>();
        return data.posts;
    }

    /** Newest first: post ids count up. */
    private static Comparator<Post> newest() {
        return Comparator.<Post>comparingInt(p -> Integer.parseInt(p.id)).reversed();
    }

    /** The posts that pass, in order, from `offset` on; an offset past the end gives an empty list. */
    private Reply page(Request r, User me, Predicate<Post> which, Comparator<Post> order) {
        int offset;
        try {
            offset = Math.max(0, Integer.parseInt(r.get("offset").trim()));
        } catch (NumberFormatException e) {
            offset = 0;
        }
        List<Object> out = new ArrayList<>();
        posts().values().stream().filter(which).sorted(order).skip(offset).limit(PAGE)
                .forEach(p -> out.add(json(p, me, r)));
        return Reply.json(out);
    }

    /** [post, comments], or an empty list when the post is gone. */
    private Reply singlePost(Request r, User me) {
        Post p = posts().get(r.get("postId"));
        if (p == null) return Reply.json(List.of());
        List<Object> comments = new ArrayList<>();
        for (Post.Comment c : p.comments) {
            User author = data.users.get(c.userId());
            comments.add(Json.obj(
                    "contentId", c.id(),
                    "userId", c.userId(),
                    "username", author == null ? "" : Api.orEmpty(author.username),
                    "mainPhoto", Api.photoUrl(r, author == null ? null : author.photo),
                    "content", c.content(),
                    "translation", ""));
        }
        return Reply.json(List.of(json(p, me, r), comments));
    }

    private Reply likePost(Request r, User me) {
        Post p = posts().get(r.get("postId"));
        if (p == null) return Reply.text("error");
        if (!p.likes.add(me.id)) return Reply.text("failed");
        User author = data.users.get(p.userId);
        if (author != null) SocialApi.notice(author, me, "postLike");
        api.changed = true;
        return Reply.text("success");
    }

    private Reply addComment(Request r, User me) {
        Post p = posts().get(r.get("postId"));
        String content = r.get("content").trim();
        if (p == null) return Reply.text("error");
        if (me.banned) return Reply.text("banned");
        if (content.isEmpty()) return Reply.text("invalid");
        p.comments.add(new Post.Comment(String.valueOf(++data.nextCommentId), me.id, content));
        api.changed = true;
        return Reply.text("success");
    }

    /** Only the author deletes; the post's photos go with it. */
    private Reply deletePost(Request r, User me) {
        Post p = posts().get(r.get("postId"));
        if (p == null) return Reply.text("error");
        if (!p.userId.equals(me.id)) return Reply.text("unauthorized");
        posts().remove(p.id);
        p.photos.forEach(data.photos::remove);
        api.changed = true;
        return Reply.text("success");
    }

    /**
     * images is the photos' base64 JPEG bytes joined with ";" (empty pieces skipped). A post needs
     * text or a photo; a photo the operator flagged as explicit refuses the whole post.
     */
    private Reply createPost(Request r, User me) {
        if (me.banned) return Reply.text("banned");
        String content = r.get("content").trim();
        List<byte[]> images = new ArrayList<>();
        for (String piece : r.get("images").split(";")) {
            if (piece.isBlank()) continue;
            byte[] jpeg = Api.jpeg(piece);
            if (jpeg == null) return Reply.text("invalid");
            if (data.explicitPhotos != null && data.explicitPhotos.contains(sha256(jpeg))) return Reply.text("explicit");
            images.add(jpeg);
        }
        if ((content.isEmpty() && images.isEmpty()) || images.size() > MAX_PHOTOS) return Reply.text("invalid");
        List<String> names = new ArrayList<>();
        for (byte[] jpeg : images) {
            String name = Api.hex(16);
            data.photos.put(name, jpeg);
            names.add(name);
        }
        Post p = new Post(String.valueOf(++data.nextPostId), me.id, content, names);
        posts().put(p.id, p);
        api.changed = true;
        return Reply.json(Json.obj("postId", p.id));
    }

    /** The fields the app's post card reads. */
    private Map<String, Object> json(Post p, User me, Request r) {
        User author = data.users.get(p.userId);
        List<String> urls = new ArrayList<>();
        for (String name : p.photos) urls.add(Api.photoUrl(r, name));
        Map<String, Object> post = Json.obj(
                "postId", p.id,
                "postUserId", p.userId,
                "postUsername", author == null ? "" : Api.orEmpty(author.username),
                "postUserPhoto", Api.photoUrl(r, author == null ? null : author.photo),
                "postUserAge", author == null ? "" : Api.orEmpty(author.age),
                "postUserGender", author == null ? "" : SocialApi.genderIcon(author.gender),
                "postUserCountry", author == null ? "" : SocialApi.flagUrl(author),
                "originalPostPhotos", String.join(",", urls),
                "content", p.content,
                "liked", p.likes.contains(me.id) ? "1" : "0",
                "likeCount", p.likes.size(),
                "commentCount", p.comments.size());
        post.put("postBigImage", urls.isEmpty() ? "" : urls.get(0));
        for (int i = 1; i < MAX_PHOTOS; i++) post.put("postSmallImage" + i, i < urls.size() ? urls.get(i) : "");
        return post;
    }

    static String sha256(byte[] bytes) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
