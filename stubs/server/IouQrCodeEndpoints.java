/*
 * Keeps lenders' share codes and borrowers' square requests in memory and serves them through
 * handlers that register() attaches to the StubServer, storing the one instance as server.qrCodes.
 * Codes and requests take "QR" and "QJ" ids from one shared counter, and list endpoints cut their
 * results with page(), whose page numbers start at 1. A request made through addApply is published
 * at once, while one left at APPLY_UNPAID stays out of the square and the borrower's own list
 * until paid(). A lender must call lenderConfirm before lenderSign, which puts them among the
 * request's loaners. The borrower's "sign" action then picks one of those loaners and clears the
 * rest.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The stand-in server's share-code ("共享码") and borrow-square endpoints
 * (com.hm.iou.iouqrcode.api.IouQrCodeApi calls them). Codes and requests live in memory.
 */
public class IouQrCodeEndpoints {

    static final String PUBLISHING = "发布中";
    static final String COMPLETED = "已完成";
    static final int MAX_PUBLISHING = 4;
    static final int MAX_ATTENTION = 50;
    /** A request's status; one published from the app waits unpaid, out of the square, until its display package is paid. */
    static final int APPLY_UNPAID = 0, APPLY_PUBLISHING = 1, APPLY_SIGNED = 2, APPLY_SOLD_OUT = 3;

    /** A published share code, with the fields QRCodeRecordBean reads. */
    static class Code {
        String qrCodeId;
        String status = PUBLISHING;
        String borrowMoney;
        int borrowNumber;
        int borrowDays;
        int totalInterest;
        int overdueRateType;
        int signaturePayType;
        boolean borrowLimit;
        List<String> borrowLimitCodeList = new ArrayList<>();
        int signedNum;
        int waitSignNum;
        transient String owner;
        transient boolean history;
        transient List<Map<String, String>> contracts = new ArrayList<>();

        /** All the code's copies are taken by notes signed or waiting. */
        boolean full() {
            return signedNum + waitSignNum >= borrowNumber;
        }
    }

    /** A borrow request in the square. */
    public static class Apply {
        String applyId;
        int amount;
        int days;
        int interest;
        int type;
        int status = APPLY_PUBLISHING;
        String avatarUrl;
        transient String owner;
        transient Map<String, ServerData.User> loaners = new HashMap<>();
        transient String lenderUid;
        transient String signTime;
        transient String soldOutTime;
        transient int urged;
        /** The day by which a lender sends the money, yyyy-MM-dd 23:59:59. */
        transient String lastSendTime;
        /** Lenders' confirmed terms waiting for their sign password, by lender. */
        transient Map<String, JsonObject> confirms = new HashMap<>();
        /** The borrower's form of a request published from the app (an electronic borrow draft), to edit it. */
        transient JsonObject terms;
    }

    final Map<String, Code> codes = new HashMap<>();
    final List<Apply> applies = new ArrayList<>();
    final Map<String, Set<String>> attention = new HashMap<>();
    final List<Map<String, Object>> interestReports = new ArrayList<>();
    /** Users each user has blacklisted, by user. */
    final Map<String, Set<String>> blacklists = new HashMap<>();
    private int nextId = 1;

    static void register(StubServer server) {
        IouQrCodeEndpoints e = new IouQrCodeEndpoints();
        e.addCodeEndpoints(server);
        e.addSquareEndpoints(server);
        server.qrCodes = e;
    }

    /** Puts a borrow request of the user into the square. */
    public synchronized Apply addApply(ServerData.User owner, int amount, int days, int interest, int type) {
        Apply a = new Apply();
        a.applyId = "QJ" + nextId++;
        a.owner = owner.userId;
        a.avatarUrl = owner.avatarUrl;
        a.amount = amount;
        a.days = days;
        a.interest = interest;
        a.type = type;
        a.lastSendTime = day(2) + " 23:59:59";
        applies.add(0, a);
        return a;
    }

    /** The request's display package is paid: it goes into the square. */
    synchronized void paid(String applyId) {
        for (Apply a : applies) {
            if (a.applyId.equals(applyId) && a.status == APPLY_UNPAID) a.status = APPLY_PUBLISHING;
        }
    }

    /** Answers /square/qr/&lt;applyId&gt;.png with the QR picture of the request's share link, &lt;server&gt;/square/&lt;applyId&gt;, or 404. */
    void serveQr(HttpExchange exchange, StubServer server) throws IOException {
        String id = exchange.getRequestURI().getPath().replaceAll("^/square/qr/|\\.png$", "");
        boolean known = false;
        synchronized (server.data) {
            for (Apply a : applies) known |= a.applyId.equals(id);
        }
        if (!known) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            BitMatrix qr = new QRCodeWriter().encode(server.url() + "square/" + id, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage image = new BufferedImage(qr.getWidth(), qr.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < qr.getWidth(); x++) {
                for (int y = 0; y < qr.getHeight(); y++) image.setRGB(x, y, qr.get(x, y) ? 0 : 0xFFFFFF);
            }
            ImageIO.write(image, "png", png);
        } catch (WriterException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    /**
     * A note made on a code's terms took effect, or was refused: the code has one contract fewer
     * waiting, and a signed one more; a refused note's copy is free again.
     */
    synchronized void contractEnded(String iouId, boolean signed) {
        for (Code c : codes.values()) {
            for (Map<String, String> contract : c.contracts) {
                if (iouId.equals(contract.get("id"))) {
                    c.waitSignNum--;
                    if (signed) c.signedNum++;
                }
            }
        }
    }

    /** The date days from today, yyyy-MM-dd. */
    private static String day(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static <T> List<T> page(List<T> all, StubServer.Request r) {
        int size = Math.max(1, r.integer("size"));
        int from = Math.max(0, (r.integer("page") - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private Code ownCode(StubServer.Request r) throws StubServer.ApiError {
        Code c = codes.get(r.required("qrCodeId", "共享码不存在"));
        if (c == null || !c.owner.equals(r.user().userId)) {
            throw new StubServer.ApiError("404", "共享码不存在");
        }
        return c;
    }

    private void addCodeEndpoints(StubServer server) {
        server.add("/api/iou/qrcode/create", r -> {
            ServerData.User user = r.user();
            r.required("transPwd", "请输入签约密码");
            int money = r.integer("borrowMoney");
            int number = r.integer("borrowNumber");
            int days = r.integer("borrowDays");
            int interest = r.integer("totalInterest");
            if (money < 500 || money > 10000) throw new StubServer.ApiError("400", "出借金额需在500元-10000元之间");
            if (number < 1 || number > 10) throw new StubServer.ApiError("400", "出借份数需在1份-10份之间");
            if (days < 2 || days > 1095) throw new StubServer.ApiError("400", "借款周期需在2天-1095天之间");
            if (interest < 0 || interest > money * days * 0.0009863) throw new StubServer.ApiError("400", "平台严禁超利贷");
            int publishing = 0;
            for (Code c : codes.values()) {
                if (c.owner.equals(user.userId) && PUBLISHING.equals(c.status)) publishing++;
            }
            if (publishing >= MAX_PUBLISHING) throw new StubServer.ApiError("400", "一个账户最多发布4条出借信息");
            Code c = new Code();
            c.qrCodeId = "QR" + nextId++;
            c.owner = user.userId;
            c.borrowMoney = String.valueOf(money);
            c.borrowNumber = number;
            c.borrowDays = days;
            c.totalInterest = interest;
            c.overdueRateType = r.integer("overdueRateType");
            c.signaturePayType = r.integer("signaturePayType");
            c.borrowLimit = Boolean.parseBoolean(r.string("borrowLimit"));
            JsonElement list = r.params.get("borrowLimitCodeList");
            if (c.borrowLimit && list instanceof JsonArray) {
                for (JsonElement code : (JsonArray) list) c.borrowLimitCodeList.add(code.getAsString());
            }
            codes.put(c.qrCodeId, c);
            return c.qrCodeId;
        });
        server.add("/api/iou/qrcode/saveSuperInterestLimitInfo", r -> {
            Map<String, Object> report = new HashMap<>();
            report.put("user", r.user().userId);
            report.put("amount", r.integer("amount"));
            report.put("days", r.integer("days"));
            report.put("interest", r.integer("interest"));
            interestReports.add(report);
            return "";
        });
        server.add("/api/iou/qrcode/list", r -> {
            ServerData.User user = r.user();
            List<Code> mine = new ArrayList<>();
            int history = 0;
            for (Code c : codes.values()) {
                if (!c.owner.equals(user.userId)) continue;
                if (c.history) history++; else mine.add(c);
            }
            mine.sort((a, b) -> b.qrCodeId.compareTo(a.qrCodeId));
            Map<String, Object> res = new HashMap<>();
            res.put("list", page(mine, r));
            res.put("historyNum", history);
            return res;
        });
        server.add("/api/iou/qrcode/historyList", r -> {
            ServerData.User user = r.user();
            List<Code> mine = new ArrayList<>();
            for (Code c : codes.values()) {
                if (c.owner.equals(user.userId) && c.history) mine.add(c);
            }
            return page(mine, r);
        });
        // type: 1 save to history, 2 stop publishing, 3 remove from history
        server.add("/api/iou/qrcode/operate", r -> {
            Code c = ownCode(r);
            switch (r.integer("type")) {
                case 1:
                    if (PUBLISHING.equals(c.status)) throw new StubServer.ApiError("400", "发布中的共享码不能存为历史");
                    c.history = true;
                    break;
                case 2:
                    if (!PUBLISHING.equals(c.status)) throw new StubServer.ApiError("400", "该共享码已停止发布");
                    c.status = COMPLETED;
                    break;
                case 3:
                    if (!c.history) throw new StubServer.ApiError("400", "该共享码不在历史中");
                    codes.remove(c.qrCodeId);
                    break;
                default:
                    throw new StubServer.ApiError("400", "未知操作");
            }
            return "";
        });
        server.add("/api/iou/qrcode/detail", r -> {
            Code c = codes.get(r.required("qrCodeId", "共享码不存在"));
            if (c == null) throw new StubServer.ApiError("404", "共享码不存在");
            ServerData.User owner = null;
            for (ServerData.User u : server.data.usersByMobile.values()) {
                if (u.userId.equals(c.owner)) owner = u;
            }
            Map<String, Object> d = new HashMap<>();
            d.put("avatarUrl", owner == null ? null : owner.avatarUrl);
            d.put("nickName", owner == null ? null : owner.nickName);
            d.put("showId", owner == null ? null : owner.showId);
            d.put("amount", c.borrowMoney);
            d.put("deadline", c.borrowDays);
            d.put("interest", c.totalInterest);
            d.put("overdueInterestType", c.overdueRateType);
            d.put("payModeDesc", c.signaturePayType == 2 ? "双方的签约费都由出借人支付" : "双方各自支付签约费");
            d.put("shareUrl", PUBLISHING.equals(c.status) ? shareUrl(c, owner) : null);
            Map<String, Object> res = new HashMap<>();
            res.put("detail", d);
            return res;
        });
        server.add("/api/iou/qrcode/contractList", r -> page(ownCode(r).contracts, r));
    }

    /** A code's share link: the app's borrow note on the code's terms, with the lender's name masked. */
    private static String shareUrl(Code c, ServerData.User lender) {
        String name = lender == null || lender.name == null ? "" : IouEndpoints.mask(lender.name);
        try {
            name = URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return "hmiou://m.54jietiao.com/iou_create/elec_borrow_create_by_borrow_code?code_id=" + c.qrCodeId + "&name=" + name
                + "&amount=" + c.borrowMoney + "&interest=" + c.totalInterest + "&days=" + c.borrowDays
                + "&overdue=" + c.overdueRateType + "&return_mode=1";
    }

    private Apply apply(StubServer.Request r) throws StubServer.ApiError {
        String id = r.required("applyId", "借款需求不存在");
        for (Apply a : applies) {
            if (a.applyId.equals(id)) return a;
        }
        throw new StubServer.ApiError("404", "借款需求不存在");
    }

    /** A request the user may lend on: another's, still published. */
    private Apply lendable(StubServer.Request r, ServerData.User user) throws StubServer.ApiError {
        Apply a = apply(r);
        if (a.owner.equals(user.userId)) throw new StubServer.ApiError("403", "不能出借给自己");
        if (a.status != APPLY_PUBLISHING) throw new StubServer.ApiError("400", "该需求已结束");
        return a;
    }

    private Set<String> blacklistOf(String uid) {
        return blacklists.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    private Set<String> attentionOf(String uid) {
        return attention.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    private static String statusText(Apply a) {
        return a.status == APPLY_PUBLISHING ? "发布中" : a.status == APPLY_SIGNED ? "已签约" : "已下架";
    }

    private void addSquareEndpoints(StubServer server) {
        server.add("/api/iou/square/index", r -> {
            List<Map<String, Object>> cards = new ArrayList<>();
            List<Apply> open = new ArrayList<>();
            for (Apply a : applies) {
                if (a.status == APPLY_UNPAID) continue;
                Map<String, Object> card = new HashMap<>();
                card.put("squareApplyId", a.applyId);
                card.put("btnType", a.status == APPLY_PUBLISHING ? 1 : a.status == APPLY_SIGNED ? 3 : 2);
                card.put("type", a.type);
                card.put("title", statusText(a));
                card.put("content", "借" + a.amount + "元，" + a.days + "天");
                card.put("firstHeadUrl", a.avatarUrl);
                cards.add(card);
                if (a.status == APPLY_PUBLISHING) open.add(a);
            }
            Map<String, Object> res = new HashMap<>();
            res.put("cards", cards);
            res.put("list", open);
            res.put("updateTime", ServerData.now());
            return res;
        });
        server.add("/api/iou/square/myApplyList", r -> {
            String uid = r.user().userId;
            List<Apply> mine = new ArrayList<>();
            for (Apply a : applies) {
                if (a.owner.equals(uid) && a.status != APPLY_UNPAID) mine.add(a);
            }
            return page(mine, r);
        });
        server.add("/api/iou/square/attentionList", r -> {
            Set<String> ids = attentionOf(r.user().userId);
            List<Apply> list = new ArrayList<>();
            for (Apply a : applies) {
                if (ids.contains(a.applyId)) list.add(a);
            }
            return list;
        });
        server.add("/api/iou/square/cancelAllAttention", r -> {
            attentionOf(r.user().userId).clear();
            return "";
        });
        server.add("/api/iou/square/publishPackages", r -> {
            Apply a = apply(r);
            if (!a.owner.equals(r.user().userId)) throw new StubServer.ApiError("403", "只能发布自己的借款需求");
            List<Map<String, Object>> list = new ArrayList<>();
            int[][] packages = {{1, 1, 600}, {2, 3, 1500}, {3, 7, 3000}};
            for (int[] p : packages) {
                Map<String, Object> m = new HashMap<>();
                m.put("publishType", p[0]);
                m.put("title", "广场展示" + p[1] + "天");
                m.put("price", p[2]);
                m.put("packageSubTitle", p[1] + "天");
                m.put("packageSubContent", "在不求人广场展示" + p[1] + "天");
                list.add(m);
            }
            return list;
        });
        // Staff prices are not given to anyone by this stand-in.
        server.add("/api/iou/square/innerPrice", r -> {
            r.user();
            throw new StubServer.ApiError("403", "无权使用内部价格");
        });
        server.add("/api/iou/square/detail", r -> {
            ServerData.User user = r.user();
            Apply a = apply(r);
            Map<String, Object> d = new HashMap<>();
            boolean borrower = a.owner.equals(user.userId);
            d.put("applyId", a.applyId);
            d.put("borrower", borrower);
            d.put("status", a.status);
            d.put("qrCodeUrl", server.url() + "square/qr/" + a.applyId + ".png");
            d.put("borrowerUid", a.owner);
            d.put("borrowerAvatar", a.avatarUrl);
            d.put("lenderUid", a.lenderUid);
            d.put("signTime", a.signTime);
            d.put("soldOutTime", a.soldOutTime);
            d.put("attention", attentionOf(user.userId).contains(a.applyId));
            d.put("waitSign", a.loaners.containsKey(user.userId));
            d.put("lastSendTime", a.lastSendTime);
            try {
                Calendar back = Calendar.getInstance();
                back.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(a.lastSendTime));
                back.add(Calendar.DAY_OF_MONTH, a.days);
                d.put("returnTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(back.getTime()));
            } catch (java.text.ParseException e) {
                throw new StubServer.ApiError("500", "日期有误");
            }
            d.put("totalInterest", a.interest);
            if (a.lenderUid != null && (borrower || a.lenderUid.equals(user.userId))) {
                d.put("pdfUrl", server.url() + "square/pdf/" + a.applyId + ".pdf");
            }
            if (borrower) {
                List<Map<String, Object>> loaners = new ArrayList<>();
                for (ServerData.User u : a.loaners.values()) {
                    Map<String, Object> m = new HashMap<>();
                    m.put("id", u.userId);
                    m.put("loanerUid", u.userId);
                    m.put("nickName", u.nickName);
                    m.put("avatarUrl", u.avatarUrl);
                    loaners.add(m);
                }
                d.put("loaners", loaners);
                d.put("qiCode", a.terms == null ? null : a.terms.toString());
            }
            return d;
        });
        // The lender of a request: the user, unless the borrower is on the user's blacklist.
        server.add("/api/iou/square/lenderInfo", r -> {
            ServerData.User user = r.user();
            Apply a = lendable(r, user);
            if (blacklistOf(user.userId).contains(a.owner)) {
                throw new StubServer.ApiError("1101", "该借款人在你的黑名单中，是否对TA解禁？");
            }
            Map<String, Object> m = new HashMap<>();
            m.put("name", user.name);
            m.put("mobile", user.mobile);
            return m;
        });
        server.add("/api/iou/square/unblock", r -> {
            blacklistOf(r.user().userId).remove(r.required("userId", "用户不存在"));
            return "";
        });
        // The lender's terms wait for the sign password; signing puts the lender among those the
        // borrower may sign with.
        server.add("/api/iou/square/lenderConfirm", r -> {
            ServerData.User user = r.user();
            Apply a = lendable(r, user);
            if (!r.required("email", "请填写出借人邮箱").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new StubServer.ApiError("400", "邮箱格式有误");
            }
            r.required("account", "请填写汇款账户");
            r.required("accountType", "请选择汇款方式");
            if (r.required("lastSendTime", "请选择最晚汇出时间").compareTo(ServerData.now()) < 0) {
                throw new StubServer.ApiError("400", "最晚汇出时间已过");
            }
            a.confirms.put(user.userId, r.params.deepCopy());
            return "";
        });
        server.add("/api/iou/square/lenderSign", r -> {
            ServerData.User user = r.user();
            Apply a = lendable(r, user);
            server.signature.checkSigning(user, r.required("signId", "请选择签章"), r.required("signPwd", "请输入签约密码"));
            if (!a.confirms.containsKey(user.userId)) throw new StubServer.ApiError("400", "请先确认出借信息");
            a.loaners.put(user.userId, user);
            return "";
        });
        server.add("/api/iou/square/operate", r -> {
            ServerData.User user = r.user();
            Apply a = apply(r);
            boolean owner = a.owner.equals(user.userId);
            String action = r.string("action");
            if (("soldOut".equals(action) || "sign".equals(action)) && !owner) {
                throw new StubServer.ApiError("403", "只有发布人可以操作");
            }
            if (("close".equals(action) || "urge".equals(action)) && owner) {
                throw new StubServer.ApiError("403", "不能出借给自己");
            }
            switch (action) {
                case "soldOut":
                    if (a.status != APPLY_PUBLISHING) throw new StubServer.ApiError("400", "该需求不在发布中");
                    a.status = APPLY_SOLD_OUT;
                    a.soldOutTime = ServerData.now();
                    break;
                case "sign":
                    if (a.status != APPLY_PUBLISHING) throw new StubServer.ApiError("400", "该需求不在发布中");
                    if (!a.loaners.containsKey(r.string("extra"))) throw new StubServer.ApiError("404", "对方已取消出借");
                    a.status = APPLY_SIGNED;
                    a.lenderUid = r.string("extra");
                    a.signTime = ServerData.now();
                    a.loaners.clear();
                    break;
                case "close":
                    r.required("extra", "请选择关闭原因");
                    if (a.loaners.remove(user.userId) == null) throw new StubServer.ApiError("400", "你没有待签约的订单");
                    break;
                case "urge":
                    if (!a.loaners.containsKey(user.userId)) throw new StubServer.ApiError("400", "你没有待签约的订单");
                    a.urged++;
                    break;
                case "start":
                    Set<String> set = attentionOf(user.userId);
                    if (!set.contains(a.applyId) && set.size() >= MAX_ATTENTION) throw new StubServer.ApiError("400", "收藏夹最多保存50个");
                    set.add(a.applyId);
                    break;
                case "stop":
                    attentionOf(user.userId).remove(a.applyId);
                    break;
                default:
                    throw new StubServer.ApiError("400", "未知操作");
            }
            return "";
        });
    }
}
