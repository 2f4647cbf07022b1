package server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's electronic receipt drafts (com.hm.iou.create.api.ElecReceiveApi calls
 * them). A saved draft is also listed among the user's drafts (item type 2). The draft the user
 * saved last is the one its pay page was opened for: making the receipt's PDF signs that one.
 */
class ElecReceiveEndpoints {

    private static final int TYPE_ELEC_RECEIPT = 2;

    /** Drafts by id; each knows its owner. */
    private final Map<String, JsonObject> drafts = new HashMap<>();
    private final Map<String, String> owners = new HashMap<>();
    /** The draft each user saved last, by userId. */
    private final Map<String, String> lastSaved = new HashMap<>();
    private final ServerData data;

    static ElecReceiveEndpoints register(StubServer server) {
        return new ElecReceiveEndpoints(server);
    }

    /** The draft the user saved last, which its pay page signs. */
    JsonObject draftToSign(ServerData.User user) throws StubServer.ApiError {
        return own(user, lastSaved.get(user.userId));
    }

    /** Turns the draft into the user's signed receipt, off the drafts list. */
    void sign(ServerData.User user, JsonObject draft) {
        final String id = draft.get("id").getAsString();
        drafts.remove(id);
        owners.remove(id);
        lastSaved.remove(user.userId);
        data.draftsOf(user).removeIf(d -> id.equals(d.get("draftId").getAsString()));
        boolean money = "Money".equals(draft.get("submitThingType").getAsString());
        String value = draft.get("submitThingValue").getAsString();
        JsonObject iou = new JsonObject();
        iou.addProperty("iouId", id);
        iou.addProperty("justiceId", id);
        iou.addProperty("iouKind", IouEndpoints.KIND_ELEC_RECEIVE);
        iou.addProperty("iouStatus", IouEndpoints.STATUS_OFFICAL);
        iou.addProperty("thingsType", money ? 1 : 2);
        iou.addProperty("thingsName", value);
        if (money) {
            iou.addProperty("amount", value);
        }
        iou.addProperty("borrowerName", draft.get("submitPersonalName").getAsString());
        iou.addProperty("loanerName", user.name);
        iou.addProperty("memo", draft.get("remark").getAsString());
        iou.addProperty("opDate", ServerData.now());
        data.addIou(user, iou);
    }

    private JsonObject own(ServerData.User user, String id) throws StubServer.ApiError {
        JsonObject draft = drafts.get(id);
        if (draft == null || !user.userId.equals(owners.get(id))) {
            throw new StubServer.ApiError("404", "草稿不存在");
        }
        return draft;
    }

    private ElecReceiveEndpoints(StubServer server) {
        final ServerData data = this.data = server.data;

        server.add("/api/elecReceive/draft/save", r -> {
            ServerData.User user = r.user();
            r.required("submitPersonalName", "请填写递交人");
            String value = r.required("submitThingValue", "请填写递交物品");
            String type = r.required("submitThingType", "请选择物品类型");
            if ("Money".equals(type) && !value.matches("\\d+(\\.\\d{1,2})?")) {
                throw new StubServer.ApiError("400", "金额格式有误");
            }
            String time = r.required("submitTime", "请选择签收时间");
            r.required("remark", "请填写备注");
            String id = r.string("id");
            if (id == null || id.isEmpty()) {
                id = UUID.randomUUID().toString();
                owners.put(id, user.userId);
            } else {
                own(user, id);
            }
            JsonObject draft = r.params.deepCopy();
            draft.addProperty("id", id);
            drafts.put(id, draft);
            lastSaved.put(user.userId, id);

            // The row the draft list shows.
            final String draftId = id;
            data.draftsOf(user).removeIf(d -> draftId.equals(d.get("draftId").getAsString()));
            JsonObject item = new JsonObject();
            item.addProperty("draftId", id);
            item.addProperty("itemType", TYPE_ELEC_RECEIPT);
            item.addProperty("amount", value);
            item.addProperty("returner", r.string("submitPersonalName"));
            item.addProperty("time", time);
            item.addProperty("memo", r.string("remark"));
            item.addProperty("type", "Money".equals(type) ? "资金" : "物件");
            data.addDraft(user, item);
            return id;
        });

        server.add("/api/elecReceive/draft/detail", r -> own(r.user(), r.required("id", "草稿编号为空")));

        server.add("/api/elecReceive/draft/delete", r -> {
            ServerData.User user = r.user();
            final String id = r.required("id", "草稿编号为空");
            own(user, id);
            drafts.remove(id);
            owners.remove(id);
            data.draftsOf(user).removeIf(d -> id.equals(d.get("draftId").getAsString()));
            return "";
        });
    }
}
