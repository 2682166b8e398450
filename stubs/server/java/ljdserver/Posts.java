/*
 * Part of the replacement server (see LJServer): posts (pictures and text, or a video), their likes,
 * comments and replies, the feeds, and the like and comment messages their authors get, kept in
 * LJServer's memory. Feeds: hot orders by likes and comments, nearby keeps the posts within
 * NEARBY_KM of the place the app sends (its latitude and longitude headers) nearest first, following
 * shows the posts of the users one follows, the friends' circle those of one's friends (mutual
 * follows) and one's own; each is paged after the post given as the cursor.
 */
package ljdserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Predicate;

final class Posts {
    static final int PAGE_SIZE = 20;
    static final double NEARBY_KM = 50;
    /** PostComment types. */
    static final int LIKE = 1, COMMENT = 2, REPLY = 3;

    private final Map<Integer, Map<String, Object>> users;
    /** My follow state to another user: 0 none, 1 mutual, 2 I follow them. */
    private final BiFunction<Integer, Integer, Integer> followState;
    /** Copied on write: count() reads it without the lock, which Social's calls don't take. */
    private final List<Map<String, Object>> posts = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Likes, comments and replies (PostComment rows), oldest first. */
    private final List<Map<String, Object>> reactions = new ArrayList<>();
    /** The like, comment and reply messages each user got (LjdMessageListExt rows), oldest first. */
    private final List<Map<String, Object>> messages = new ArrayList<>();
    private long nextId = 1;

    Posts(Map<Integer, Map<String, Object>> users, BiFunction<Integer, Integer, Integer> followState) {
        this.users = users;
        this.followState = followState;
    }

    /** The reply for that path, or null when it is not one of these; at is where the caller is (lat, lng) or null. */
    synchronized Object route(String path, Map<String, String> p, Map<String, Object> me, double[] at) {
        int uid = (Integer) me.get("uid");
        switch (path) {
            case "/api/post/publish_new":
            case "/api/post/publish": {
                String text = p.getOrDefault("postText", "");
                String pics = p.getOrDefault("pics", "");
                String video = p.getOrDefault("video", "");
                if (text.trim().isEmpty() && (pics.isEmpty() || "[]".equals(pics)) && video.isEmpty()) {
                    throw new LJServer.Refusal("请输入内容或选择图片");
                }
                Map<String, Object> post = LJServer.object("id", (int) nextId++);
                post.put("uid", uid);
                post.put("postText", text);
                post.put("pics", pics.isEmpty() ? null : pics);
                post.put("video", video.isEmpty() ? null : video);
                post.put("videoWidth", LJServer.number(p.get("videoWidth")));
                post.put("videoHeight", LJServer.number(p.get("videoHeight")));
                post.put("position", "true".equals(p.get("hasShowPosition")) ? p.get("addr") : null);
                post.put("recordCreateTime", String.valueOf(System.currentTimeMillis()));
                if (at != null) {
                    post.put("latitude", at[0]);
                    post.put("longitude", at[1]);
                }
                posts.add(post);
                return LJServer.envelope("success", true);
            }
            case "/api/v2/post/nearby_hot":
                return feed(uid, at, post -> true, Comparator.comparingInt((Map<String, Object> post) -> -(count(post, LIKE) + count(post, COMMENT) + count(post, REPLY))), p.get("minPostId"));
            case "/api/v2/post/nearby":
                return feed(uid, at, post -> distance(post, at) <= NEARBY_KM, Comparator.comparingDouble(post -> distance(post, at)), p.get("minPostId"));
            case "/api/v2/post/follow_post_info":
                return feed(uid, at, post -> followState.apply(uid, author(post)) != 0, null, p.get("minPostId"));
            case "/api/v2/post/friend_post_info":
                return feed(uid, at, post -> author(post) == uid || followState.apply(uid, author(post)) == 1, null, p.get("postId"));
            case "/api/v2/post/nearby_video":
                return feed(uid, at, post -> post.get("video") != null, null, p.get("minPostId"));
            case "/api/post/detail2": {
                Map<String, Object> post = post(p.get("postId"));
                Map<String, Object> detail = LJServer.object("post", post);
                detail.put("publisher", LJServer.seenByOthers(users.get(author(post))));
                detail.put("hasLiked", liked(post, uid));
                detail.put("state", followState.apply(uid, author(post)));
                detail.put("comments", reactionsOf(post, false, at));
                detail.put("likes", reactionsOf(post, true, at));
                return LJServer.envelope("success", detail);
            }
            case "/api/post/like": {
                Map<String, Object> post = post(p.get("postId"));
                if (!liked(post, uid)) react(post, uid, LIKE, null, 0);
                return LJServer.envelope("success", model(post, uid, at));
            }
            case "/api/post/unlike": {
                Map<String, Object> post = post(p.get("postId"));
                reactions.removeIf(r -> r.get("postId").equals(post.get("id")) && (Integer) r.get("type") == LIKE && (Integer) r.get("senderUid") == uid);
                return LJServer.envelope("success", model(post, uid, at));
            }
            case "/api/post/comment": {
                Map<String, Object> post = post(p.get("postId"));
                String content = p.getOrDefault("content", "").trim();
                if (content.isEmpty()) throw new LJServer.Refusal("请输入评论内容");
                int receiver = LJServer.number(p.get("receiver"));
                react(post, uid, receiver > 0 ? REPLY : COMMENT, content, receiver);
                Map<String, Object> model = model(post, uid, at);
                List<Object> comments = reactionsOf(post, false, at);
                model.put("postComment", comments.subList(comments.size() - 1, comments.size())); // the screens add the new comment, the first one here
                return LJServer.envelope("success", model);
            }
            case "/api/post/del_comment": {
                Map<String, Object> post = post(p.get("postId"));
                int commentId = LJServer.number(p.get("commentId"));
                boolean removed = reactions.removeIf(r -> (Integer) r.get("id") == commentId && (Integer) r.get("senderUid") == uid);
                if (!removed) throw new LJServer.Refusal("只能删除自己的评论");
                for (Map<String, Object> message : messages) {
                    if (Integer.valueOf(commentId).equals(message.get("commentId"))) message.put("status", 1);
                }
                return LJServer.envelope("success", model(post, uid, at));
            }
            case "/api/post/delete": {
                Map<String, Object> post = post(p.get("postId"));
                if (author(post) != uid) throw new LJServer.Refusal("只能删除自己的动态");
                posts.remove(post);
                reactions.removeIf(r -> r.get("postId").equals(post.get("id")));
                return LJServer.envelope("success", true);
            }
            case "/api/post/my_dynamic_post": {
                int looked = LJServer.number(p.get("lookUserId"));
                long cursor = LJServer.number(p.get("postId"));
                List<Object> page = new ArrayList<>();
                for (int i = posts.size() - 1; i >= 0 && page.size() < PAGE_SIZE; i--) {
                    Map<String, Object> post = posts.get(i);
                    if (author(post) == looked && (cursor == 0 || (Integer) post.get("id") < cursor)) page.add(post);
                }
                return LJServer.envelope("success", page);
            }
            case "/api/post/msg_message_list": {
                int kind = LJServer.number(p.get("commentOrLike")); // 1 likes, else comments and replies
                long cursor = LJServer.number(p.get("id"));
                boolean newer = "1".equals(p.get("type"));
                List<Object> page = new ArrayList<>();
                for (int i = messages.size() - 1; i >= 0 && page.size() < PAGE_SIZE; i--) {
                    Map<String, Object> message = messages.get(i);
                    long id = (Long) message.get("id");
                    if ((Integer) message.get("to") != uid || ((Integer) message.get("type") == LIKE) != (kind == 1)) continue;
                    if (cursor == 0 || (newer ? id > cursor : id < cursor)) page.add(message);
                }
                return LJServer.envelope("success", page);
            }
            case "/api/v2/post/msg_message_list": { // the comments of one post, newest first
                Map<String, Object> post = post(p.get("postId"));
                long cursor = LJServer.number(p.get("commentId"));
                boolean newer = "1".equals(p.get("type"));
                List<Object> page = new ArrayList<>();
                List<Object> rows = reactionsOf(post, false, at);
                java.util.Collections.reverse(rows);
                for (Object row : rows) {
                    int id = (Integer) ((Map<?, ?>) row).get("id");
                    if ((cursor == 0 || (newer ? id > cursor : id < cursor)) && page.size() < PAGE_SIZE) page.add(row);
                }
                return LJServer.envelope("success", page);
            }
            default:
                return null;
        }
    }

    /** The posts that pass, in that order (newest first when none or equal), after the cursor post. */
    private Object feed(int uid, double[] at, Predicate<Map<String, Object>> keep, Comparator<Map<String, Object>> order, String cursor) {
        List<Map<String, Object>> chosen = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            if (keep.test(posts.get(i))) chosen.add(posts.get(i));
        }
        if (order != null) chosen.sort(order); // stable: newest first among equals
        int after = LJServer.number(cursor);
        int start = 0;
        if (after != 0) {
            for (int i = 0; i < chosen.size(); i++) {
                if ((Integer) chosen.get(i).get("id") == after) start = i + 1;
            }
        }
        List<Object> page = new ArrayList<>();
        for (int i = start; i < chosen.size() && page.size() < PAGE_SIZE; i++) page.add(model(chosen.get(i), uid, at));
        return LJServer.envelope("success", page);
    }

    /** A post as a PostModel for the viewer. */
    private Map<String, Object> model(Map<String, Object> post, int viewer, double[] at) {
        Map<String, Object> author = users.get(author(post));
        Map<String, Object> model = LJServer.object("post", post);
        model.put("user", LJServer.seenByOthers(author));
        model.put("postId", post.get("id"));
        model.put("userId", author(post));
        model.put("state", followState.apply(viewer, author(post)));
        double distance = distance(post, at);
        model.put("distance", distance == Double.MAX_VALUE ? 0 : distance);
        model.put("likeCount", count(post, LIKE));
        model.put("commentCount", count(post, COMMENT) + count(post, REPLY));
        model.put("hasLiked", liked(post, viewer));
        model.put("postContent", post.get("postText"));
        model.put("video", post.get("video"));
        List<Object> comments = reactionsOf(post, false, at);
        model.put("postComment", comments);
        model.put("postLike", reactionsOf(post, true, at));
        model.put("comments", comments);
        return model;
    }

    /** A post's likes, or its comments and replies, oldest first, as PostComment rows. */
    private List<Object> reactionsOf(Map<String, Object> post, boolean likes, double[] at) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> r : reactions) {
            if (!r.get("postId").equals(post.get("id")) || ((Integer) r.get("type") == LIKE) != likes) continue;
            Map<String, Object> row = new LinkedHashMap<>(r);
            row.put("sender", LJServer.seenByOthers(users.get((Integer) r.get("senderUid"))));
            Map<String, Object> receiver = users.get((Integer) r.get("receiverUid"));
            if (receiver != null) row.put("receiver", LJServer.seenByOthers(receiver));
            rows.add(row);
        }
        return rows;
    }

    /** Writes a like, comment or reply, and the message its author's post (and the one replied to) gets. */
    private void react(Map<String, Object> post, int uid, int type, String content, int receiver) {
        Map<String, Object> r = LJServer.object("id", (int) nextId++);
        r.put("postId", post.get("id"));
        r.put("type", type);
        r.put("content", content);
        r.put("senderUid", uid);
        r.put("receiverUid", receiver);
        r.put("recordCreateTime", String.valueOf(System.currentTimeMillis()));
        reactions.add(r);
        if (author(post) != uid) message(author(post), post, r);
        if (type == REPLY && receiver != uid && receiver != author(post)) message(receiver, post, r);
    }

    private void message(int to, Map<String, Object> post, Map<String, Object> r) {
        Map<String, Object> sender = users.get((Integer) r.get("senderUid"));
        Map<String, Object> message = LJServer.object("id", nextId++);
        message.put("to", to);
        message.put("commentId", r.get("id"));
        message.put("type", r.get("type"));
        message.put("status", 0);
        message.put("content", r.get("content"));
        message.put("postId", post.get("id"));
        message.put("postContent", post.get("postText"));
        List<?> pics = post.get("pics") == null ? new ArrayList<>() : new com.google.gson.Gson().fromJson((String) post.get("pics"), List.class);
        message.put("postPic", pics.isEmpty() ? null : pics.get(0)); // the row shows the post's first picture
        message.put("postVideo", post.get("video"));
        message.put("videoWidth", post.get("videoWidth"));
        message.put("videoHeight", post.get("videoHeight"));
        message.put("sendUid", sender.get("uid"));
        message.put("sendNickName", sender.get("nickName"));
        message.put("sendAvatar", sender.get("avatar"));
        message.put("memberLevel", sender.getOrDefault("memberLevel", 0));
        message.put("recordCreateTime", r.get("recordCreateTime"));
        messages.add(message);
    }

    /** How many posts the user has. */
    int count(int uid) {
        int count = 0;
        for (Map<String, Object> post : posts) {
            if (author(post) == uid) count++;
        }
        return count;
    }

    private Map<String, Object> post(String id) {
        int postId = LJServer.number(id);
        for (Map<String, Object> post : posts) {
            if ((Integer) post.get("id") == postId) return post;
        }
        throw new LJServer.Refusal("动态不存在或已删除");
    }

    private static int author(Map<String, Object> post) {
        return (Integer) post.get("uid");
    }

    private int count(Map<String, Object> post, int type) {
        int count = 0;
        for (Map<String, Object> r : reactions) {
            if (r.get("postId").equals(post.get("id")) && (Integer) r.get("type") == type) count++;
        }
        return count;
    }

    private boolean liked(Map<String, Object> post, int uid) {
        for (Map<String, Object> r : reactions) {
            if (r.get("postId").equals(post.get("id")) && (Integer) r.get("type") == LIKE && (Integer) r.get("senderUid") == uid) return true;
        }
        return false;
    }

    /** Kilometres between the post and the viewer, to two decimals; far away when either place is unknown. */
    private static double distance(Map<String, Object> post, double[] at) {
        double km = LJServer.distance(post, at);
        return km == Double.MAX_VALUE ? km : Math.round(km * 100) / 100.0;
    }
}
