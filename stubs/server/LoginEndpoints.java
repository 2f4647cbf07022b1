package server;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The stand-in server's sign-in endpoints (com.hm.iou.loginmodule.api.LoginApi calls them).
 */
class LoginEndpoints {

    /** sendCheckCode purposes, as LoginApi numbers them */
    static final int CODE_LOGIN = 1;
    static final int CODE_RESET_PSD = 2;
    static final int CODE_EMAIL = 4;

    static void register(final StubServer server) {
        final ServerData data = server.data;

        // purpose 4 is an email code, which needs a signed-in user; the others go to a mobile.
        server.add("/api/login/sendCheckCode", request -> {
            int purpose = request.integer("purpose");
            String to = request.required("to", "请输入手机号或邮箱");
            if (purpose == CODE_EMAIL) {
                request.user();
            } else if (purpose == CODE_RESET_PSD) {
                knownUser(data, to);
            }
            data.makeCode(purpose, to);
            return "";
        });

        server.add("/api/login/bindEmail", request -> {
            ServerData.User user = request.user();
            String email = request.required("email", "请输入邮箱");
            data.useCode(CODE_EMAIL, email, request.string("code"));
            user.mailAddr = email;
            user.mailBindTime = ServerData.now();
            return "";
        });

        // A new mobile registers; a known one signs in when its password matches.
        server.add("/api/login/mobileLogin", request -> {
            String mobile = request.required("mobile", "请输入手机号");
            String password = request.required("password", "请输入密码");
            data.useCode(CODE_LOGIN, mobile, request.string("checkCode"));
            ServerData.User user = data.usersByMobile.get(mobile);
            if (user == null) {
                user = data.addUser(mobile, password);
                ElecQianTiaoEndpoints.handToNewDebtor(data, user);
            } else if (!user.password.equals(password)) {
                throw new StubServer.ApiError("1002", "密码错误");
            }
            if (!request.string("wxCode").isEmpty()) {
                user.wxCode = request.string("wxCode");
            }
            return data.signIn(user);
        });

        // Checks the reset code; resetLoginPsd uses it up.
        server.add("/api/login/checkResetCode", request -> {
            String mobile = request.required("mobile", "请输入手机号");
            if (!request.string("checkCode").equals(data.codeFor(CODE_RESET_PSD, mobile))) {
                throw new StubServer.ApiError("1001", "验证码错误");
            }
            return "";
        });

        server.add("/api/login/resetLoginPsd", request -> {
            ServerData.User user = knownUser(data, request.required("mobile", "请输入手机号"));
            String password = request.required("password", "请输入新密码");
            data.useCode(CODE_RESET_PSD, user.mobile, request.string("checkCode"));
            user.password = password;
            return "";
        });

        server.add("/api/login/addTags", request -> {
            ServerData.User user = request.user();
            user.nickName = request.required("nickName", "请输入昵称");
            user.avatarUrl = request.string("avatarUrl");
            String tags = request.string("tags");
            user.tags = tags.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(tags.split(",")));
            return user;
        });
    }

    private static ServerData.User knownUser(ServerData data, String mobile) throws StubServer.ApiError {
        ServerData.User user = data.usersByMobile.get(mobile);
        if (user == null) {
            throw new StubServer.ApiError("1003", "该手机号未注册");
        }
        return user;
    }
}
