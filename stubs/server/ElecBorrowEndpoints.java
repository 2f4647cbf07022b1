package server;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's electronic borrow note endpoints (com.hm.iou.create.api.CreateApi): drafts,
 * and signing, which takes one of the user's signing counts (PayEndpoints) and turns the draft into
 * an IOU awaiting the lender.
 */
class ElecBorrowEndpoints {

    static final int KIND_ELEC_BORROW = 3;
    static final int NEED_SIGN_NUM = 1;

    private final Map<String, JsonObject> drafts = new LinkedHashMap<>();
    final List<JsonObject> interestReports = new ArrayList<>();

    static ElecBorrowEndpoints register(StubServer server) {
        return new ElecBorrowEndpoints(server);
    }

    private ElecBorrowEndpoints(final StubServer server) {
        final ServerData data = server.data;

        server.add("/api/create/emailList", r -> {
            ServerData.User user = r.user();
            List<String> emails = new ArrayList<>();
            if (user.mailAddr != null) emails.add(user.mailAddr);
            for (JsonObject d : drafts.values()) {
                String email = str(d, "borrowerEmail");
                if (user.userId.equals(str(d, "owner")) && !email.isEmpty() && !emails.contains(email)) emails.add(email);
            }
            return emails;
        });
        server.add("/api/create/saveSuperInterestLimitInfo", r -> {
            JsonObject report = r.params.deepCopy();
            report.addProperty("owner", r.user().userId);
            interestReports.add(report);
            return "";
        });
        server.add("/api/create/elecBorrow/saveDraft", r -> {
            ServerData.User user = r.user();
            JsonObject draft = r.params.deepCopy();
            check(user, r);
            String id = r.string("id");
            if (id.isEmpty() || !drafts.containsKey(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
            } else {
                draft(user, id);
            }
            draft.addProperty("id", id);
            draft.addProperty("owner", user.userId);
            drafts.put(id, draft);
            listDraft(data, user, draft);
            return id;
        });
        // A draft on a published borrow code's terms, its owner the lender.
        server.add("/api/create/elecBorrow/byBorrowCode", r -> {
            ServerData.User user = r.user();
            IouQrCodeEndpoints.Code code = server.qrCodes.codes.get(r.required("codeId", "借款码不存在"));
            if (code == null || !IouQrCodeEndpoints.PUBLISHING.equals(code.status)) {
                throw new StubServer.ApiError("2000", "借款码已失效");
            }
            ServerData.User lender = null;
            for (ServerData.User u : data.usersByMobile.values()) {
                if (u.userId.equals(code.owner)) lender = u;
            }
            if (lender == null || lender == user) throw new StubServer.ApiError("400", "不能给本人打借条");
            if (code.full()) throw new StubServer.ApiError("2001", "借款码份数已满");
            r.required("borrowerEmail", "请填写本人邮箱");
            r.required("borrowerAccount", "请填写收款账户");
            r.required("todo", "请填写借款用途");
            String send = r.required("transDeadLine", "请选择最晚汇款时间");
            Calendar back = Calendar.getInstance();
            try {
                back.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(send));
            } catch (ParseException e) {
                throw new StubServer.ApiError("400", "时间格式有误");
            }
            back.add(Calendar.DAY_OF_YEAR, code.borrowDays - 1);
            JsonObject draft = r.params.deepCopy();
            draft.addProperty("amount", (int) Double.parseDouble(code.borrowMoney));
            draft.addProperty("interest", code.totalInterest);
            draft.addProperty("overdueInterestType", code.overdueRateType);
            draft.addProperty("loanerName", lender.name);
            draft.addProperty("loanerIDCardwith", IouEndpoints.tail(lender.idCardNum));
            draft.addProperty("borrowerName", user.name);
            draft.addProperty("returnMode", "1");
            draft.addProperty("scheduleReturnDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(back.getTime()));
            String id = UUID.randomUUID().toString().replace("-", "");
            draft.addProperty("id", id);
            draft.addProperty("owner", user.userId);
            drafts.put(id, draft);
            listDraft(data, user, draft);
            return id;
        });
        server.add("/api/create/elecBorrow/draft", r -> draft(r.user(), r.required("id", "草稿编号为空")));
        server.add("/api/create/elecBorrow/deleteDraft", r -> {
            ServerData.User user = r.user();
            String id = r.required("id", "草稿编号为空");
            draft(user, id);
            drafts.remove(id);
            unlistDraft(data, user, id);
            return "";
        });
        // A borrow request (a draft whose lender is 未知) with the draft's terms; it goes into the square
        // when its display package is paid (PayEndpoints).
        server.add("/api/create/square/publishApply", r -> {
            ServerData.User user = r.user();
            check(user, r);
            IouQrCodeEndpoints.Apply a = server.qrCodes.addApply(user, r.integer("amount"), days(r), r.integer("interest"), 0);
            a.status = IouQrCodeEndpoints.APPLY_UNPAID;
            a.lastSendTime = r.string("transDeadLine");
            a.terms = r.params.deepCopy();
            Map<String, String> res = new LinkedHashMap<>();
            res.put("applyId", a.applyId);
            res.put("picUrl", server.url() + "square/qr/" + a.applyId + ".png");
            return res;
        });
        // The user's own square application gets the draft's terms and is listed again (an unpaid one stays unpaid).
        server.add("/api/create/square/updateApply", r -> {
            ServerData.User user = r.user();
            String applyId = r.required("applyId", "申请书编号为空");
            for (IouQrCodeEndpoints.Apply a : server.qrCodes.applies) {
                if (a.applyId.equals(applyId) && user.userId.equals(a.owner)) {
                    check(user, r);
                    a.amount = r.integer("amount");
                    a.interest = r.integer("interest");
                    a.days = days(r);
                    a.lastSendTime = r.string("transDeadLine");
                    a.terms = r.params.deepCopy();
                    if (a.status != IouQrCodeEndpoints.APPLY_UNPAID) a.status = IouQrCodeEndpoints.APPLY_PUBLISHING;
                    return "";
                }
            }
            throw new StubServer.ApiError("2000", "申请书不存在");
        });
        // The lender named in a note awaiting them signs it with one signing count; every copy takes effect.
        server.add("/api/create/elecBorrow/lenderConfirm", r -> {
            ServerData.User lender = r.user();
            String id = r.required("iouId", "借条编号为空");
            server.signature.checkSigning(lender, r.required("signId", "请选择签章"), r.required("signPwd", "请输入签约密码"));
            JsonObject iou = null;
            for (ServerData.User u : data.usersByMobile.values()) {
                for (JsonObject o : data.iousOf(u)) {
                    if (id.equals(str(o, "iouId")) && u.userId.equals(str(o, "signer"))) iou = o;
                }
            }
            if (iou == null || iou.get("iouStatus").getAsInt() != IouEndpoints.STATUS_WAIT_CONFIRM) {
                throw new StubServer.ApiError("2003", "该借条已不在待确认状态");
            }
            if (lender.userId.equals(str(iou, "signer")) || !str(iou, "loanerName").equals(lender.name)) {
                throw new StubServer.ApiError("2004", "您不是该借条的出借人");
            }
            PayEndpoints.Account account = server.pay.account(lender);
            if (account.canUseNum < 1) throw new StubServer.ApiError("3001", "签章次数不足，请先购买");
            account.canUseNum--;
            iou.addProperty("iouStatus", IouEndpoints.STATUS_OFFICAL);
            server.pay.releaseSigns(id);
            JsonObject copy = IouEndpoints.find(data.iousOf(lender), id);
            if (copy == null) {
                copy = iou.deepCopy();
                data.addIou(lender, copy);
            }
            copy.addProperty("iouStatus", IouEndpoints.STATUS_OFFICAL);
            copy.addProperty("loanerEmail", r.string("loanerEmail"));
            copy.addProperty("loanerAccount", r.string("loanerAccount"));
            server.qrCodes.contractEnded(id, true);
            return id;
        });
        server.add("/api/create/elecBorrow/sign", r -> {
            ServerData.User user = r.user();
            String id = r.required("iouId", "借条编号为空");
            JsonObject draft = draft(user, id);
            server.signature.checkSigning(user, r.required("signId", "请选择签章"), r.required("pwd", "请输入签约密码"));
            PayEndpoints.Account account = server.pay.account(user);
            if (account.canUseNum < NEED_SIGN_NUM) {
                throw new StubServer.ApiError("3001", "签章次数不足，请先购买");
            }
            IouQrCodeEndpoints.Code code = server.qrCodes.codes.get(str(draft, "codeId"));
            if (code != null && code.full()) {
                throw new StubServer.ApiError("2001", "借款码份数已满");
            }
            account.canUseNum -= NEED_SIGN_NUM;
            drafts.remove(id);
            unlistDraft(data, user, id);
            JsonObject iou = new JsonObject();
            iou.addProperty("iouId", id);
            iou.addProperty("justiceId", id);
            iou.addProperty("iouKind", code == null ? KIND_ELEC_BORROW : IouEndpoints.KIND_ELEC_BORROW_V2);
            iou.addProperty("iouStatus", IouEndpoints.STATUS_WAIT_CONFIRM);
            for (String key : new String[]{"amount", "interest", "borrowerName", "borrowerEmail", "borrowerAccount",
                    "todo", "loanerName", "loanerIDCardwith", "othersMobile", "transDeadLine", "scheduleReturnDate", "returnMode"}) {
                if (draft.has(key)) iou.add(key, draft.get(key));
            }
            iou.addProperty("recvWay", str(draft, "borrowerRecvWay"));
            iou.addProperty("fieldThree", str(draft, "overdueInterestType"));
            iou.addProperty("borrowerMobile", user.mobile);
            iou.addProperty("idCardNum", IouEndpoints.tail(user.idCardNum));
            // No court is chosen for a borrow note: the one its detail names by default.
            iou.addProperty("fieldTwo", "杭州互联网法院");
            iou.addProperty("shareUrl", IouEndpoints.shareUrl(server, id));
            iou.addProperty("signer", user.userId);
            iou.addProperty("opDate", ServerData.now());
            data.addIou(user, iou);
            server.pay.lockSigns(user, id, "电子借条", NEED_SIGN_NUM);
            server.createDebtBook.addContact(user, str(draft, "loanerName"), str(draft, "loanerIDCardwith"), false);
            if (code != null) {
                // The note joins the code's contracts; the code's owner, its lender, holds it awaiting confirmation.
                Map<String, String> contract = new LinkedHashMap<>();
                contract.put("id", id);
                contract.put("title", "电子借条");
                contract.put("lender", str(draft, "loanerName"));
                contract.put("borrower", user.name);
                contract.put("returnDate", str(draft, "scheduleReturnDate").substring(0, 10));
                contract.put("returnWay", "到期归还");
                code.contracts.add(0, contract);
                code.waitSignNum++;
                for (ServerData.User u : data.usersByMobile.values()) {
                    if (u.userId.equals(code.owner)) data.addIou(u, iou.deepCopy());
                }
            }
            return iou;
        });
    }

    /** The draft box's entry of the draft (DraftItem fields, kind 1 = borrow note). */
    private static void listDraft(ServerData data, ServerData.User user, JsonObject draft) {
        unlistDraft(data, user, str(draft, "id"));
        JsonObject item = new JsonObject();
        item.addProperty("draftId", str(draft, "id"));
        item.addProperty("itemType", 1);
        item.addProperty("amount", str(draft, "amount"));
        item.addProperty("interest", str(draft, "interest"));
        item.addProperty("loaner", str(draft, "loanerName"));
        item.addProperty("timeRange", str(draft, "transDeadLine") + " - " + str(draft, "scheduleReturnDate"));
        item.addProperty("time", ServerData.now());
        data.addDraft(user, item);
    }

    private static void unlistDraft(ServerData data, ServerData.User user, String id) {
        data.draftsOf(user).removeIf(d -> id.equals(str(d, "draftId")));
    }

    /** The user's own draft of the id. */
    private JsonObject draft(ServerData.User user, String id) throws StubServer.ApiError {
        JsonObject d = drafts.get(id);
        if (d == null || !user.userId.equals(str(d, "owner"))) {
            throw new StubServer.ApiError("2000", "借条草稿不存在");
        }
        return d;
    }

    /** The rules of a borrow note: every field, dates in order, the lender not the borrower, at most 36 % a year. */
    private static void check(ServerData.User user, StubServer.Request r) throws StubServer.ApiError {
        r.required("loanerName", "请填写出借人");
        String lenderId = r.required("loanerIDCardwith", "请填写出借人证件尾号");
        r.required("borrowerEmail", "请填写本人邮箱");
        r.required("borrowerAccount", "请填写收款账户");
        r.required("todo", "请填写借款用途");
        r.required("returnMode", "请选择归还方式");
        int amount = r.integer("amount");
        if (amount < 100 || amount > 500000) throw new StubServer.ApiError("400", "借款金额应在100元至50万元之间");
        if (r.string("loanerName").equals(user.name) && user.idCardNum != null && user.idCardNum.endsWith(lenderId)) {
            throw new StubServer.ApiError("400", "不能给本人打借条");
        }
        if (r.integer("interest") * 36500.0 / amount / days(r) > 36) {
            throw new StubServer.ApiError("400", "年利率不能超过36%");
        }
    }

    /** The loan's days, both ends counted; the return date must come after the last remit date. */
    private static int days(StubServer.Request r) throws StubServer.ApiError {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long send, back;
        try {
            send = f.parse(r.required("transDeadLine", "请选择最晚汇款时间")).getTime();
            back = f.parse(r.required("scheduleReturnDate", "请选择借条还款时间")).getTime();
        } catch (ParseException e) {
            throw new StubServer.ApiError("400", "时间格式有误");
        }
        if (back <= send) throw new StubServer.ApiError("400", "借条还款时间应晚于最晚汇款时间");
        return (int) ((back - send) / (24L * 3600 * 1000)) + 1;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
