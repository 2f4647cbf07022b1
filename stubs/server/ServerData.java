package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The stand-in server's data, kept in memory for as long as it runs: users, their sign-in tokens,
 * the check codes it has made (printed to its log, never sent), and each part's records.
 */
public class ServerData {

    /** A user as the app's UserInfo reads it; the password stays on the server. */
    public static class User {
        String userId;
        String showId;
        String token;
        String mobile;
        String nickName;
        String name;
        String idCardNum;
        String avatarUrl;
        String mailAddr;
        int type;
        int sex;
        List<String> tags;
        String alipay;
        String city;
        /** time of the last sign-in, yyyy-MM-dd HH:mm:ss */
        String loginTime;
        String mailBindTime;
        /** real-name authentication: ID validity, time, whether a handwritten signature is kept */
        String idCardValidTime;
        String authTime;
        boolean handSignature;
        BankCard bankCard;
        List<String> noAgreeReasons;
        transient String password;
        /** the WeChat sign-in bound to the user */
        transient String wxCode;
    }

    /** A bound bank card, as UserBankCardInfoActivity shows it. */
    public static class BankCard {
        String cardNo;
        String bankName;
        String cardType;
        String bindMobile;
        String bindTime;
    }

    final Map<String, User> usersByMobile = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    /** Each user's IOUs (IouData fields), by userId. */
    private final Map<String, List<JsonObject>> ious = new HashMap<>();
    /** Each user's coupons, income records and cloud files (JSON objects), by userId. */
    public final Map<String, List<JsonObject>> coupons = new HashMap<>();
    public final Map<String, List<JsonObject>> incomes = new HashMap<>();
    public final Map<String, List<JsonObject>> files = new HashMap<>();
    private final Random random = new Random();
    private int nextUserId = 10001;

    public User addUser(String mobile, String password) {
        User user = new User();
        user.userId = String.valueOf(nextUserId++);
        user.showId = user.userId;
        user.mobile = mobile;
        user.nickName = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        user.password = password;
        usersByMobile.put(mobile, user);
        return user;
    }

    /** Hands out a new token for the user, which later requests carry. */
    public User signIn(User user) {
        usersByToken.remove(user.token);
        user.token = UUID.randomUUID().toString();
        usersByToken.put(user.token, user);
        user.loginTime = now();
        return user;
    }

    /** Ends the user's sign-in: its token no longer works. */
    void signOut(User user) {
        usersByToken.remove(user.token);
        user.token = null;
    }

    /** Deletes the user with its records. */
    void removeUser(User user) {
        signOut(user);
        usersByMobile.remove(user.mobile);
        ious.remove(user.userId);
        coupons.remove(user.userId);
        incomes.remove(user.userId);
        files.remove(user.userId);
    }

    /** Binds a bank card to the user, the user's mobile being its bank mobile unless given. */
    public synchronized void bindBankCard(User user, String cardNo, String bankName, String cardType, String bindMobile) {
        BankCard card = new BankCard();
        card.cardNo = cardNo;
        card.bankName = bankName;
        card.cardType = cardType;
        card.bindMobile = bindMobile == null ? user.mobile : bindMobile;
        card.bindTime = now();
        user.bankCard = card;
    }

    /** Records the user's real-name authentication. */
    public synchronized void authenticate(User user, String name, String idCardNum, String idCardValidTime, boolean handSignature) {
        user.name = name;
        user.idCardNum = idCardNum;
        user.idCardValidTime = idCardValidTime;
        user.handSignature = handSignature;
        user.authTime = now();
    }

    /** Adds a record (coupon, income or cloud file) to one of the user's lists. */
    public synchronized void addRecord(Map<String, List<JsonObject>> records, User user, JsonObject record) {
        listOf(records, user.userId).add(record);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    User userOfToken(String token) {
        return token == null ? null : usersByToken.get(token);
    }

    /** Makes a six-digit code for the purpose and address, keeps it and prints it to the log. */
    public String makeCode(int purpose, String to) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + to, code);
        System.out.println("stub server: check code " + code + " for " + to + " (purpose " + purpose + ")");
        return code;
    }

    /** The code last made for the purpose and address, or null. */
    public String codeFor(int purpose, String to) {
        return codes.get(purpose + ":" + to);
    }

    /** Checks and uses up a code; refuses a wrong or missing one. */
    public void useCode(int purpose, String to, String code) throws StubServer.ApiError {
        if (code == null || !code.equals(codes.get(purpose + ":" + to))) {
            throw new StubServer.ApiError("1001", "验证码错误");
        }
        codes.remove(purpose + ":" + to);
    }

    /** Gives the user an IOU: an object with IouData's fields (iouId, iouKind, amount ...). */
    public synchronized void addIou(User user, JsonObject iou) {
        listOf(ious, user.userId).add(iou);
    }

    List<JsonObject> iousOf(User user) {
        return listOf(ious, user.userId);
    }

    /** Each user's drafts (DraftItem fields: draftId, itemType 1/2/3, status, texts), by userId. */
    private final Map<String, List<JsonObject>> drafts = new HashMap<>();

    public synchronized void addDraft(User user, JsonObject draft) {
        listOf(drafts, user.userId).add(draft);
    }

    public List<JsonObject> draftsOf(User user) {
        return listOf(drafts, user.userId);
    }

    static <T> List<T> listOf(Map<String, List<T>> lists, String key) {
        List<T> list = lists.get(key);
        if (list == null) {
            list = new ArrayList<>();
            lists.put(key, list);
        }
        return list;
    }
}
