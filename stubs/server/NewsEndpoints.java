package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in server's news endpoints (com.hm.iou.news.api.NewsApi calls them): the article list, articles, their
 * comments and each user's likes, favourites, votes and reports, kept in memory. A request without
 * a signed-in user acts as a guest (user id "").
 */
public class NewsEndpoints {

    public static class News {
        long newsId;
        String title;
        String summary;
        String source;
        String time;
        public final List<String> imageUrls = new ArrayList<>();
        int sharePicType;
        String sharePicUrl;
        final Set<String> likes = new HashSet<>();
        final Set<String> favorites = new HashSet<>();
    }

    static class Comment {
        long commentId;
        long newsId;
        String userId;
        String nickName;
        String avatarUrl;
        String time;
        String content;
        /** user ids per action: 1 up, 2 down, 3 report */
        final Map<Integer, Set<String>> votes = new HashMap<>();

        Set<String> votes(int type) {
            Set<String> users = votes.get(type);
            if (users == null) {
                users = new HashSet<>();
                votes.put(type, users);
            }
            return users;
        }
    }

    private final Map<Long, News> news = new LinkedHashMap<>();
    private final Map<Long, Comment> comments = new LinkedHashMap<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final List<Map<String, Object>> shareResults = new ArrayList<>();
    private long nextCommentId = 1;

    static NewsEndpoints register(final StubServer server) {
        final NewsEndpoints n = new NewsEndpoints();
        n.addNews("信用是最好的财富", "按时还款，积累个人信用。");

        // Newest first, in the list's row types: 1 no picture, 2 one, 3 three.
        server.add("/api/news/list", request -> {
            List<News> all = new ArrayList<>(n.news.values());
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0; i--) {
                News item = all.get(i);
                int pictures = item.imageUrls.size();
                Map<String, Object> row = new HashMap<>();
                row.put("id", item.newsId);
                row.put("itemType", pictures >= 3 ? 3 : pictures >= 1 ? 2 : 1);
                row.put("title", item.title);
                row.put("source", item.source);
                row.put("ad", false);
                row.put("time", item.time);
                row.put("content", item.summary);
                row.put("imageUrls", item.imageUrls);
                list.add(row);
            }
            return list;
        });

        server.add("/api/news/detail", request -> {
            News item = n.news(request.string("newsId"));
            Map<String, Object> detail = new HashMap<>();
            detail.put("newsId", item.newsId);
            detail.put("title", item.title);
            detail.put("summary", item.summary);
            detail.put("sharePicType", item.sharePicType);
            detail.put("sharePicUrl", item.sharePicUrl);
            detail.put("favorite", item.favorites.contains(uid(request)));
            return detail;
        });

        // Newest first: up to pageSize comments older than lastCommentId (0: from the newest).
        server.add("/api/news/comments", request -> {
            News item = n.news(request.string("newsId"));
            long before = parseId(request.string("lastCommentId"));
            int size = Math.max(1, request.integer("pageSize"));
            List<Comment> all = new ArrayList<>(n.comments.values());
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0 && page.size() < size; i--) {
                Comment c = all.get(i);
                if (c.newsId == item.newsId && (before <= 0 || c.commentId < before)) {
                    page.add(row(c, uid(request)));
                }
            }
            return page;
        });

        // A signed-in user must have a real name (verified identity) to comment.
        server.add("/api/news/comment/add", request -> {
            News item = n.news(request.string("newsId"));
            String content = request.required("content", "请输入评论内容").trim();
            if (content.length() > 200) {
                throw new StubServer.ApiError("400", "评论最多200字");
            }
            ServerData.User user = request.user;
            if (user != null && (user.name == null || user.name.isEmpty())) {
                throw new StubServer.ApiError("1100", "发表评论前请先完成实名认证");
            }
            Comment c = new Comment();
            c.commentId = n.nextCommentId++;
            c.newsId = item.newsId;
            c.userId = uid(request);
            c.nickName = user == null ? "游客" : user.nickName;
            c.avatarUrl = user == null ? null : user.avatarUrl;
            c.time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
            c.content = content;
            n.comments.put(c.commentId, c);
            return row(c, c.userId);
        });

        server.add("/api/news/comment/info", request -> {
            Comment c = n.comment(request.string("commentId"));
            String uid = uid(request);
            Map<String, Object> info = new HashMap<>();
            info.put("whiteNameUser", false);
            info.put("myself", uid.equals(c.userId));
            info.put("up", c.votes(1).contains(uid));
            info.put("down", c.votes(2).contains(uid));
            info.put("report", c.votes(3).contains(uid));
            info.put("upCount", c.votes(1).size());
            info.put("downCount", c.votes(2).size());
            info.put("reportCount", c.votes(3).size());
            return info;
        });

        // One up, down or report per user and comment.
        server.add("/api/news/comment/thumb", request -> {
            Comment c = n.comment(request.string("commentId"));
            int type = request.integer("statusType");
            if (type < 1 || type > 3) {
                throw new StubServer.ApiError("400", "操作类型错误");
            }
            if (!c.votes(type).add(uid(request))) {
                throw new StubServer.ApiError("1201", "您已经操作过了");
            }
            return "";
        });

        server.add("/api/news/comment/delete", request -> {
            Comment c = n.comment(request.string("commentId"));
            if (!uid(request).equals(c.userId)) {
                throw new StubServer.ApiError("403", "只能删除自己的评论");
            }
            n.comments.remove(c.commentId);
            return "";
        });

        server.add("/api/news/thumbUp", request -> {
            News item = n.news(request.string("newsId"));
            item.likes.add(uid(request));
            return item.likes.size();
        });

        server.add("/api/news/favorite", request -> {
            News item = n.news(request.string("newsId"));
            if (Boolean.parseBoolean(request.string("favorite"))) {
                item.favorites.add(uid(request));
            } else {
                item.favorites.remove(uid(request));
            }
            return item.favorites.contains(uid(request));
        });

        server.add("/api/news/report", request -> {
            News item = n.news(request.string("newsId"));
            int type = request.integer("type");
            if (type < 1 || type > 5) {
                throw new StubServer.ApiError("400", "举报类型错误");
            }
            String content = request.required("content", "请填写举报说明");
            if (content.length() > 200) {
                throw new StubServer.ApiError("400", "举报说明最多200字");
            }
            String images = request.string("images");
            if (!images.isEmpty() && images.split(",").length > 3) {
                throw new StubServer.ApiError("400", "最多3张图片");
            }
            Map<String, Object> report = new HashMap<>();
            report.put("newsId", item.newsId);
            report.put("userId", uid(request));
            report.put("type", type);
            report.put("content", content);
            report.put("linkUrl", request.string("linkUrl"));
            report.put("images", images);
            n.reports.add(report);
            return "";
        });

        server.add("/api/share/result", request -> {
            Map<String, Object> result = new HashMap<>();
            result.put("bizType", request.integer("bizType"));
            result.put("platform", request.string("platform"));
            result.put("result", request.integer("result"));
            n.shareResults.add(result);
            return "";
        });
        return n;
    }

    static String uid(StubServer.Request request) {
        return request.user == null ? "" : request.user.userId;
    }

    public News addNews(String title, String summary) {
        News item = new News();
        item.newsId = news.size() + 1;
        item.title = title;
        item.summary = summary;
        item.source = "借条课堂";
        item.time = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        news.put(item.newsId, item);
        return item;
    }

    private News news(String id) throws StubServer.ApiError {
        News item = news.get(parseId(id));
        if (item == null) {
            throw new StubServer.ApiError("404", "资讯不存在");
        }
        return item;
    }

    private Comment comment(String id) throws StubServer.ApiError {
        Comment c = comments.get(parseId(id));
        if (c == null) {
            throw new StubServer.ApiError("404", "评论不存在");
        }
        return c;
    }

    private static long parseId(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Map<String, Object> row(Comment c, String uid) {
        Map<String, Object> row = new HashMap<>();
        row.put("commentId", c.commentId);
        row.put("avatarUrl", c.avatarUrl);
        row.put("nickName", c.nickName);
        row.put("time", c.time);
        row.put("content", c.content);
        row.put("upCount", c.votes(1).size());
        row.put("up", c.votes(1).contains(uid));
        return row;
    }
}
