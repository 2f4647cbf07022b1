package server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's electronic owe notes (com.hm.iou.create.api.ElecQianTiaoApi): a note is
 * kept as the creditor's draft (draft list item type 3) until it is paid for and signed; then the
 * debtor and the creditor sign it from its detail.
 */
class ElecQianTiaoEndpoints {

    private static final int TYPE_ELEC_QIANTIAO = 3;
    private static final int KIND_ELEC_QIANTIAO = 8;
    /** IOUStatusEnum.JustComplete: the debtor has signed, the creditor is to seal. */
    private static final int STATUS_JUST_COMPLETE = 4;

    private final Map<String, JsonObject> drafts = new HashMap<>();
    private final Map<String, String> owners = new HashMap<>();

    static void register(StubServer server) {
        new ElecQianTiaoEndpoints(server);
    }

    private JsonObject own(ServerData.User user, String id) throws StubServer.ApiError {
        JsonObject draft = drafts.get(id);
        if (draft == null || !user.userId.equals(owners.get(id))) {
            throw new StubServer.ApiError("404", "草稿不存在");
        }
        return draft;
    }

    /** The debtor, the user of the note's debtor mobile, holds a copy awaiting their confirmation. */
    private static void handToDebtor(ServerData data, JsonObject note) {
        ServerData.User debtor = data.usersByMobile.get(IouEndpoints.text(note, "borrowerMobile"));
        if (debtor != null && IouEndpoints.find(data.iousOf(debtor), IouEndpoints.text(note, "justiceId")) == null) {
            data.addIou(debtor, note.deepCopy());
        }
    }

    /** A user who signs up holds the owe notes signed before for their mobile. */
    static void handToNewDebtor(ServerData data, ServerData.User debtor) {
        for (ServerData.User creditor : data.usersByMobile.values()) {
            for (JsonObject note : data.iousOf(creditor)) {
                if (IouEndpoints.integer(note, "iouKind") == KIND_ELEC_QIANTIAO && debtor.mobile.equals(IouEndpoints.text(note, "borrowerMobile"))) {
                    handToDebtor(data, note);
                }
            }
        }
    }

    private ElecQianTiaoEndpoints(StubServer server) {
        final ServerData data = server.data;

        server.add("/api/elecQiantiao/draft/save", r -> {
            ServerData.User user = r.user();
            String creditor = r.required("loanerName", "债权人为空");
            r.required("loanerEmail", "请填写债权人邮箱");
            r.required("loanerAccount", "请填写收款账号");
            String debtor = r.required("borrowerName", "请填写债务人");
            String idCard = r.required("borrowerIDCardwith", "请填写债务人身份证尾号");
            if (creditor.equals(debtor) && user.idCardNum != null && user.idCardNum.endsWith(idCard)) {
                throw new StubServer.ApiError("2001", "不能给自己创建欠条");
            }
            r.required("borrowerEmail", "请填写债务人邮箱");
            int amount = r.integer("oweAmount");
            if (amount <= 0) {
                throw new StubServer.ApiError("400", "请填写欠款金额");
            }
            String transDate = r.required("transDate", "请选择欠款时间");
            String returnDate = r.required("scheduleReturnDate", "请选择还款时间");
            if (returnDate.compareTo(transDate) <= 0) {
                throw new StubServer.ApiError("2002", "还款时间需晚于欠款时间");
            }
            String todo = r.required("todo", "请填写欠款事由");
            r.required("disputeManageCode", "请选择争议处理方式");
            String id = r.string("id");
            if (id == null || id.isEmpty()) {
                id = UUID.randomUUID().toString();
                owners.put(id, user.userId);
            } else {
                own(user, id);
            }
            JsonObject draft = r.params.deepCopy();
            draft.addProperty("id", id);
            drafts.put(id, draft);

            final String draftId = id;
            data.draftsOf(user).removeIf(d -> draftId.equals(d.get("draftId").getAsString()));
            JsonObject item = new JsonObject();
            item.addProperty("draftId", id);
            item.addProperty("itemType", TYPE_ELEC_QIANTIAO);
            item.addProperty("amount", String.valueOf(amount));
            item.addProperty("interest", String.valueOf(r.integer("interest")));
            item.addProperty("debtor", debtor);
            item.addProperty("legalTime", returnDate.split(" ")[0]);
            item.addProperty("debtType", r.string("oweTypeName"));
            item.addProperty("description", todo);
            data.addDraft(user, item);
            return id;
        });

        server.add("/api/elecQiantiao/draft/detail", r -> own(r.user(), r.required("id", "草稿编号为空")));

        server.add("/api/elecQiantiao/draft/delete", r -> {
            ServerData.User user = r.user();
            final String id = r.required("id", "草稿编号为空");
            own(user, id);
            drafts.remove(id);
            owners.remove(id);
            data.draftsOf(user).removeIf(d -> id.equals(d.get("draftId").getAsString()));
            return "";
        });
        // Signing takes one of the user's signing counts and turns the draft into a note awaiting the debtor.
        server.add("/api/elecQiantiao/sign", r -> {
            ServerData.User user = r.user();
            final String id = r.required("iouId", "欠条编号为空");
            JsonObject draft = own(user, id);
            server.signature.checkSigning(user, r.required("signId", "请选择签章"), r.required("pwd", "请输入签约密码"));
            PayEndpoints.Account account = server.pay.account(user);
            if (account.canUseNum < 1) {
                throw new StubServer.ApiError("3001", "签章次数不足，请先购买");
            }
            account.canUseNum--;
            drafts.remove(id);
            owners.remove(id);
            data.draftsOf(user).removeIf(d -> id.equals(d.get("draftId").getAsString()));
            JsonObject iou = draft.deepCopy();
            iou.addProperty("iouId", id);
            iou.addProperty("justiceId", id);
            iou.addProperty("iouKind", KIND_ELEC_QIANTIAO);
            iou.addProperty("amount", draft.get("oweAmount").getAsInt());
            iou.addProperty("iouStatus", IouEndpoints.STATUS_WAIT_CONFIRM);
            iou.addProperty("opDate", ServerData.now());
            // The form takes one return date: the debt is returned in full by it.
            iou.addProperty("returnMode", "1");
            iou.addProperty("thingsName", IouEndpoints.text(draft, "oweTypeName"));
            // The debt's term runs from its 欠款时间, where the note's detail reads the term's start.
            iou.addProperty("transDeadLine", IouEndpoints.text(draft, "transDate"));
            iou.addProperty("idCardNum", IouEndpoints.text(draft, "borrowerIDCardwith"));
            iou.addProperty("loanerIDCardwith", IouEndpoints.tail(user.idCardNum));
            iou.addProperty("fieldTwo", IouEndpoints.text(draft, "disputeManageName"));
            iou.addProperty("shareUrl", IouEndpoints.shareUrl(server, id));
            data.addIou(user, iou);
            handToDebtor(data, iou);
            server.pay.lockSigns(user, id, "电子欠条", 1);
            return iou;
        });
        // A party signs the note from its detail: the debtor confirms a note awaiting them, then the
        // creditor seals it and it takes effect. Every party's copy follows; answers the new status.
        server.add("/api/elecQiantiao/partySign", r -> {
            ServerData.User user = r.user();
            JsonObject note = IouEndpoints.held(data, r);
            server.signature.checkSigning(user, r.required("signId", "请选择签章"), r.required("pwd", "请输入签约密码"));
            int status = IouEndpoints.integer(note, "iouStatus");
            boolean debtor = user.mobile.equals(IouEndpoints.text(note, "borrowerMobile"));
            int next;
            if (debtor && status == IouEndpoints.STATUS_WAIT_CONFIRM) {
                next = STATUS_JUST_COMPLETE;
            } else if (!debtor && status == STATUS_JUST_COMPLETE) {
                next = IouEndpoints.STATUS_OFFICAL;
            } else {
                throw new StubServer.ApiError("2003", "该欠条已不在待签署状态");
            }
            for (ServerData.User u : data.usersByMobile.values()) {
                for (JsonObject copy : data.iousOf(u)) {
                    if (note.get("iouId").equals(copy.get("iouId"))) {
                        copy.addProperty("iouStatus", next);
                    }
                }
            }
            if (next == IouEndpoints.STATUS_OFFICAL) server.pay.releaseSigns(IouEndpoints.text(note, "iouId"));
            return next;
        });
    }
}
