package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import static server.IouEndpoints.find;
import static server.IouEndpoints.held;
import static server.IouEndpoints.integer;
import static server.IouEndpoints.text;

/**
 * The contracts, evidence and comments of an IOU (com.hm.iou.jietiao.api.IouApi): the list as the
 * user sees it, marking an item seen, adding evidence or a comment to every party's copy. Kept on
 * the IOU objects in {@link ServerData} (fields exContractList, exEvidenceList, mainPermission,
 * pdfUrl, comments).
 */
class IouVoucherEndpoints {

    static void register(final StubServer server) {
        final ServerData data = server.data;

        server.add("/api/iou/v1/extResult", r -> {
            JsonObject iou = held(data, r);
            JsonObject ext = new JsonObject();
            ext.addProperty("pdfUrl", text(iou, "pdfUrl"));
            ext.addProperty("pdfTitle", "电子合同");
            ext.addProperty("pdfContent", text(iou, "justiceTime"));
            ext.add("exContractList", list(iou, "exContractList"));
            ext.add("exEvidenceList", list(iou, "exEvidenceList"));
            ext.addProperty("mainPermission", integer(iou, "mainPermission"));
            return ext;
        });
        server.add("/api/iou/v1/voucherSeen", r -> {
            JsonObject iou = held(data, r);
            String itemId = r.required("itemId", "凭证id不能为空");
            for (JsonElement e : list(iou, "exContractList")) {
                JsonObject c = e.getAsJsonObject();
                if (itemId.equals(text(c, "contractId")) && integer(c, "status") == 2) {
                    c.addProperty("status", 0);
                }
            }
            for (JsonElement e : list(iou, "exEvidenceList")) {
                JsonObject v = e.getAsJsonObject();
                if (itemId.equals(text(v, "evidenceId"))) {
                    v.addProperty("checked", 1);
                }
            }
            return 1;
        });
        server.add("/api/iou/v1/evidence/add", r -> {
            JsonObject own = held(data, r);
            String fileUrl = r.required("fileUrl", "请选择凭证图片");
            boolean borrower = r.user().mobile.equals(text(own, "borrowerMobile"));
            JsonObject evidence = new JsonObject();
            evidence.addProperty("evidenceId", UUID.randomUUID().toString());
            // The lender proves the remittance, the borrower the repayment.
            evidence.addProperty("type", borrower ? 4 : 1);
            String name = r.string("name");
            evidence.addProperty("name", name.isEmpty() ? (borrower ? "还款凭证" : "") : name);
            evidence.addProperty("fileType", 1);
            evidence.addProperty("fileUrl", fileUrl);
            String memo = r.string("memo");
            evidence.addProperty("content", memo.isEmpty()
                    ? new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date()) : memo);
            // Every party's copy gets it: unseen for the others, seen for the uploader.
            String justiceId = text(own, "justiceId");
            for (ServerData.User user : data.usersByMobile.values()) {
                JsonObject copy = justiceId.isEmpty() ? (user == r.user() ? own : null) : find(data.iousOf(user), justiceId);
                if (copy != null) {
                    JsonObject item = evidence.deepCopy();
                    item.addProperty("checked", copy == own ? 1 : 0);
                    list(copy, "exEvidenceList").add(item);
                }
            }
            return 1;
        });
        registerComments(server, data);
    }

    private static void registerComments(StubServer server, ServerData data) {
        server.add("/api/iou/v1/comments", r -> list(held(data, r), "comments"));
        server.add("/api/iou/v1/comment/add", r -> {
            JsonObject own = held(data, r);
            String content = r.required("content", "请输入评论内容");
            if (content.length() > 200) {
                throw new StubServer.ApiError("400", "评论不能超过200字");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("nickName", r.user().nickName);
            comment.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
            comment.addProperty("content", content);
            // Every party's copy shows it.
            String justiceId = text(own, "justiceId");
            for (ServerData.User user : data.usersByMobile.values()) {
                JsonObject copy = justiceId.isEmpty() ? (user == r.user() ? own : null) : find(data.iousOf(user), justiceId);
                if (copy != null) {
                    list(copy, "comments").add(comment.deepCopy());
                }
            }
            return 1;
        });
    }

    private static JsonArray list(JsonObject iou, String field) {
        if (!iou.has(field) || !iou.get(field).isJsonArray()) {
            iou.add(field, new JsonArray());
        }
        return iou.getAsJsonArray(field);
    }
}
