package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
        transient String password;
        /** the WeChat sign-in bound to the user */
        transient String wxCode;
    }

    final Map<String, User> usersByMobile = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    /** Each user's IOUs (IouData fields), by userId. */
    private final Map<String, List<JsonObject>> ious = new HashMap<>();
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
        return user;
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

    List<JsonObject> draftsOf(User user) {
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
