package server;

/**
 * The stand-in server's sign-in endpoints (com.hm.iou.loginmodule.api.LoginApi calls them).
 */
class LoginEndpoints {

    static void register(final StubServer server) {
        final ServerData data = server.data;

        // purpose 4 is an email code, which needs a signed-in user; the others go to a mobile.
        server.add("/api/login/sendCheckCode", request -> {
            int purpose = request.integer("purpose");
            String to = request.required("to", "请输入手机号或邮箱");
            if (purpose == 4) {
                request.user();
            }
            data.makeCode(purpose, to);
            return "";
        });

        server.add("/api/login/bindEmail", request -> {
            ServerData.User user = request.user();
            String email = request.required("email", "请输入邮箱");
            data.useCode(4, email, request.string("code"));
            user.mailAddr = email;
            return "";
        });
    }
}
