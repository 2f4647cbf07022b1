package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in server's IOU endpoints (com.hm.iou.jietiao.api.IouApi calls them): the user's IOUs,
 * delete, reminders, moving in and out of finished, refusing to sign, drafts, search, including
 * (收录) an electronic IOU by its justice id, and what a copied text stands for. They work on each user's
 * IOUs in {@link ServerData} and the square's borrow requests ({@link IouQrCodeEndpoints}).
 */
class IouEndpoints {

    /** IOUKindEnum and IOUStatusEnum values as the app numbers them. */
    static final int KIND_ELEC_BORROW = 3, KIND_ELEC_RECEIVE = 4, KIND_ELEC_BORROW_V2 = 7;
    static final int STATUS_WAIT_CONFIRM = 1, STATUS_REFUSED = 2, STATUS_TIMEOUT = 3, STATUS_OFFICAL = 5, STATUS_FINISH = 6;

    /** The search tag of each kind, by IOUKindEnum value. */
    private static final String[] KIND_TAGS = {"", "纸质借条", "纸质收条", "电子借条", "电子收条", "娱乐借条", "平台借贷",
            "电子借条", "电子欠条", "房贷合同", "租房合同", "信用卡"};

    static void register(final StubServer server) {
        final ServerData data = server.data;

        // The signed-in user's IOUs, as IouData records.
        server.add("/api/iou/list", request -> data.iousOf(request.user()));

        server.add("/api/iou/v1/delete", r -> {
            JsonObject iou = held(data, r);
            data.iousOf(r.user()).remove(iou);
            return 1;
        });
        server.add("/api/iou/v1/remind", r -> {
            JsonObject iou = held(data, r);
            iou.addProperty("needAlert", r.integer("open") == 1 ? 1 : 0);
            return 1;
        });
        server.add("/api/iou/v1/transfer", r -> {
            JsonObject iou = held(data, r);
            boolean toFinish = r.integer("toFinish") == 1;
            if (integer(iou, "iouStatus") != (toFinish ? STATUS_OFFICAL : STATUS_FINISH)) {
                throw new StubServer.ApiError("2001", toFinish ? "该借条不能转入已结清" : "该借条未结清");
            }
            iou.addProperty("iouStatus", toFinish ? STATUS_FINISH : STATUS_OFFICAL);
            return toFinish ? STATUS_FINISH : STATUS_OFFICAL;
        });
        server.add("/api/iou/v1/refuse", r -> {
            String justiceId = r.required("justiceId", "借条编号不能为空");
            String reason = r.required("reason", "请填写拒绝理由");
            if (reason.length() > 50) {
                throw new StubServer.ApiError("400", "拒绝理由不能超过50字");
            }
            JsonObject own = find(data.iousOf(r.user()), justiceId);
            if (own == null) {
                throw new StubServer.ApiError("2000", "借条不存在");
            }
            if (integer(own, "iouStatus") != STATUS_WAIT_CONFIRM) {
                throw new StubServer.ApiError("2003", "该借条已不在待签署状态");
            }
            // Every party's copy of the IOU is refused.
            for (ServerData.User user : data.usersByMobile.values()) {
                JsonObject copy = find(data.iousOf(user), justiceId);
                if (copy != null) {
                    copy.addProperty("iouStatus", STATUS_REFUSED);
                    copy.addProperty("refuseReason", reason);
                }
            }
            server.pay.releaseSigns(justiceId);
            server.qrCodes.contractEnded(justiceId, false);
            return STATUS_REFUSED;
        });
        server.add("/api/iou/v1/drafts", r -> data.draftsOf(r.user()));
        server.add("/api/iou/v1/searchTags", r -> {
            List<String> tags = new ArrayList<>();
            for (JsonObject iou : data.iousOf(r.user())) {
                int kind = integer(iou, "iouKind");
                if (kind > 0 && kind < KIND_TAGS.length && !tags.contains(KIND_TAGS[kind])) {
                    tags.add(KIND_TAGS[kind]);
                }
            }
            return tags;
        });
        server.add("/api/iou/v1/search", r -> {
            String keyword = r.required("keyword", "请输入搜索内容");
            int type = r.integer("type");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject iou : data.iousOf(r.user())) {
                boolean byContract = text(iou, "justiceId").contains(keyword);
                boolean byPerson = text(iou, "borrowerName").contains(keyword) || text(iou, "loanerName").contains(keyword)
                        || text(iou, "borrowerMobile").contains(keyword) || text(iou, "othersMobile").contains(keyword);
                if (type == 1 ? byContract : type == 3 ? byPerson : byContract || byPerson) {
                    found.add(iou);
                }
            }
            // By contract, where the user holds none: a borrow note or receipt of exactly that number that
            // another holds, as its number and kind only (no id of the user's), to be included (收录).
            if (type == 1 && found.isEmpty()) {
                for (ServerData.User other : data.usersByMobile.values()) {
                    JsonObject iou = find(data.iousOf(other), keyword);
                    int kind = iou == null ? 0 : integer(iou, "iouKind");
                    if (kind == KIND_ELEC_BORROW || kind == KIND_ELEC_RECEIVE || kind == KIND_ELEC_BORROW_V2) {
                        JsonObject brief = new JsonObject();
                        brief.addProperty("justiceId", keyword);
                        brief.addProperty("iouKind", kind);
                        found.add(brief);
                        break;
                    }
                }
            }
            return found;
        });
        server.add("/api/iou/v1/signLog", r -> {
            JsonObject iou = held(data, r);
            int status = integer(iou, "iouStatus");
            String date = text(iou, "justiceTime").isEmpty() ? text(iou, "opDate") : text(iou, "justiceTime");
            List<JsonObject> log = new ArrayList<>();
            // The lender signs first; the borrower's state follows the IOU's.
            log.add(signRow(text(iou, "loanerName"), date, "已签署", 0xFF4CAF50));
            if (status == STATUS_WAIT_CONFIRM) {
                log.add(signRow(text(iou, "borrowerName"), "", "待签署", 0xFFF5A623));
            } else if (status == STATUS_REFUSED) {
                log.add(signRow(text(iou, "borrowerName"), date, "已拒绝", 0xFFF05B4E));
            } else if (status == STATUS_TIMEOUT) {
                log.add(signRow(text(iou, "borrowerName"), "", "已过期", 0xFF999999));
            } else {
                log.add(signRow(text(iou, "borrowerName"), date, "已签署", 0xFF4CAF50));
            }
            return log;
        });
        server.add("/api/iou/v1/shareUrl", r -> {
            String url = text(held(data, r), "shareUrl");
            if (url.isEmpty()) {
                throw new StubServer.ApiError("2006", "该合同暂不能分享");
            }
            return url;
        });
        server.add("/api/iou/v1/brief", r -> {
            r.user();
            JsonObject iou = anyCopy(data, r.required("justiceId", "借条编号不能为空"));
            JsonObject brief = new JsonObject();
            for (String field : new String[]{"amount", "thingsName", "borrowerName", "borrowerAccount", "recvWayName",
                    "loanerAccount", "remitWayName", "scheduleReturnDate", "opDate", "memo"}) {
                if (iou.has(field)) {
                    brief.add(field, iou.get(field));
                }
            }
            // The party the user must name comes masked; for a receipt the returner is the borrower.
            if (integer(iou, "iouKind") == KIND_ELEC_RECEIVE) {
                brief.addProperty("brokerageName", text(iou, "loanerName"));
                brief.addProperty("senderName", mask(text(iou, "borrowerName")));
            } else {
                brief.addProperty("loanerName", mask(text(iou, "loanerName")));
            }
            return brief;
        });
        server.add("/api/iou/v1/include", r -> {
            String justiceId = r.required("justiceId", "借条编号不能为空");
            String name = r.required("name", "请补全姓名");
            JsonObject iou = anyCopy(data, justiceId);
            String expected = text(iou, integer(iou, "iouKind") == KIND_ELEC_RECEIVE ? "borrowerName" : "loanerName");
            if (!name.equals(expected)) {
                throw new StubServer.ApiError("2004", "姓名不正确，无法收录");
            }
            if (find(data.iousOf(r.user()), justiceId) != null) {
                throw new StubServer.ApiError("2005", "该借条已在您的列表中");
            }
            JsonObject copy = iou.deepCopy();
            data.addIou(r.user(), copy);
            return copy;
        });
        // The share link of a borrow request (<server>/square/<applyId>) that another user has published in
        // the square: the link and the request as HomeBorrowApplyActivity shows it. Any other text: no data.
        server.add("/api/iou/v1/clipboard", r -> {
            ServerData.User user = r.user();
            String text = r.string("content").trim();
            for (IouQrCodeEndpoints.Apply a : server.qrCodes.applies) {
                if (!text.equals(server.url() + "square/" + a.applyId) || a.status != IouQrCodeEndpoints.APPLY_PUBLISHING
                        || a.owner.equals(user.userId)) {
                    continue;
                }
                JsonObject info = new JsonObject();
                for (ServerData.User owner : data.usersByMobile.values()) {
                    if (owner.userId.equals(a.owner)) {
                        info.addProperty("nickName", owner.nickName);
                    }
                }
                info.addProperty("avatarUrl", a.avatarUrl);
                info.addProperty("title", "借款需求");
                info.addProperty("amount", "¥" + a.amount);
                info.addProperty("deadline", a.days + "天");
                info.addProperty("interest", a.interest + "元");
                // A request keeps no overdue rate: the app's default wording.
                info.addProperty("overdueInterestDesc", "按照国家规定协商");
                JsonObject clipboard = new JsonObject();
                clipboard.addProperty("shearUrl", text);
                clipboard.add("borrowCodeInfo", info);
                return clipboard;
            }
            return null;
        });
    }

    private static JsonObject signRow(String name, String date, String status, int color) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.addProperty("date", date);
        row.addProperty("status", status);
        row.addProperty("statusColor", color);
        return row;
    }

    /** The IOU of the request's iouId in the user's list. */
    static JsonObject held(ServerData data, StubServer.Request r) throws StubServer.ApiError {
        String iouId = r.required("iouId", "借条id不能为空");
        for (JsonObject iou : data.iousOf(r.user())) {
            if (iouId.equals(text(iou, "iouId"))) {
                return iou;
            }
        }
        throw new StubServer.ApiError("2000", "借条不存在");
    }

    /** Some party's copy of the IOU with the justice id. */
    static JsonObject anyCopy(ServerData data, String justiceId) throws StubServer.ApiError {
        for (ServerData.User user : data.usersByMobile.values()) {
            JsonObject iou = find(data.iousOf(user), justiceId);
            if (iou != null) {
                return iou;
            }
        }
        throw new StubServer.ApiError("2000", "借条不存在");
    }

    static JsonObject find(List<JsonObject> ious, String justiceId) {
        for (JsonObject iou : ious) {
            if (justiceId.equals(text(iou, "justiceId"))) {
                return iou;
            }
        }
        return null;
    }

    static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int integer(JsonObject o, String field) {
        String t = text(o, field);
        return t.isEmpty() ? 0 : Integer.parseInt(t);
    }

    /** The last six characters of an ID number, as a note names a party by; "" for none. */
    static String tail(String idCardNum) {
        return idCardNum == null ? "" : idCardNum.substring(Math.max(0, idCardNum.length() - 6));
    }

    /** A note's share link, which its parties send each other. */
    static String shareUrl(StubServer server, String iouId) {
        return server.url() + "iou/" + iouId;
    }

    /** The name with its first character (the one the user types) hidden: 张三 -> *三. */
    static String mask(String name) {
        return name.isEmpty() ? name : "*" + name.substring(1);
    }
}
