package server;

import java.net.URLEncoder;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Fun IOU templates (com.hm.iou.create.business.funborrow.FunBorrowApi): the templates in turn, each
 * blank picture with its copy filled in with the signed-in user's name.
 */
class FunBorrowEndpoints {

    /** id, blank picture. */
    static final String[][] TEMPLATES = {
            {"t1", "https://img.loanapp.example/fun/template1.png"},
            {"t2", "https://img.loanapp.example/fun/template2.png"},
            {"t3", "https://img.loanapp.example/fun/template3.png"}};

    static void register(StubServer server) {
        server.add("/api/iou/fun/template/next", request -> {
            ServerData.User user = request.user();
            String current = request.string("templateId");
            int next = 0;
            for (int i = 0; i < TEMPLATES.length; i++) {
                if (TEMPLATES[i][0].equals(current)) {
                    next = (i + 1) % TEMPLATES.length;
                }
            }
            String name = user.nickName == null || user.nickName.isEmpty() ? user.mobile : user.nickName;
            Map<String, String> template = new HashMap<>();
            template.put("templateId", TEMPLATES[next][0]);
            template.put("originImage", TEMPLATES[next][1]);
            try {
                template.put("funBorrowImage", TEMPLATES[next][1] + "?name=" + URLEncoder.encode(name, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            return template;
        });
    }
}
