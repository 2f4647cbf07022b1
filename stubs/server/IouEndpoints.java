package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The IOU endpoints of the stand-in server (jietiao/search part): delete, reminders, moving in and
 * out of finished, refusing to sign, drafts, search, and including an electronic IOU by its justice
 * id. IOUs and drafts are kept in memory; {@link #addIou} and {@link #addDraft} are how the parts
 * that make IOUs put them here.
 */
public class IouEndpoints {

    /** IOU kinds (IOUKindEnum) and statuses (IOUStatusEnum) as the app numbers them. */
    static final int KIND_ELEC_BORROW = 3, KIND_ELEC_RECEIVE = 4, KIND_QIANTIAO = 8;
    static final int STATUS_WAIT_CONFIRM = 1, STATUS_REFUSED = 2, STATUS_OFFICAL = 5, STATUS_FINISH = 6;

    private static final String[] KIND_TAGS = {"", "纸质借条", "纸质收条", "电子借条", "电子收条", "娱乐借条", "平台借贷",
            "电子借条", "电子欠条", "房贷合同", "租房合同", "信用卡"};

    /** An IOU as the server keeps it; the fields the app reads keep the app's names. */
    public static class Iou {
        public String iouId = UUID.randomUUID().toString();
        public String justiceId;
        public int iouKind;
        public int iouStatus = STATUS_OFFICAL;
        public double amount;
        public String thingsName;
        public String borrowerName;
        public String borrowerMobile;
        public String borrowerAccount;
        public String recvWayName;
        public String loanerName;
        public String loanerMobile;
        public String loanerAccount;
        public String remitWayName;
        public String brokerageName;
        public String senderName;
        public String scheduleReturnDate;
        public String opDate;
        public String memo;
        transient String refuseReason;
        /** Users whose list holds it, each with its remind flag (1 on, 0 off). */
        transient final Map<String, Integer> holders = new LinkedHashMap<>();
    }

    /** A draft as the draft box lists it (see the app's DraftItem). */
    public static class Draft {
        public String draftId = UUID.randomUUID().toString();
        public int itemType;
        public String status = "NORMAL";
        public String amount;
        public String interest;
        public String loaner;
        public String timeRange;
        public String description;
        public String returner;
        public String time;
        public String memo;
        public String type;
        public String debtor;
        public String legalTime;
        public String debtType;
    }

    final Map<String, Iou> ious = new LinkedHashMap<>();
    final Map<String, List<Draft>> drafts = new HashMap<>();

    /** Keeps the IOU; the given users hold it in their lists, reminders on. */
    public Iou addIou(Iou iou, String... userIds) {
        for (String userId : userIds) {
            iou.holders.put(userId, 1);
        }
        ious.put(iou.iouId, iou);
        return iou;
    }

    public void addDraft(String userId, Draft draft) {
        ServerData.listOf(drafts, userId).add(draft);
    }

    public static IouEndpoints register(StubServer server) {
        IouEndpoints e = new IouEndpoints();
        server.add("/api/iou/v1/delete", r -> {
            e.held(r, r.required("iouId", "借条id不能为空")).holders.remove(r.user().userId);
            return 1;
        });
        server.add("/api/iou/v1/remind", r -> {
            Iou iou = e.held(r, r.required("iouId", "借条id不能为空"));
            iou.holders.put(r.user().userId, r.integer("open") == 1 ? 1 : 0);
            if (iou.iouStatus == STATUS_FINISH) {
                iou.iouStatus = STATUS_OFFICAL;
            }
            return 1;
        });
        server.add("/api/iou/v1/transfer", r -> {
            Iou iou = e.held(r, r.required("iouId", "借条id不能为空"));
            boolean toFinish = r.integer("toFinish") == 1;
            if (iou.iouStatus != (toFinish ? STATUS_OFFICAL : STATUS_FINISH)) {
                throw new StubServer.ApiError("2001", toFinish ? "该借条不能转入已结清" : "该借条未结清");
            }
            iou.iouStatus = toFinish ? STATUS_FINISH : STATUS_OFFICAL;
            return iou.iouStatus;
        });
        server.add("/api/iou/v1/refuse", r -> {
            Iou iou = e.byJusticeId(r.required("justiceId", "借条编号不能为空"));
            String reason = r.required("reason", "请填写拒绝理由");
            if (reason.length() > 50) {
                throw new StubServer.ApiError("400", "拒绝理由不能超过50字");
            }
            ServerData.User user = r.user();
            if (!user.mobile.equals(iou.borrowerMobile) && !user.mobile.equals(iou.loanerMobile)) {
                throw new StubServer.ApiError("2002", "您不是该借条的签署人");
            }
            if (iou.iouStatus != STATUS_WAIT_CONFIRM) {
                throw new StubServer.ApiError("2003", "该借条已不在待签署状态");
            }
            iou.iouStatus = STATUS_REFUSED;
            iou.refuseReason = reason;
            return iou.iouStatus;
        });
        server.add("/api/iou/v1/drafts", r -> ServerData.listOf(e.drafts, r.user().userId));
        server.add("/api/iou/v1/searchTags", r -> {
            List<String> tags = new ArrayList<>();
            for (Iou iou : e.ious.values()) {
                String tag = iou.iouKind > 0 && iou.iouKind < KIND_TAGS.length ? KIND_TAGS[iou.iouKind] : null;
                if (tag != null && iou.holders.containsKey(r.user().userId) && !tags.contains(tag)) {
                    tags.add(tag);
                }
            }
            return tags;
        });
        server.add("/api/iou/v1/search", r -> {
            String keyword = r.required("keyword", "请输入搜索内容");
            int type = r.integer("type");
            List<String> ids = new ArrayList<>();
            for (Iou iou : e.ious.values()) {
                if (!iou.holders.containsKey(r.user().userId)) {
                    continue;
                }
                boolean byContract = contains(iou.justiceId, keyword);
                boolean byPerson = contains(iou.borrowerName, keyword) || contains(iou.loanerName, keyword)
                        || contains(iou.borrowerMobile, keyword) || contains(iou.loanerMobile, keyword);
                if (type == 1 ? byContract : type == 3 ? byPerson : byContract || byPerson) {
                    ids.add(iou.iouId);
                }
            }
            return ids;
        });
        server.add("/api/iou/v1/brief", r -> {
            r.user();
            Iou iou = e.byJusticeId(r.required("justiceId", "借条编号不能为空"));
            Iou brief = new Iou();
            brief.iouId = null;
            brief.justiceId = iou.justiceId;
            brief.amount = iou.amount;
            brief.thingsName = iou.thingsName;
            brief.borrowerName = iou.borrowerName;
            brief.borrowerAccount = iou.borrowerAccount;
            brief.recvWayName = iou.recvWayName;
            brief.loanerName = mask(iou.loanerName);
            brief.loanerAccount = iou.loanerAccount;
            brief.remitWayName = iou.remitWayName;
            brief.brokerageName = iou.brokerageName;
            brief.senderName = mask(iou.senderName);
            brief.scheduleReturnDate = iou.scheduleReturnDate;
            brief.opDate = iou.opDate;
            brief.memo = iou.memo;
            return brief;
        });
        server.add("/api/iou/v1/include", r -> {
            Iou iou = e.byJusticeId(r.required("justiceId", "借条编号不能为空"));
            String name = r.required("name", "请补全姓名");
            String expected = iou.iouKind == KIND_ELEC_RECEIVE ? iou.senderName : iou.loanerName;
            if (!name.equals(expected)) {
                throw new StubServer.ApiError("2004", "姓名不正确，无法收录");
            }
            if (iou.holders.containsKey(r.user().userId)) {
                throw new StubServer.ApiError("2005", "该借条已在您的列表中");
            }
            iou.holders.put(r.user().userId, 1);
            return iou.iouId;
        });
        return e;
    }

    /** The IOU in the user's list, or an error. */
    private Iou held(StubServer.Request r, String iouId) throws StubServer.ApiError {
        Iou iou = ious.get(iouId);
        if (iou == null || !iou.holders.containsKey(r.user().userId)) {
            throw new StubServer.ApiError("2000", "借条不存在");
        }
        return iou;
    }

    private Iou byJusticeId(String justiceId) throws StubServer.ApiError {
        for (Iou iou : ious.values()) {
            if (justiceId.equals(iou.justiceId)) {
                return iou;
            }
        }
        throw new StubServer.ApiError("2000", "借条不存在");
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.contains(keyword);
    }

    /** The name with its last character hidden: 张三 -> 张*. */
    static String mask(String name) {
        return name == null || name.isEmpty() ? name : name.substring(0, name.length() - 1) + "*";
    }
}
