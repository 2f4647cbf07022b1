package server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The stand-in server's signing password and signature endpoints
 * (com.hm.iou.signature.api.SignatureApi calls them). Five wrong passwords in a day lock the check
 * until the next day; a reset after a face check lifts the lock.
 */
class SignatureEndpoints {

    static final int MAX_TRIES = 5;

    /** A signature as SignatureBean reads it. */
    static class Signature {
        String signId;
        int type;
        String text;
        String image;
        boolean defaultSign;
    }

    /** A user's signing password, its wrong tries, face checks and signatures. */
    static class Account {
        String password;
        int failures;
        String failDay;
        /** the ID card digits were checked: the next face photo may be uploaded */
        boolean idChecked;
        final Set<String> faceSns = new HashSet<>();
        final List<Signature> signatures = new ArrayList<>();
    }

    private final Map<String, Account> accounts = new HashMap<>();
    /** Passed face checks (FaceCheckEndpoints) by their number, with the user, name and ID number checked. */
    final Map<String, FaceCheckEndpoints.Card> faceChecks = new HashMap<>();

    static SignatureEndpoints register(final StubServer server) {
        final SignatureEndpoints endpoints = new SignatureEndpoints();
        final Map<String, Account> accounts = endpoints.accounts;

        // The first password takes the number of a face check this user passed, with that check's name and ID number.
        server.add("/api/signature/setSignPsd", request -> {
            ServerData.User user = request.user();
            Account account = account(accounts, user);
            if (account.password != null) {
                throw new StubServer.ApiError("3004", "签约密码已设置");
            }
            String name = request.required("name", "请输入姓名");
            String idCardNum = request.required("idCardNum", "请输入身份证号");
            FaceCheckEndpoints.Card check = endpoints.faceChecks.get(request.required("faceCheckSn", "请先完成人脸识别"));
            String password = password(request);
            if (check == null || !check.userId.equals(user.userId) || !check.name.equals(name) || !check.idCardNum.equals(idCardNum)) {
                throw new StubServer.ApiError("3005", "人脸识别已失效，请重新识别");
            }
            account.password = password;
            user.sex = request.integer("sex");
            Signature system = new Signature();
            system.signId = "S" + UUID.randomUUID();
            system.type = 1;
            system.text = name;
            system.defaultSign = true;
            account.signatures.add(system);
            return user;
        });

        server.add("/api/signature/resetSignPsd", request -> {
            Account account = account(accounts, request.user());
            if (!account.faceSns.remove(request.string("faceCheckSn"))) {
                throw new StubServer.ApiError("3005", "人脸识别已失效，请重新识别");
            }
            account.password = password(request);
            account.failures = 0;
            return "";
        });

        server.add("/api/signature/checkSignPsd", request -> {
            check(account(accounts, request.user()), request.string("password"));
            return "";
        });

        server.add("/api/signature/checkIdCardSuffix", request -> {
            ServerData.User user = request.user();
            Account account = account(accounts, user);
            if (user.idCardNum == null || user.idCardNum.length() < 6) {
                throw new StubServer.ApiError("3007", "请先完成实名认证");
            }
            String suffix = request.required("suffix", "请输入身份证号后六位");
            account.idChecked = user.idCardNum.substring(user.idCardNum.length() - 6).equalsIgnoreCase(suffix);
            if (!account.idChecked) {
                throw new StubServer.ApiError("3003", "身份证号后六位错误");
            }
            return "";
        });

        // No face matching here: a non-empty photo, sent after the ID card digits were checked, passes.
        server.add("/api/signature/uploadFacePhoto", request -> {
            Account account = account(accounts, request.user());
            if (!account.idChecked) {
                throw new StubServer.ApiError("3003", "请先输入身份证号后六位");
            }
            if (Base64.getDecoder().decode(request.required("image", "请上传人脸照片")).length == 0) {
                throw new StubServer.ApiError("400", "请上传人脸照片");
            }
            account.idChecked = false;
            String sn = "FC" + UUID.randomUUID();
            account.faceSns.add(sn);
            return sn;
        });

        server.add("/api/signature/list", request -> account(accounts, request.user()).signatures);

        server.add("/api/signature/setDefault", request -> {
            Account account = account(accounts, request.user());
            String signId = request.required("signId", "请选择签名");
            Signature chosen = null;
            for (Signature signature : account.signatures) {
                if (signature.signId.equals(signId)) {
                    chosen = signature;
                }
            }
            if (chosen == null) {
                throw new StubServer.ApiError("3008", "签名不存在");
            }
            for (Signature signature : account.signatures) {
                signature.defaultSign = signature == chosen;
            }
            return signId;
        });
        return endpoints;
    }

    /** Whether the user has set a signing password. */
    boolean hasPassword(ServerData.User user) {
        return account(accounts, user).password != null;
    }

    /**
     * Signing takes one of the user's signatures (its id, or a receipt's image number: the MD5 of
     * its id) and the user's signing password, checked as checkSignPsd checks it.
     */
    void checkSigning(ServerData.User user, String signId, String password) throws StubServer.ApiError {
        Account account = account(accounts, user);
        for (Signature signature : account.signatures) {
            if (signature.signId.equals(signId) || md5(signature.signId).equals(signId)) {
                check(account, password);
                return;
            }
        }
        throw new StubServer.ApiError("3008", "签名不存在");
    }

    /** The password's check: five wrong ones in a day lock it until the next day. */
    private static void check(Account account, String password) throws StubServer.ApiError {
        if (account.password == null) {
            throw new StubServer.ApiError("3006", "请先设置签约密码");
        }
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        if (!today.equals(account.failDay)) {
            account.failures = 0;
            account.failDay = today;
        }
        if (account.failures >= MAX_TRIES) {
            throw new StubServer.ApiError("3002", "签约密码已被锁定");
        }
        if (!account.password.equals(password)) {
            account.failures++;
            if (account.failures >= MAX_TRIES) {
                throw new StubServer.ApiError("3002", "签约密码已被锁定");
            }
            throw new StubServer.ApiError("3001", "签约密码错误，还可输入" + (MAX_TRIES - account.failures) + "次");
        }
        account.failures = 0;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Account account(Map<String, Account> accounts, ServerData.User user) {
        Account account = accounts.get(user.userId);
        if (account == null) {
            account = new Account();
            accounts.put(user.userId, account);
        }
        return account;
    }

    /** A signing password is six digits. */
    private static String password(StubServer.Request request) throws StubServer.ApiError {
        String password = request.string("password");
        if (!password.matches("\\d{6}")) {
            throw new StubServer.ApiError("3009", "签约密码须为6位数字");
        }
        return password;
    }
}
