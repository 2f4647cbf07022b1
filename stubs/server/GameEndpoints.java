package server;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The stand-in game server (com.hm.iou.game.api.GameApi calls it). A game is kept per mobile and
 * found by its session (jwd). Prices follow the day from each game's own random seed; each answer
 * is worked out from the request and the game's state.
 */
class GameEndpoints {

    static final int DAYS = 30;
    static final int LOAN_DAYS = 7;
    static final String[] VILLAGES = {"北京", "上海", "广州", "深圳", "杭州", "成都"};

    /** id, name, min, max, channel. */
    static final Object[][] GOODS = {
            {"g1", "二手手机", 100, 400, "MARK"}, {"g2", "山寨手表", 50, 300, "MARK"},
            {"g3", "名牌包包", 800, 2000, "MARK"}, {"g4", "进口奶粉", 200, 600, "MARK"},
            {"g5", "笔记本电脑", 2000, 5000, "MARK"}, {"g6", "茶叶", 300, 900, "MARK"},
            {"b1", "走私香烟", 100, 500, "BLACK"}, {"b2", "假冒名酒", 500, 1500, "BLACK"}};
    /** id, name, company, base price. */
    static final Object[][] STOCKS = {
            {"s1", "金龙科技", "金龙科技股份有限公司", 20.0}, {"s2", "长江能源", "长江能源集团", 8.0},
            {"s3", "东方医药", "东方医药股份有限公司", 35.0}, {"s4", "南山银行", "南山银行股份有限公司", 12.0}};
    /** id, name, base price, credit needed. */
    static final Object[][] HOUSES = {
            {"h1", "一居室", 300000, 60}, {"h2", "两居室", 800000, 70}, {"h3", "别墅", 3000000, 85}};
    static final String[][] BANKS = {{"k1", "招财银行"}, {"k2", "聚宝银行"}, {"k3", "富民银行"}};
    /** id, description, cost of a date, intimacy a date brings, intimacy to marry. */
    static final Object[][] PEOPLE = {
            {"p1", "咖啡店的店员", 1000, 10, 100}, {"p2", "图书馆偶遇的TA", 3000, 20, 100}, {"p3", "健身房的教练", 8000, 35, 100}};

    static class Holding {
        long count;
        long cost;
    }

    static class Receipt {
        String no;
        String bankId;
        int amount;
        int startDay;
        boolean repaid;
    }

    static class Game {
        String mobile;
        String sex;
        String jwd;
        int status = 1;
        long seed;
        int day = 1;
        long cash = 20000;
        int health = 100;
        int credit = 80;
        int capacity = 100;
        int sharedDay;
        boolean bankStreetOpened;
        String married;
        final Map<String, Holding> bag = new LinkedHashMap<>();
        final Map<String, Holding> stocks = new HashMap<>();
        final Map<String, Holding> houses = new HashMap<>();
        final Map<String, Integer> quota = new HashMap<>();
        final Map<String, Integer> blackSold = new HashMap<>();
        final Map<String, Integer> intimacy = new HashMap<>();
        final List<Receipt> receipts = new ArrayList<>();
    }

    private final Map<String, Game> games = new HashMap<>();
    private final Random seeds = new Random();

    static void register(StubServer server) {
        new GameEndpoints().add(server);
    }

    private void add(StubServer server) {
        server.add("/api/game/status", r -> {
            Game game = games.get(r.required("mobile", "缺少手机号"));
            return game == null ? 0 : game.status;
        });
        server.add("/api/game/login", r -> {
            Game game = games.get(r.required("mobile", "缺少手机号"));
            if (game == null || game.status != 1) {
                throw new StubServer.ApiError("400", "没有进行中的游戏");
            }
            game.jwd = UUID.randomUUID().toString();
            return game.jwd;
        });
        server.add("/api/game/start", r -> {
            Game game = new Game();
            game.mobile = r.required("mobile", "缺少手机号");
            game.sex = r.required("sex", "请选择性别");
            game.seed = seeds.nextLong();
            game.jwd = UUID.randomUUID().toString();
            for (String[] bank : BANKS) {
                game.quota.put(bank[0], -1);
            }
            games.put(game.mobile, game);
            return game.jwd;
        });
        server.add("/api/game/home", r -> home(game(r), false));
        server.add("/api/game/next", r -> nextDay(game(r)));
        server.add("/api/game/share", r -> {
            Game game = game(r);
            if (game.sharedDay == game.day) {
                throw new StubServer.ApiError("400", "今天已经领取过分享奖励");
            }
            game.sharedDay = game.day;
            game.cash += 5000;
            return top(game);
        });
        server.add("/api/game/market", r -> market(game(r)));
        server.add("/api/game/goods/buy", r -> buyGoods(game(r), r));
        server.add("/api/game/goods/sell", r -> sellGoods(game(r), r));
        server.add("/api/game/knapsack/expand", r -> {
            Game game = game(r);
            int count = r.integer("count");
            if (count < 1 || game.capacity + count > 1000) {
                throw new StubServer.ApiError("400", "背包最多扩充到1000格");
            }
            pay(game, 5000L * count);
            game.capacity += count;
            return trade(game);
        });
        server.add("/api/game/stocks", r -> stocks(game(r)));
        server.add("/api/game/stock/trade", r -> {
            Game game = game(r);
            Object[] stock = find(STOCKS, r.string("id"));
            long price = Math.round(stockPrice(game, stock, game.day) * 100);
            tradeHolding(game, game.stocks, (String) stock[0], r.integer("count"), price, "股票");
            return trade(game);
        });
        server.add("/api/game/houses", r -> houses(game(r)));
        server.add("/api/game/house/trade", r -> {
            Game game = game(r);
            Object[] house = find(HOUSES, r.string("id"));
            int count = r.integer("count");
            if (count > 0 && game.credit < (int) house[3]) {
                throw new StubServer.ApiError("400", "信用达到" + house[3] + "分才可以购买");
            }
            tradeHolding(game, game.houses, (String) house[0], count, housePrice(game, house, game.day) * 100L, "房产");
            return trade(game);
        });
        server.add("/api/game/hospital", r -> {
            Game game = game(r);
            if (game.health >= 100) {
                throw new StubServer.ApiError("400", "健康值已满，无法治疗");
            }
            pay(game, (100 - game.health) * 500L);
            game.health = 100;
            return trade(game);
        });
        server.add("/api/game/bankstreet", r -> {
            Game game = game(r);
            if (game.bankStreetOpened) {
                return null;
            }
            game.bankStreetOpened = true;
            return String.valueOf(BANKS.length);
        });
        server.add("/api/game/banks", r -> banks(game(r)));
        server.add("/api/game/bank/quota", r -> {
            Game game = game(r);
            String bankId = (String) find(BANKS, r.string("bankId"))[0];
            if (game.quota.get(bankId) == -1) {
                game.quota.put(bankId, game.credit >= 80 ? 5 : game.credit >= 60 ? 2 : 0);
            }
            return game.quota.get(bankId);
        });
        server.add("/api/game/receipt/create", r -> createReceipt(game(r), r.required("bankName", "请选择银行")));
        server.add("/api/game/receipts", r -> receipts(game(r)));
        server.add("/api/game/receipt/repay", r -> repay(game(r), r.required("no", "请选择借条")));
        server.add("/api/game/appointments", r -> people(game(r)));
        server.add("/api/game/appointment", r -> appoint(game(r), r.string("id"), "true".equals(r.string("marry"))));
    }

    private Game game(StubServer.Request r) throws StubServer.ApiError {
        String jwd = r.required("jwd", "请先进入游戏");
        for (Game game : games.values()) {
            if (jwd.equals(game.jwd)) {
                if (game.status != 1) {
                    throw new StubServer.ApiError("400", "游戏已结束");
                }
                return game;
            }
        }
        throw new StubServer.ApiError("401", "请先进入游戏");
    }

    private static Object[] find(Object[][] table, String id) throws StubServer.ApiError {
        for (Object[] row : table) {
            if (row[0].equals(id)) {
                return row;
            }
        }
        throw new StubServer.ApiError("400", "没有该项: " + id);
    }

    private static void pay(Game game, long amount) throws StubServer.ApiError {
        if (game.cash < amount) {
            throw new StubServer.ApiError("400", "金币不足");
        }
        game.cash -= amount;
    }

    // ---- prices: fixed for a game and a day ----

    private static double rand(Game game, String key, int day) {
        return new java.util.SplittableRandom(game.seed * 31 + key.hashCode() * 1009L + day).nextDouble();
    }

    static int goodsPrice(Game game, Object[] goods, int day) {
        int min = (int) goods[2];
        int max = (int) goods[3];
        return min + (int) (rand(game, (String) goods[0], day) * (max - min + 1));
    }

    static double stockPrice(Game game, Object[] stock, int day) {
        return Math.round((double) stock[3] * (0.6 + 0.8 * rand(game, (String) stock[0], day)) * 100) / 100.0;
    }

    static int housePrice(Game game, Object[] house, int day) {
        return (int) ((int) house[2] * (0.9 + 0.01 * day + 0.1 * rand(game, (String) house[0], day)));
    }

    // ---- the day ----

    private Map<String, Object> top(Game game) {
        Map<String, Object> top = new HashMap<>();
        top.put("village", VILLAGES[game.day % VILLAGES.length]);
        top.put("day", String.format("201903%02d", game.day));
        top.put("cash", game.cash);
        top.put("assets", assets(game));
        top.put("health", game.health);
        top.put("credit", game.credit);
        return top;
    }

    private Map<String, Object> trade(Game game) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("topData", top(game));
        return answer;
    }

    /** Cash, goods at today's market price, shares, houses, less what is owed. */
    long assets(Game game) {
        long total = game.cash;
        for (Object[] goods : GOODS) {
            Holding h = game.bag.get(goods[0]);
            total += h == null ? 0 : h.count * goodsPrice(game, goods, game.day);
        }
        for (Object[] stock : STOCKS) {
            Holding h = game.stocks.get(stock[0]);
            total += h == null ? 0 : Math.round(h.count * stockPrice(game, stock, game.day));
        }
        for (Object[] house : HOUSES) {
            Holding h = game.houses.get(house[0]);
            total += h == null ? 0 : h.count * housePrice(game, house, game.day);
        }
        for (Receipt receipt : game.receipts) {
            total -= receipt.repaid ? 0 : receipt.amount * 10000L + interest(game, receipt);
        }
        return total;
    }

    private Map<String, Object> home(Game game, boolean over) {
        Map<String, Object> home = new HashMap<>();
        String village = VILLAGES[game.day % VILLAGES.length];
        List<String> travel = new ArrayList<>();
        travel.add("第" + game.day + "天，你来到了" + village + "。");
        Object[] best = GOODS[0];
        for (Object[] goods : GOODS) {
            if (goodsPrice(game, goods, game.day) * 100 / (int) goods[3] > goodsPrice(game, best, game.day) * 100 / (int) best[3]) {
                best = goods;
            }
        }
        travel.add("听说今天" + best[1] + "的价格很高，卖出的好时机。");
        if (game.health < 60) {
            travel.add("你感觉身体不太舒服，记得去医院看看。");
        }
        home.put("travel", travel);
        List<String> pop = new ArrayList<>();
        pop.add("我在" + village + "闯荡的第" + game.day + "天，总资产" + assets(game) + "金币，快来一起玩吧！");
        home.put("popWindow", pop);
        home.put("topData", top(game));
        home.put("over", over);
        return home;
    }

    private Map<String, Object> nextDay(Game game) {
        game.day++;
        game.health = Math.max(0, game.health - 1 - (int) (rand(game, "health", game.day) * 3));
        game.blackSold.clear();
        if (game.day > DAYS || game.health == 0) {
            return gameOver(game);
        }
        return home(game, false);
    }

    private Map<String, Object> gameOver(Game game) {
        game.day = Math.min(game.day, DAYS);
        game.status = 2;
        Map<String, Object> home = home(game, true);
        home.put("title", game.health == 0 ? "身体垮了" : "闯荡结束");
        home.put("msg", game.health == 0 ? "健康值耗尽，你在第" + game.day + "天结束了闯荡。" : "你在" + DAYS + "天里闯荡了" + VILLAGES.length + "座城市。");
        home.put("total", "总资产：" + new DecimalFormat("#,###").format(assets(game)));
        return home;
    }

    // ---- market ----

    private Map<String, Object> market(Game game) {
        List<Map<String, Object>> mark = new ArrayList<>();
        List<Map<String, Object>> black = new ArrayList<>();
        for (Object[] goods : GOODS) {
            Map<String, Object> bean = new HashMap<>();
            bean.put("goodsId", goods[0]);
            bean.put("code", goods[0]);
            bean.put("name", goods[1]);
            bean.put("price", goodsPrice(game, goods, game.day));
            bean.put("min", goods[2]);
            bean.put("max", goods[3]);
            bean.put("channel", goods[4]);
            if ("BLACK".equals(goods[4])) {
                bean.put("remainCount", blackRemain(game, goods));
                black.add(bean);
            } else {
                bean.put("description", goods[1] + "，参考价" + goods[2] + "-" + goods[3]);
                mark.add(bean);
            }
        }
        List<Map<String, Object>> bag = new ArrayList<>();
        int used = 0;
        for (Map.Entry<String, Holding> entry : game.bag.entrySet()) {
            Object[] goods = findGoods(entry.getKey());
            Map<String, Object> item = new HashMap<>();
            item.put("goodsId", goods[0]);
            item.put("code", goods[0]);
            item.put("name", goods[1]);
            item.put("count", entry.getValue().count);
            item.put("price", entry.getValue().cost / entry.getValue().count);
            bag.add(item);
            used += entry.getValue().count;
        }
        Map<String, Object> knapsack = new HashMap<>();
        knapsack.put("capacity", game.capacity);
        knapsack.put("used", used);
        knapsack.put("goods", bag);
        Map<String, Object> shop = new HashMap<>();
        shop.put("market", mark);
        shop.put("black", black);
        shop.put("knapsack", knapsack);
        return shop;
    }

    private static Object[] findGoods(String id) {
        for (Object[] goods : GOODS) {
            if (goods[0].equals(id)) {
                return goods;
            }
        }
        return null;
    }

    private static int blackRemain(Game game, Object[] goods) {
        return 20 - game.blackSold.getOrDefault((String) goods[0], 0);
    }

    private Object[] goodsOf(StubServer.Request r) throws StubServer.ApiError {
        Object[] goods = findGoods(r.string("goodsId"));
        if (goods == null || !goods[4].equals(r.string("channel"))) {
            throw new StubServer.ApiError("400", "该市场没有这种商品");
        }
        return goods;
    }

    private Map<String, Object> buyGoods(Game game, StubServer.Request r) throws StubServer.ApiError {
        Object[] goods = goodsOf(r);
        int count = r.integer("count");
        int used = 0;
        for (Holding h : game.bag.values()) {
            used += h.count;
        }
        if (count < 1) {
            throw new StubServer.ApiError("400", "请输入购买数量");
        }
        if (used + count > game.capacity) {
            throw new StubServer.ApiError("400", "背包空间不足");
        }
        boolean black = "BLACK".equals(goods[4]);
        if (black && count > blackRemain(game, goods)) {
            throw new StubServer.ApiError("400", "库存不足");
        }
        long cost = (long) goodsPrice(game, goods, game.day) * count;
        pay(game, cost);
        Holding h = game.bag.computeIfAbsent((String) goods[0], k -> new Holding());
        h.count += count;
        h.cost += cost;
        Map<String, Object> answer = trade(game);
        if (black) {
            game.blackSold.merge((String) goods[0], count, Integer::sum);
            // One black-market deal in five is caught: credit -10; under 60, five days of labour.
            if (rand(game, "police" + game.blackSold.get(goods[0]), game.day) < 0.2) {
                game.credit = Math.max(0, game.credit - 10);
                answer.put("arrested", true);
                answer.put("creditReduction", 10);
                answer.put("credit", game.credit);
                if (game.credit < 60) {
                    game.day = Math.min(DAYS, game.day + 5);
                    game.credit = 60;
                }
                answer.put("topData", top(game));
            }
        }
        return answer;
    }

    private Map<String, Object> sellGoods(Game game, StubServer.Request r) throws StubServer.ApiError {
        Object[] goods = goodsOf(r);
        int count = r.integer("count");
        Holding h = game.bag.get(goods[0]);
        if (count < 1 || h == null || h.count < count) {
            throw new StubServer.ApiError("400", "背包里没有这么多" + goods[1]);
        }
        game.cash += (long) goodsPrice(game, goods, game.day) * count;
        h.cost -= h.cost * count / h.count;
        h.count -= count;
        if (h.count == 0) {
            game.bag.remove(goods[0]);
        }
        return trade(game);
    }

    /** Buys count (sells -count) at price (in cents); the holding keeps its total cost in cents. */
    private static void tradeHolding(Game game, Map<String, Holding> holdings, String id, int count, long price,
                                     String what) throws StubServer.ApiError {
        Holding h = holdings.computeIfAbsent(id, k -> new Holding());
        if (count > 0) {
            long cost = (price * count + 99) / 100;
            pay(game, cost);
            h.count += count;
            h.cost += cost * 100;
        } else if (count < 0 && h.count >= -count) {
            game.cash += price * -count / 100;
            h.cost -= h.cost * -count / h.count;
            h.count += count;
        } else {
            throw new StubServer.ApiError("400", count == 0 ? "请输入数量" : "持有的" + what + "不足");
        }
    }

    private List<Map<String, Object>> stocks(Game game) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] stock : STOCKS) {
            double price = stockPrice(game, stock, game.day);
            double before = game.day > 1 ? stockPrice(game, stock, game.day - 1) : price;
            double sum = 0;
            for (int d = 1; d <= game.day; d++) {
                sum += stockPrice(game, stock, d);
            }
            Holding h = game.stocks.get(stock[0]);
            Map<String, Object> item = new HashMap<>();
            item.put("id", stock[0]);
            item.put("name", stock[1]);
            item.put("companyName", stock[2]);
            item.put("currentPrice", price);
            item.put("averagePrice", Math.round(sum / game.day * 100) / 100.0);
            item.put("holdNum", h == null ? 0 : h.count);
            item.put("costPrice", h == null || h.count == 0 ? 0 : h.cost / 100.0 / h.count);
            item.put("liftType", price > before ? "RISE" : price < before ? "REDUCE" : "FLAT");
            list.add(item);
        }
        return list;
    }

    private List<Map<String, Object>> houses(Game game) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] house : HOUSES) {
            int price = housePrice(game, house, game.day);
            Holding h = game.houses.get(house[0]);
            long held = h == null ? 0 : h.count;
            Map<String, Object> item = new HashMap<>();
            item.put("id", house[0]);
            item.put("code", house[0]);
            item.put("desc", house[1]);
            item.put("amount", price);
            item.put("costPrice", held == 0 ? 0 : h.cost / 100 / held);
            item.put("holdCount", held);
            item.put("requiredCredit", house[3]);
            item.put("canBuy", game.credit >= (int) house[3] && game.cash >= price);
            item.put("canSell", held > 0);
            list.add(item);
        }
        return list;
    }

    // ---- bank street ----

    private static int interest(Game game, Receipt receipt) {
        int days = Math.max(1, game.day - receipt.startDay);
        return receipt.amount * 10 * days;
    }

    private static Receipt unpaid(Game game, String bankId) {
        for (Receipt receipt : game.receipts) {
            if (!receipt.repaid && receipt.bankId.equals(bankId)) {
                return receipt;
            }
        }
        return null;
    }

    private List<Map<String, Object>> banks(Game game) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] bank : BANKS) {
            Map<String, Object> item = new HashMap<>();
            item.put("bankId", bank[0]);
            item.put("bankName", bank[1]);
            item.put("quota", game.quota.get(bank[0]));
            item.put("borrowing", unpaid(game, bank[0]) != null);
            list.add(item);
        }
        return list;
    }

    private Map<String, Object> createReceipt(Game game, String bankName) throws StubServer.ApiError {
        String[] bank = null;
        for (String[] b : BANKS) {
            if (b[1].equals(bankName)) {
                bank = b;
            }
        }
        if (bank == null) {
            throw new StubServer.ApiError("400", "没有这家银行");
        }
        int quota = game.quota.get(bank[0]);
        if (quota <= 0) {
            throw new StubServer.ApiError("400", "很抱歉，您暂时没有额度！");
        }
        if (unpaid(game, bank[0]) != null) {
            throw new StubServer.ApiError("400", "您在该银行还有未还的借款");
        }
        Receipt receipt = new Receipt();
        receipt.no = "JT" + game.day + bank[0] + game.receipts.size();
        receipt.bankId = bank[0];
        receipt.amount = quota;
        receipt.startDay = game.day;
        game.receipts.add(receipt);
        game.cash += quota * 10000L;
        return trade(game);
    }

    private List<Map<String, Object>> receipts(Game game) throws StubServer.ApiError {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Receipt receipt : game.receipts) {
            Map<String, Object> item = new HashMap<>();
            item.put("no", receipt.no);
            item.put("amount", receipt.amount);
            item.put("interest", receipt.repaid ? 0 : interest(game, receipt));
            item.put("status", receipt.repaid ? "HAVE_BACK_MONEY" : "BORROWING");
            item.put("startDate", String.format("03月%02d日", receipt.startDay));
            int end = receipt.startDay + LOAN_DAYS;
            item.put("endDate", end <= 31 ? String.format("03月%02d日", end) : String.format("04月%02d日", end - 31));
            item.put("lenderName", find(BANKS, receipt.bankId)[1]);
            item.put("borrowerName", "玩家" + game.mobile.substring(Math.max(0, game.mobile.length() - 4)));
            item.put("remark", "资金周转");
            list.add(item);
        }
        return list;
    }

    /** On time: credit +5 and the bank's limit +1; late: the limit -1. */
    private Map<String, Object> repay(Game game, String no) throws StubServer.ApiError {
        Receipt receipt = null;
        for (Receipt r : game.receipts) {
            if (r.no.equals(no) && !r.repaid) {
                receipt = r;
            }
        }
        if (receipt == null) {
            throw new StubServer.ApiError("400", "没有待还的借条");
        }
        pay(game, receipt.amount * 10000L + interest(game, receipt));
        receipt.repaid = true;
        boolean onTime = game.day - receipt.startDay <= LOAN_DAYS;
        Map<String, Object> answer = trade(game);
        if (onTime) {
            game.credit = Math.min(100, game.credit + 5);
            game.quota.put(receipt.bankId, game.quota.get(receipt.bankId) + 1);
            answer.put("topData", top(game));
        } else {
            game.quota.put(receipt.bankId, Math.max(0, game.quota.get(receipt.bankId) - 1));
        }
        answer.put("creditImproved", onTime);
        answer.put("moneyLimitImproved", onTime);
        answer.put("moneyLimitReduced", !onTime);
        return answer;
    }

    // ---- dating ----

    private List<Map<String, Object>> people(Game game) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] person : PEOPLE) {
            int intimacy = game.intimacy.getOrDefault((String) person[0], 0);
            Map<String, Object> item = new HashMap<>();
            item.put("id", person[0]);
            item.put("code", person[0]);
            item.put("desc", person[1]);
            item.put("cost", person[2]);
            item.put("intimacy", intimacy);
            item.put("needIntimacy", person[4]);
            item.put("appointmentEnabled", game.cash >= (int) person[2]);
            item.put("partnerEnabled", game.married == null && intimacy >= (int) person[4]);
            item.put("married", person[0].equals(game.married));
            list.add(item);
        }
        return list;
    }

    private Map<String, Object> appoint(Game game, String id, boolean marry) throws StubServer.ApiError {
        Object[] person = find(PEOPLE, id);
        int intimacy = game.intimacy.getOrDefault(id, 0);
        if (marry) {
            if (game.married != null || intimacy < (int) person[4]) {
                throw new StubServer.ApiError("400", "亲密度达到" + person[4] + "才可以结婚");
            }
            game.married = id;
        } else {
            pay(game, (int) person[2]);
            game.intimacy.put(id, intimacy + (int) person[3]);
        }
        return trade(game);
    }
}
