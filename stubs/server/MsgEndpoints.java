package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in server's message endpoints (com.hm.iou.msg.api.MsgApi calls them): user cards,
 * friend requests and friends, contract messages and user reports, kept in memory.
 */
public class MsgEndpoints {

    /** A friend request: from one user to another, 0 waiting, 1 agreed (status 2, expired, is worked out). */
    static class Apply {
        String fromUserId;
        String content;
        int status;
        String time;
    }

    static class ContractMsg {
        String id;
        String time;
        String title;
        String content;
        boolean read;
    }

    /** A waiting request expires after this many days. */
    static final long EXPIRE_DAYS = 7;
    static final List<String> REPORT_REASONS = Arrays.asList("色情低俗", "欺诈骗钱", "骚扰谩骂", "冒充他人", "其他");

    private final ServerData data;
    /** Requests each user got, by the receiver's userId. */
    private final Map<String, List<Apply>> applies = new HashMap<>();
    private final Map<String, Set<String>> friends = new HashMap<>();
    private final Map<String, List<ContractMsg>> contractMsgs = new HashMap<>();
    public final List<Map<String, Object>> reports = new ArrayList<>();
    private int nextMsgId = 1;

    private MsgEndpoints(ServerData data) {
        this.data = data;
    }

    static MsgEndpoints register(StubServer server) {
        final MsgEndpoints m = new MsgEndpoints(server.data);

        server.add("/api/msg/user/card", request -> m.card(request.user(), m.byUserId(request.string("userId"))));

        // By mobile or show id.
        server.add("/api/msg/user/search", request -> {
            String key = request.required("key", "请输入手机号或ID").trim();
            for (ServerData.User u : m.data.usersByMobile.values()) {
                if (key.equals(u.mobile) || key.equals(u.showId)) {
                    return m.card(request.user(), u);
                }
            }
            throw new StubServer.ApiError("1301", "该用户不存在");
        });

        server.add("/api/msg/friend/apply/send", request -> {
            ServerData.User me = request.user();
            ServerData.User to = m.byUserId(request.string("userId"));
            String content = request.required("content", "请输入验证信息").trim();
            if (content.length() > 30) {
                throw new StubServer.ApiError("400", "验证信息最多30字");
            }
            if (to == me) {
                throw new StubServer.ApiError("1302", "不能添加自己为好友");
            }
            if (m.friendsOf(me.userId).contains(to.userId)) {
                throw new StubServer.ApiError("1303", "对方已是您的好友");
            }
            // A new request replaces an earlier one from the same user.
            List<Apply> list = ServerData.listOf(m.applies, to.userId);
            m.find(list, me.userId, false);
            Apply apply = new Apply();
            apply.fromUserId = me.userId;
            apply.content = content;
            apply.time = ServerData.now();
            list.add(0, apply);
            return "";
        });

        server.add("/api/msg/friend/apply/list", request -> {
            ServerData.User me = request.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Apply apply : ServerData.listOf(m.applies, me.userId)) {
                ServerData.User from = m.byUserId(apply.fromUserId);
                Map<String, Object> row = new HashMap<>();
                row.put("userId", from.userId);
                row.put("mobile", from.mobile);
                row.put("avatarUrl", from.avatarUrl);
                row.put("sex", from.sex);
                row.put("nickName", from.nickName);
                row.put("content", apply.content);
                row.put("status", m.status(apply));
                rows.add(row);
            }
            return rows;
        });

        server.add("/api/msg/friend/apply/agree", request -> {
            ServerData.User me = request.user();
            Apply apply = m.find(ServerData.listOf(m.applies, me.userId), request.string("userId"), true);
            if (m.status(apply) == 2) {
                throw new StubServer.ApiError("1305", "该申请已过期");
            }
            apply.status = 1;
            m.friendsOf(me.userId).add(apply.fromUserId);
            m.friendsOf(apply.fromUserId).add(me.userId);
            return "";
        });

        server.add("/api/msg/friend/apply/delete", request -> {
            m.find(ServerData.listOf(m.applies, request.user().userId), request.string("userId"), false);
            return "";
        });

        server.add("/api/msg/friend/apply/clear", request -> {
            m.applies.remove(request.user().userId);
            return "";
        });

        server.add("/api/msg/contract/list", request -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (ContractMsg msg : ServerData.listOf(m.contractMsgs, request.user().userId)) {
                Map<String, Object> row = new HashMap<>();
                row.put("id", msg.id);
                row.put("time", msg.time);
                row.put("title", msg.title);
                row.put("content", msg.content);
                row.put("read", msg.read);
                rows.add(row);
            }
            return rows;
        });

        // An empty id marks all of the user's messages read.
        server.add("/api/msg/contract/read", request -> {
            String id = request.string("id");
            boolean found = false;
            for (ContractMsg msg : ServerData.listOf(m.contractMsgs, request.user().userId)) {
                if (id.isEmpty() || id.equals(msg.id)) {
                    msg.read = true;
                    found = true;
                }
            }
            if (!found && !id.isEmpty()) {
                throw new StubServer.ApiError("1306", "消息不存在");
            }
            return "";
        });

        server.add("/api/msg/contract/delete", request -> {
            String id = request.string("id");
            Iterator<ContractMsg> it = ServerData.listOf(m.contractMsgs, request.user().userId).iterator();
            while (it.hasNext()) {
                if (it.next().id.equals(id)) {
                    it.remove();
                    return "";
                }
            }
            throw new StubServer.ApiError("1306", "消息不存在");
        });

        server.add("/api/msg/report/reasons", request -> REPORT_REASONS);

        server.add("/api/msg/user/report", request -> {
            ServerData.User me = request.user();
            ServerData.User user = m.byUserId(request.string("userId"));
            int reason = request.integer("reason");
            if (reason < 1 || reason > REPORT_REASONS.size()) {
                throw new StubServer.ApiError("400", "请选择举报原因");
            }
            String content = request.string("content").trim();
            if (content.length() > 200) {
                throw new StubServer.ApiError("400", "举报说明最多200字");
            }
            Map<String, Object> report = new HashMap<>();
            report.put("from", me.userId);
            report.put("userId", user.userId);
            report.put("reason", reason);
            report.put("content", content);
            report.put("image", request.string("image"));
            m.reports.add(report);
            return "";
        });
        return m;
    }

    /** Adds a contract message (newest first) for the user; time is yyyy-MM-dd HH:mm. */
    public synchronized void addContractMsg(ServerData.User user, String time, String title, String content) {
        ContractMsg msg = new ContractMsg();
        msg.id = String.valueOf(nextMsgId++);
        msg.time = time;
        msg.title = title;
        msg.content = content;
        ServerData.listOf(contractMsgs, user.userId).add(0, msg);
    }

    /** Dates a friend request (yyyy-MM-dd HH:mm:ss), for requests older than the expiry. */
    public synchronized void setApplyTime(ServerData.User to, ServerData.User from, String time) {
        for (Apply apply : ServerData.listOf(applies, to.userId)) {
            if (apply.fromUserId.equals(from.userId)) {
                apply.time = time;
            }
        }
    }

    private Map<String, Object> card(ServerData.User me, ServerData.User user) {
        Map<String, Object> card = new HashMap<>();
        card.put("userId", user.userId);
        card.put("showId", user.showId);
        card.put("nickName", user.nickName);
        card.put("avatarUrl", user.avatarUrl);
        card.put("sex", user.sex);
        card.put("friend", friendsOf(me.userId).contains(user.userId));
        card.put("myself", me == user);
        return card;
    }

    private int status(Apply apply) {
        if (apply.status == 0) {
            try {
                long age = System.currentTimeMillis()
                        - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(apply.time).getTime();
                if (age > EXPIRE_DAYS * 24 * 3600 * 1000) {
                    return 2;
                }
            } catch (ParseException ignored) {
            }
        }
        return apply.status;
    }

    /** The request from fromUserId, taken out of the list unless keep. */
    private Apply find(List<Apply> list, String fromUserId, boolean keep) throws StubServer.ApiError {
        Iterator<Apply> it = list.iterator();
        while (it.hasNext()) {
            Apply apply = it.next();
            if (apply.fromUserId.equals(fromUserId)) {
                if (!keep) {
                    it.remove();
                }
                return apply;
            }
        }
        if (keep) {
            throw new StubServer.ApiError("1304", "好友申请不存在");
        }
        return null;
    }

    private Set<String> friendsOf(String userId) {
        Set<String> set = friends.get(userId);
        if (set == null) {
            set = new HashSet<>();
            friends.put(userId, set);
        }
        return set;
    }

    private ServerData.User byUserId(String userId) throws StubServer.ApiError {
        for (ServerData.User u : data.usersByMobile.values()) {
            if (u.userId.equals(userId)) {
                return u;
            }
        }
        throw new StubServer.ApiError("1301", "该用户不存在");
    }
}
