package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The stand-in server's backup endpoint (com.hm.iou.create.api.BackupApi calls it): creates or
 * replaces one of the user's backed-up IOUs (paper borrow/receive, platform debt, rent and
 * mortgage contracts, credit card), kept with the user's IOUs in {@link ServerData}.
 */
class CreateBackupEndpoints {

    /** IOUKindEnum values of the backup kinds. */
    static final int PAPER_BORROW = 1, PAPER_RECEIVE = 2, AGENCY = 6, FD_CONTRACT = 9, ZF_CONTRACT = 10, CREDIT_CARD = 11;

    /** The platforms offered for a platform debt backup. */
    static final String[] PLATFORMS = {"借呗", "微粒贷", "京东金条", "招联金融", "360借条"};

    static void register(final StubServer server) {
        final ServerData data = server.data;
        server.add("/api/iou/v1/backup/agencyPlatforms", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (String name : PLATFORMS) {
                JsonObject platform = new JsonObject();
                platform.addProperty("name", name);
                platform.addProperty("logoUrl", "");
                list.add(platform);
            }
            return list;
        });
        server.add("/api/iou/v1/backup/save", r -> {
            List<JsonObject> ious = data.iousOf(r.user());
            int kind = r.integer("iouKind");
            if (kind != PAPER_BORROW && kind != PAPER_RECEIVE && kind != AGENCY && kind != FD_CONTRACT
                    && kind != ZF_CONTRACT && kind != CREDIT_CARD) {
                throw new StubServer.ApiError("400", "不支持的备份类型");
            }
            r.required("loanerName", kind == CREDIT_CARD ? "请填写信用卡名称" : "请填写出借人");
            r.required("borrowerName", kind == CREDIT_CARD ? "请填写卡号后四位" : "请填写借款人");
            if ((kind == PAPER_BORROW || kind == PAPER_RECEIVE) && r.string("thingsName").trim().isEmpty()) {
                throw new StubServer.ApiError("400", "请填写借出物品或金额");
            }
            String iouId = r.string("iouId");
            JsonObject old = null;
            if (!iouId.isEmpty()) {
                for (JsonObject iou : ious) {
                    if (iouId.equals(iou.get("iouId").getAsString())) {
                        old = iou;
                    }
                }
                if (old == null) {
                    throw new StubServer.ApiError("2000", "借条不存在");
                }
            }
            JsonObject iou = r.params.deepCopy();
            iou.addProperty("iouId", old == null ? UUID.randomUUID().toString() : iouId);
            iou.addProperty("iouStatus", IouEndpoints.STATUS_OFFICAL);
            iou.addProperty("lastModifyTime", ServerData.now());
            if (old != null) {
                ious.set(ious.indexOf(old), iou);
            } else {
                data.addIou(r.user(), iou);
            }
            return iou;
        });
    }
}
