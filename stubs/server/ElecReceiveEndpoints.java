package server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's electronic receipt drafts (com.hm.iou.create.api.ElecReceiveApi calls
 * them). A saved draft is also listed among the user's drafts (item type 2).
 */
class ElecReceiveEndpoints {

    private static final int TYPE_ELEC_RECEIPT = 2;

    /** Drafts by id; each knows its owner. */
    private final Map<String, JsonObject> drafts = new HashMap<>();
    private final Map<String, String> owners = new HashMap<>();

    static void register(StubServer server) {
        new ElecReceiveEndpoints(server);
    }

    private JsonObject own(ServerData.User user, String id) throws StubServer.ApiError {
        JsonObject draft = drafts.get(id);
        if (draft == null || !user.userId.equals(owners.get(id))) {
            throw new StubServer.ApiError("404", "草稿不存在");
        }
        return draft;
    }

    private ElecReceiveEndpoints(StubServer server) {
        final ServerData data = server.data;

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
