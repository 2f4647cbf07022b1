package server;

import com.google.gson.JsonObject;

import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's debt book, contact history and electronic receipt PDF endpoints
 * (com.hm.iou.create.api.DebtBookApi and ContractsRepository call them). Each user's records are
 * kept apart; the contact history fills through addContact.
 */
class CreateDebtBookEndpoints {

    /** A person from the user's contracts; addContact is how contract endpoints record them. */
    static class Contact {
        String historyId;
        String name;
        String idCardNum;
        Boolean real;
        transient long addedAt;
    }

    private final Map<String, Map<String, JsonObject>> debtBooks = new HashMap<>();
    private final Map<String, List<Contact>> contacts = new HashMap<>();
    private long clock;

    void addContact(ServerData.User user, String name, String idCardNum, boolean real) {
        Contact c = new Contact();
        c.historyId = UUID.randomUUID().toString();
        c.name = name;
        c.idCardNum = idCardNum.substring(Math.max(0, idCardNum.length() - 6));
        c.real = real;
        c.addedAt = ++clock;
        ServerData.listOf(contacts, user.userId).add(c);
    }

    private Map<String, JsonObject> booksOf(ServerData.User user) {
        Map<String, JsonObject> books = debtBooks.get(user.userId);
        if (books == null) {
            books = new LinkedHashMap<>();
            debtBooks.put(user.userId, books);
        }
        return books;
    }

    static CreateDebtBookEndpoints register(final StubServer server) {
        return new CreateDebtBookEndpoints(server);
    }

    private CreateDebtBookEndpoints(final StubServer server) {
        final ServerData data = server.data;

        server.add("/api/debtbook/list", request -> new ArrayList<>(booksOf(request.user()).values()));

        server.add("/api/debtbook/save", request -> {
            ServerData.User user = request.user();
            String autoId = request.required("autoId", "记录编号为空");
            request.required("content", "请输入记债内容");
            JsonObject book = request.params.deepCopy();
            booksOf(user).put(autoId, book);
            return autoId;
        });

        server.add("/api/debtbook/delete", request -> {
            String autoId = request.required("autoId", "记录编号为空");
            if (booksOf(request.user()).remove(autoId) == null) {
                throw new StubServer.ApiError("404", "记录不存在");
            }
            return "";
        });

        server.add("/api/contracts/history/list", request -> {
            List<Contact> list = new ArrayList<>(ServerData.listOf(contacts, request.user().userId));
            if ("true".equals(request.string("sortByLetter"))) {
                final Collator collator = Collator.getInstance(Locale.CHINA);
                list.sort((a, b) -> collator.compare(a.name, b.name));
            } else {
                list.sort((a, b) -> Long.compare(b.addedAt, a.addedAt));
            }
            return list;
        });

        server.add("/api/contracts/history/delete", request -> {
            String historyId = request.required("historyId", "记录编号为空");
            if (!ServerData.listOf(contacts, request.user().userId).removeIf(c -> c.historyId.equals(historyId))) {
                throw new StubServer.ApiError("404", "记录不存在");
            }
            return "";
        });

        // The receipt's maker is the user of the mobile, signing with a signature of theirs (the
        // image number is the MD5 of its id) and their sign password. Making it takes a signing and
        // signs the receipt draft the maker saved last.
        server.add("/api/contracts/elecReceive/createPdf", request -> {
            String mobile = request.required("mobile", "手机号为空");
            String pwd = request.required("signPwd", "请输入签约密码");
            String imgNo = request.required("imgNo", "签名图片为空");
            ServerData.User user = data.usersByMobile.get(mobile);
            if (user == null) {
                throw new StubServer.ApiError("2001", "用户不存在");
            }
            server.signature.checkSigning(user, imgNo, pwd);
            JsonObject draft = server.elecReceive.draftToSign(user);
            // Signing takes a use of the user's VIP card while it lasts, else one signing count.
            PayEndpoints.Account account = server.pay.account(user);
            Map<String, Object> card = account.vipCard;
            if (card != null && (Integer) card.get("usedCount") < (Integer) card.get("allCount")
                    && ServerData.now().compareTo((String) card.get("endTime")) < 0) {
                card.put("usedCount", (Integer) card.get("usedCount") + 1);
            } else if (account.canUseNum < 1) {
                throw new StubServer.ApiError("3001", "签章次数不足，请先购买");
            } else {
                account.canUseNum--;
            }
            server.elecReceive.sign(user, draft);
            return server.url() + "pdf/elec_receive/" + UUID.randomUUID() + ".pdf";
        });
    }
}
