package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's pay and arbitration endpoints (com.hm.iou.pay.api.PayApi,
 * com.hm.arbitrament.api.ArbitramentApi): time cards (sign counts), VIP cards, orders paid through
 * the payment SDK, the bank card's 4-element check, and arbitration applications. Money is in fen.
 */
class PayEndpoints {

    static final int ORDER_TIME_CARD = 1;
    static final int ORDER_VIP_CARD = 2;
    static final int ORDER_QJ_CODE = 3;
    static final int ORDER_ARBITRAMENT = 4;

    /** payment SDK's result status of a finished payment */
    static final String PAY_SUCCESS = "9000";

    static final int APPLY_FAILED = 1;
    static final int APPLY_WAIT_PAY = 2;
    static final int APPLY_AUDITING = 3;

    /** a lock record's status, as LockSignItemData reads it */
    static final int LOCK_LOCKED = 1;
    static final int LOCK_RELEASED = 2;

    /** minutes an order can be paid in */
    static final int ORDER_MINUTES = 30;

    /** time-card packages: id, content, discounts, money, count; the first one is the first try */
    private static final Object[][] TIME_CARDS = {
            {"tc1", "首次体验1次", "¥1", 100, 1},
            {"tc10", "10次", "¥50 每次5元", 5000, 10},
            {"tc30", "30次", "¥120 每次4元", 12000, 30},
            {"tc100", "100次", "¥300 每次3元", 30000, 100}};
    /** VIP-card packages: id, name, money, desc, days, tag */
    private static final Object[][] VIP_CARDS = {
            {"vip30", "月卡", 9800, "30天内不限次", 30, false},
            {"vip90", "季卡", 26800, "90天内不限次", 90, true},
            {"vip365", "年卡", 88800, "365天内不限次", 365, false}};
    /** QJ-code publish prices by publish type, as IouQrCodeEndpoints offers them */
    private static final int[][] QJ_PRICES = {{1, 600}, {2, 1500}, {3, 3000}};

    static class Account {
        int canUseNum;
        boolean triedFirst;
        List<Map<String, Object>> history = new ArrayList<>();
        List<Map<String, Object>> lockSigns = new ArrayList<>();
        Map<String, Object> vipCard;
    }

    static class Order {
        String orderId;
        String userId;
        int type;
        String target;
        int count;
        int money;
        int discount;
        String couponId;
        long expireAt;
        boolean paid;
        List<Map<String, Object>> moneyList = new ArrayList<>();
        String remark;
    }

    static class Apply {
        String applyId;
        String iouId;
        int status;
        String failReason;
        int backMoney;
        int arbMoney;
        int rate;
        int proofCount;
    }

    final Map<String, Account> accounts = new HashMap<>();
    final Map<String, Order> orders = new HashMap<>();
    /** applications by iouId */
    final Map<String, Apply> applies = new HashMap<>();

    synchronized Account account(ServerData.User user) {
        Account account = accounts.get(user.userId);
        if (account == null) {
            account = new Account();
            accounts.put(user.userId, account);
        }
        return account;
    }

    /** The counts a signing took for a note that waits for the other party are locked with the note. */
    synchronized void lockSigns(ServerData.User user, String noteId, String name, int count) {
        Map<String, Object> lock = new HashMap<>();
        lock.put("name", name);
        lock.put("contractId", noteId);
        lock.put("startTime", ServerData.now());
        lock.put("endTime", "");
        lock.put("lockSignNum", count);
        lock.put("status", LOCK_LOCKED);
        account(user).lockSigns.add(lock);
    }

    /** The note is signed by all or has ended: the counts locked with it are released. */
    synchronized void releaseSigns(String noteId) {
        for (Account account : accounts.values()) {
            for (Map<String, Object> lock : account.lockSigns) {
                if (noteId.equals(lock.get("contractId")) && (Integer) lock.get("status") == LOCK_LOCKED) {
                    lock.put("status", LOCK_RELEASED);
                    lock.put("endTime", ServerData.now());
                }
            }
        }
    }

    static PayEndpoints register(StubServer server) {
        final PayEndpoints pay = new PayEndpoints();
        final ServerData data = server.data;

        server.add("/api/pay/timeCard/home", r -> {
            Account account = pay.account(r.user());
            Map<String, Object> home = new HashMap<>();
            home.put("canUseNum", account.canUseNum);
            int locked = 0;
            for (Map<String, Object> lock : account.lockSigns) {
                if ((Integer) lock.get("status") == LOCK_LOCKED) {
                    locked += (Integer) lock.get("lockSignNum");
                }
            }
            home.put("disabledNum", locked);
            List<Map<String, Object>> packages = new ArrayList<>();
            for (Object[] p : TIME_CARDS) {
                if (!"tc1".equals(p[0]) || !account.triedFirst) {
                    Map<String, Object> m = new HashMap<>();
                    m.put("packageId", p[0]);
                    m.put("timeCardContent", p[1]);
                    m.put("timeCardDiscounts", p[2]);
                    m.put("money", p[3]);
                    m.put("count", p[4]);
                    packages.add(m);
                }
            }
            home.put("packages", packages);
            List<Map<String, Object>> vips = new ArrayList<>();
            for (Object[] p : VIP_CARDS) {
                Map<String, Object> m = new HashMap<>();
                m.put("packageId", p[0]);
                m.put("name", p[1]);
                m.put("money", p[2]);
                m.put("desc", p[3]);
                m.put("days", p[4]);
                m.put("tag", p[5]);
                vips.add(m);
            }
            home.put("vipPackages", vips);
            home.put("useInfo", account.vipCard);
            return home;
        });

        server.add("/api/pay/history", r -> {
            // grouped by month, newest first
            Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
            List<Map<String, Object>> history = pay.account(r.user()).history;
            for (int i = history.size() - 1; i >= 0; i--) {
                Map<String, Object> record = history.get(i);
                String time = (String) record.get("time");
                String month = time.substring(0, 4) + "年" + time.substring(5, 7) + "月";
                ServerData.listOf(groups, month).add(record);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : groups.entrySet()) {
                Map<String, Object> group = new HashMap<>();
                group.put("title", e.getKey());
                group.put("children", e.getValue());
                list.add(group);
            }
            return list;
        });

        server.add("/api/pay/lockSigns", r -> pay.account(r.user()).lockSigns);

        server.add("/api/pay/bindBankCard", r -> {
            ServerData.User user = r.user();
            if (user.name == null) {
                throw new StubServer.ApiError("3001", "请先完成实名认证");
            }
            String cardNo = r.required("cardNo", "请输入银行卡号").replace(" ", "");
            String mobile = r.required("mobile", "请输入银行预留手机号");
            if (!cardNo.matches("\\d{16,19}") || !luhn(cardNo)) {
                throw new StubServer.ApiError("3002", "银行卡号不正确");
            }
            if (!mobile.matches("1\\d{10}")) {
                throw new StubServer.ApiError("3003", "手机号不正确");
            }
            data.bindBankCard(user, cardNo, "银联", "储蓄卡", mobile);
            return "";
        });

        server.add("/api/pay/createOrder", r -> {
            ServerData.User user = r.user();
            Order order = new Order();
            order.orderId = UUID.randomUUID().toString();
            order.userId = user.userId;
            order.type = r.integer("orderType");
            order.expireAt = System.currentTimeMillis() + ORDER_MINUTES * 60_000L;
            if (order.type == ORDER_TIME_CARD) {
                Object[] p = find(TIME_CARDS, r.required("packageId", "请选择套餐"));
                if ("tc1".equals(p[0]) && pay.account(user).triedFirst) {
                    throw new StubServer.ApiError("3004", "首次体验已使用");
                }
                order.target = (String) p[0];
                order.count = (Integer) p[4];
                order.money = (Integer) p[3];
                line(order, "套餐", (String) p[1], null);
                order.couponId = r.string("couponId");
                order.discount = couponAmount(data, user, order.couponId, order.money);
                order.remark = "支付成功后签章次数立即到账";
            } else if (order.type == ORDER_VIP_CARD) {
                Object[] p = find(VIP_CARDS, r.required("packageId", "请选择套餐"));
                order.target = (String) p[0];
                order.count = (Integer) p[4];
                order.money = (Integer) p[2];
                line(order, "会员卡", (String) p[1], null);
                line(order, "有效期", p[4] + "天", null);
                order.remark = "会员卡有效期内签章不限次数";
            } else if (order.type == ORDER_QJ_CODE) {
                int publishType = r.integer("publishType");
                for (int[] q : QJ_PRICES) {
                    if (q[0] == publishType) {
                        order.money = q[1];
                    }
                }
                if (order.money == 0) {
                    throw new StubServer.ApiError("400", "请选择发布套餐");
                }
                order.target = r.required("applyId", "借款需求不存在");
                line(order, "发布借款需求", "广场展示", null);
                order.remark = "支付成功后借款需求立即发布";
            } else if (order.type == ORDER_ARBITRAMENT) {
                Apply apply = pay.applyOf(r.required("applyId", "仲裁申请不存在"));
                if (apply.status != APPLY_WAIT_PAY) {
                    throw new StubServer.ApiError("3005", "该仲裁申请无需支付");
                }
                order.target = apply.applyId;
                int arbFee = Math.max(10000, apply.arbMoney / 100);
                order.money = arbFee + 5000;
                line(order, "仲裁费", yuan(arbFee), "按仲裁金额的1%收取，最低100元");
                line(order, "服务费", yuan(5000), null);
                order.remark = "仲裁受理后费用不予退还";
            } else {
                throw new StubServer.ApiError("400", "订单类型不正确");
            }
            synchronized (pay) {
                pay.orders.put(order.orderId, order);
            }
            return orderView(order);
        });

        // The app reports the payment SDK's result; only a finished payment in time is accepted.
        server.add("/api/pay/payResult", r -> {
            ServerData.User user = r.user();
            Order order;
            synchronized (pay) {
                order = pay.orders.get(r.required("orderId", "订单不存在"));
            }
            if (order == null || !order.userId.equals(user.userId)) {
                throw new StubServer.ApiError("3006", "订单不存在");
            }
            if (order.paid) {
                throw new StubServer.ApiError("3007", "订单已支付");
            }
            if (!PAY_SUCCESS.equals(r.string("resultStatus"))) {
                throw new StubServer.ApiError("3008", "支付未完成");
            }
            if (System.currentTimeMillis() > order.expireAt) {
                throw new StubServer.ApiError("3009", "订单已过期");
            }
            order.paid = true;
            // The coupon is spent when its order is paid.
            String couponId = order.couponId;
            synchronized (data) {
                ServerData.listOf(data.coupons, user.userId).removeIf(c -> text(c, "couponId").equals(couponId));
            }
            Account account = pay.account(user);
            String now = ServerData.now();
            if (order.type == ORDER_TIME_CARD) {
                account.canUseNum += order.count;
                account.triedFirst |= "tc1".equals(order.target);
                record(account, now, "购买签章" + order.count + "次", true);
            } else if (order.type == ORDER_VIP_CARD) {
                Map<String, Object> card = new HashMap<>();
                card.put("content", find(VIP_CARDS, order.target)[1]);
                card.put("usedCount", 0);
                card.put("allCount", order.count);
                card.put("beginTime", now);
                Calendar end = Calendar.getInstance();
                end.add(Calendar.DAY_OF_MONTH, order.count);
                card.put("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(end.getTime()));
                card.put("outOfDay", order.count);
                account.vipCard = card;
                record(account, now, "购买" + card.get("content"), true);
            } else if (order.type == ORDER_QJ_CODE) {
                server.qrCodes.paid(order.target);
                record(account, now, "发布借款需求", false);
            } else {
                pay.applyOf(order.target).status = APPLY_AUDITING;
                record(account, now, "支付仲裁费用", false);
            }
            return "";
        });

        server.add("/api/arbitrament/applyInfo", r -> {
            JsonObject iou = ownIou(data, r.user(), r.required("iouId", "借条不存在"));
            Map<String, Object> info = new HashMap<>();
            info.put("iouId", text(iou, "iouId"));
            info.put("totalBackMoney", money(iou));
            Apply apply;
            synchronized (pay) {
                apply = pay.applies.get(text(iou, "iouId"));
            }
            if (apply != null) {
                info.put("applyId", apply.applyId);
                info.put("status", apply.status);
                info.put("failReason", apply.failReason);
            }
            return info;
        });

        // Audits at once: an IOU not yet due can't go to arbitration.
        server.add("/api/arbitrament/submitApply", r -> {
            JsonObject iou = ownIou(data, r.user(), r.required("iouId", "借条不存在"));
            Apply apply = new Apply();
            apply.applyId = UUID.randomUUID().toString();
            apply.iouId = text(iou, "iouId");
            apply.backMoney = r.integer("backMoney");
            apply.arbMoney = r.integer("arbMoney");
            apply.rate = r.integer("rate");
            apply.proofCount = r.integer("proofCount");
            int total = money(iou);
            if (apply.arbMoney <= 0 || apply.backMoney < 0 || apply.arbMoney + apply.backMoney > total) {
                throw new StubServer.ApiError("4001", "仲裁金额不能超过未还金额");
            }
            if (apply.rate < 0 || apply.rate > 24) {
                throw new StubServer.ApiError("4002", "年利率不能超过24%");
            }
            if (apply.proofCount <= 0) {
                throw new StubServer.ApiError("4003", "请添加催收证明");
            }
            apply.status = APPLY_WAIT_PAY;
            if (!overdue(text(iou, "scheduleReturnDate"))) {
                apply.status = APPLY_FAILED;
                apply.failReason = "借条尚未到期，暂不能申请仲裁";
            }
            synchronized (pay) {
                Apply old = pay.applies.get(apply.iouId);
                if (old != null && old.status != APPLY_FAILED) {
                    throw new StubServer.ApiError("4004", "该借条已申请仲裁");
                }
                pay.applies.put(apply.iouId, apply);
            }
            Map<String, Object> result = new HashMap<>();
            result.put("applyId", apply.applyId);
            result.put("status", apply.status);
            return result;
        });

        return pay;
    }

    synchronized Apply applyOf(String applyId) throws StubServer.ApiError {
        for (Apply apply : applies.values()) {
            if (apply.applyId.equals(applyId)) {
                return apply;
            }
        }
        throw new StubServer.ApiError("4005", "仲裁申请不存在");
    }

    private static Map<String, Object> orderView(Order order) {
        Map<String, Object> view = new HashMap<>();
        view.put("orderId", order.orderId);
        view.put("moneyList", order.moneyList);
        view.put("totalMoney", yuan(order.money));
        view.put("discount", order.discount > 0 ? "优惠 -" + yuan(order.discount) : "");
        view.put("realTotalMoney", yuan(order.money - order.discount));
        view.put("remark", order.remark);
        view.put("leftSeconds", (order.expireAt - System.currentTimeMillis()) / 1000);
        view.put("payInfo", "order_id=" + order.orderId + "&total_fee=" + (order.money - order.discount));
        return view;
    }

    private static void line(Order order, String name, String content, String warnTip) {
        Map<String, Object> m = new HashMap<>();
        m.put("name", name);
        m.put("content", content);
        m.put("warnTip", warnTip);
        order.moneyList.add(m);
    }

    private static void record(Account account, String time, String type, boolean add) {
        Map<String, Object> m = new HashMap<>();
        m.put("time", time);
        m.put("type", type);
        m.put("add", add);
        account.history.add(m);
    }

    /** The amount (yuan) of the user's coupon of that id, at most the money. */
    private static int couponAmount(ServerData data, ServerData.User user, String couponId, int money) {
        if (couponId == null || couponId.isEmpty()) {
            return 0;
        }
        synchronized (data) {
            List<JsonObject> coupons = ServerData.listOf(data.coupons, user.userId);
            for (JsonObject coupon : coupons) {
                if (couponId.equals(text(coupon, "couponId"))) {
                    return Math.min(money, (int) Math.round(coupon.get("amount").getAsDouble() * 100));
                }
            }
        }
        return 0;
    }

    private static Object[] find(Object[][] packages, String id) throws StubServer.ApiError {
        for (Object[] p : packages) {
            if (p[0].equals(id)) {
                return p;
            }
        }
        throw new StubServer.ApiError("3010", "套餐不存在");
    }

    private static JsonObject ownIou(ServerData data, ServerData.User user, String iouId) throws StubServer.ApiError {
        for (JsonObject iou : data.iousOf(user)) {
            if (iouId.equals(text(iou, "iouId"))) {
                return iou;
            }
        }
        throw new StubServer.ApiError("4006", "借条不存在");
    }

    /** the IOU's amount (yuan) in fen */
    private static int money(JsonObject iou) {
        JsonElement amount = iou.get("amount");
        return amount == null ? 0 : (int) Math.round(amount.getAsDouble() * 100);
    }

    private static boolean overdue(String scheduleReturnDate) {
        try {
            Date due = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(scheduleReturnDate);
            return due.before(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    private static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean luhn(String cardNo) {
        int sum = 0;
        for (int i = 0; i < cardNo.length(); i++) {
            int d = cardNo.charAt(cardNo.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    static String yuan(int fen) {
        return String.format(Locale.CHINA, "¥%d.%02d", fen / 100, fen % 100);
    }
}
