package server;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's profile and account endpoints (com.hm.iou.userinfo.api.PersonApi calls them).
 */
class UserInfoEndpoints {

    /** sendCheckCode purpose of a code to a new mobile (LoginEndpoints sends it) */
    static final int CODE_CHANGE_MOBILE = 5;
    /** cloud space each user has, in bytes */
    static final long CLOUD_SPACE = 100L * 1024 * 1024;
    /** income record types */
    static final int INCOME_MAIN = 1;
    static final int INCOME_SECOND = 2;

    static void register(final StubServer server) {
        final ServerData data = server.data;

        server.add("/api/person/getProfile", request -> {
            ServerData.User user = request.user();
            Map<String, Object> profile = new HashMap<>();
            profile.put("nickName", user.nickName);
            profile.put("avatarUrl", user.avatarUrl);
            profile.put("sex", user.sex);
            profile.put("alipay", user.alipay);
            profile.put("mobile", user.mobile);
            profile.put("weixinBound", user.wxCode != null);
            profile.put("city", user.city);
            profile.put("loginTime", user.loginTime);
            double[] income = income(data.incomes.get(user.userId));
            profile.put("income", income[0] + income[1]);
            return profile;
        });

        server.add("/api/person/updateAvatar", request -> {
            request.user().avatarUrl = request.required("avatarUrl", "请选择头像");
            return "";
        });

        server.add("/api/person/updateNicknameAndSex", request -> {
            ServerData.User user = request.user();
            String nickName = request.required("nickName", "请输入昵称");
            int sex = request.integer("sex");
            if (sex != 0 && sex != 1 && sex != 2) {
                throw new StubServer.ApiError("400", "性别不正确");
            }
            user.nickName = nickName;
            user.sex = sex;
            return "";
        });

        server.add("/api/person/updateAlipay", request -> {
            request.user().alipay = request.required("alipay", "请输入支付宝账号");
            return "";
        });

        server.add("/api/person/updateCity", request -> {
            request.user().city = request.required("city", "请选择城市");
            return "";
        });

        // account, when given, must be the user's mobile or email.
        server.add("/api/person/verifyPassword", request -> {
            ServerData.User user = request.user();
            String account = request.string("account");
            if (!account.isEmpty() && !account.equals(user.mobile) && !account.equals(user.mailAddr)) {
                throw new StubServer.ApiError("2001", "账号与当前登录账号不一致");
            }
            checkPassword(user, request.string("password"));
            return "";
        });

        server.add("/api/person/changeMobile", request -> {
            ServerData.User user = request.user();
            String mobile = request.required("mobile", "请输入手机号");
            data.useCode(CODE_CHANGE_MOBILE, mobile, request.string("checkCode"));
            if (data.usersByMobile.containsKey(mobile)) {
                throw new StubServer.ApiError("2002", "该手机号已注册");
            }
            data.usersByMobile.remove(user.mobile);
            user.mobile = mobile;
            data.usersByMobile.put(mobile, user);
            return "";
        });

        server.add("/api/person/modifyPassword", request -> {
            ServerData.User user = request.user();
            checkPassword(user, request.string("oldPassword"));
            user.password = request.required("newPassword", "请输入新密码");
            return "";
        });

        server.add("/api/person/unbindWeixin", request -> {
            ServerData.User user = request.user();
            checkPassword(user, request.string("password"));
            if (user.wxCode == null) {
                throw new StubServer.ApiError("2003", "未绑定微信");
            }
            user.wxCode = null;
            return "";
        });

        server.add("/api/person/closeAccount", request -> {
            ServerData.User user = request.user();
            if (!request.string("mobile").equals(user.mobile)) {
                throw new StubServer.ApiError("2001", "手机号与当前登录账号不一致");
            }
            checkPassword(user, request.string("password"));
            data.removeUser(user);
            return "";
        });

        server.add("/api/person/logout", request -> {
            data.signOut(request.user());
            return "";
        });

        server.add("/api/person/noAgreeReason", request -> {
            String reasons = request.required("reasons", "请选择原因");
            request.user().noAgreeReasons = new ArrayList<>(Arrays.asList(reasons.split(",")));
            return "";
        });

        // Ends the service: the user's account and records are deleted.
        server.add("/api/person/terminateService", request -> {
            data.removeUser(request.user());
            return "";
        });

        server.add("/api/person/getAuthenticationInfo", request -> {
            ServerData.User user = request.user();
            if (user.name == null || user.idCardNum == null) {
                throw new StubServer.ApiError("2004", "您还未实名认证");
            }
            Map<String, Object> info = new HashMap<>();
            info.put("name", user.name);
            info.put("idCardNum", mask(user.idCardNum, 4, 4));
            info.put("idCardValidTime", user.idCardValidTime);
            info.put("idCardPhoto", user.idCardValidTime != null);
            info.put("adult", isAdult(user.idCardNum, new Date()));
            info.put("handSignature", user.handSignature);
            info.put("authTime", user.authTime);
            return info;
        });

        server.add("/api/person/getBankCardInfo", request -> {
            ServerData.User user = request.user();
            ServerData.BankCard card = user.bankCard;
            if (card == null) {
                throw new StubServer.ApiError("2005", "您还未绑定银行卡");
            }
            Map<String, Object> info = new HashMap<>();
            info.put("cardNo", mask(card.cardNo, 0, 4));
            info.put("bankName", card.bankName);
            info.put("cardType", card.cardType);
            info.put("holder", user.name);
            info.put("bindMobile", mask(card.bindMobile, 3, 4));
            info.put("bindTime", card.bindTime);
            return info;
        });

        server.add("/api/person/getEmailInfo", request -> {
            ServerData.User user = request.user();
            if (user.mailAddr == null) {
                throw new StubServer.ApiError("2006", "您还未绑定邮箱");
            }
            Map<String, Object> info = new HashMap<>();
            info.put("email", user.mailAddr);
            info.put("bindTime", user.mailBindTime);
            return info;
        });

        server.add("/api/person/getCloudSpace", request -> {
            List<JsonObject> files = ServerData.listOf(data.files, request.user().userId);
            long used = 0;
            for (JsonObject file : files) {
                used += file.get("size").getAsLong();
            }
            Map<String, Object> space = new HashMap<>();
            space.put("usedSize", used);
            space.put("totalSize", CLOUD_SPACE);
            space.put("files", files);
            return space;
        });

        server.add("/api/person/getCoupons", request -> ServerData.listOf(data.coupons, request.user().userId));

        // type 0: every record, else only that type's.
        server.add("/api/person/getIncome", request -> {
            List<JsonObject> all = ServerData.listOf(data.incomes, request.user().userId);
            int type = request.integer("type");
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject record : all) {
                if (type == 0 || record.get("type").getAsInt() == type) {
                    records.add(record);
                }
            }
            double[] income = income(all);
            Map<String, Object> answer = new HashMap<>();
            answer.put("mainIncome", income[0]);
            answer.put("secondIncome", income[1]);
            answer.put("records", records);
            return answer;
        });
    }

    private static void checkPassword(ServerData.User user, String password) throws StubServer.ApiError {
        if (!user.password.equals(password)) {
            throw new StubServer.ApiError("1002", "密码错误");
        }
    }

    /** Sums of the main and the secondary income records. */
    private static double[] income(List<JsonObject> records) {
        double[] sums = new double[2];
        if (records != null) {
            for (JsonObject record : records) {
                sums[record.get("type").getAsInt() == INCOME_MAIN ? 0 : 1] += record.get("amount").getAsDouble();
            }
        }
        return sums;
    }

    /** Keeps the first and last characters, stars in between. */
    static String mask(String value, int head, int tail) {
        if (value == null || value.length() <= head + tail) {
            return value;
        }
        StringBuilder masked = new StringBuilder(value.substring(0, head));
        for (int i = head; i < value.length() - tail; i++) {
            masked.append('*');
        }
        return masked.append(value.substring(value.length() - tail)).toString();
    }

    /** Whether the holder of an 18-digit ID number (birth date at 6-14) is 18 or older on the day. */
    static boolean isAdult(String idCardNum, Date day) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            format.setLenient(false);
            Calendar adult = Calendar.getInstance();
            adult.setTime(format.parse(idCardNum.substring(6, 14)));
            adult.add(Calendar.YEAR, 18);
            return !adult.getTime().after(day);
        } catch (ParseException | IndexOutOfBoundsException e) {
            return false;
        }
    }
}
