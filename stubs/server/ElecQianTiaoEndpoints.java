package server;

import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * The stand-in server's electronic owe notes (com.hm.iou.create.api.ElecQianTiaoApi): a made
 * note joins the creditor's IOUs (kind 8), waiting for signatures.
 */
class ElecQianTiaoEndpoints {

    private static final int KIND_QIANTIAO = 8;

    static void register(StubServer server) {
        final ServerData data = server.data;
        server.add("/api/elecQiantiao/create", r -> {
            ServerData.User user = r.user();
            String creditor = r.required("loanerName", "债权人为空");
            r.required("loanerEmail", "请填写债权人邮箱");
            r.required("loanerAccount", "请填写收款账号");
            String debtor = r.required("borrowerName", "请填写债务人");
            String idCard = r.required("borrowerIDCardwith", "请填写债务人身份证尾号");
            if (creditor.equals(debtor) && user.idCardNum != null && user.idCardNum.endsWith(idCard)) {
                throw new StubServer.ApiError("2001", "不能给自己创建欠条");
            }
            r.required("borrowerEmail", "请填写债务人邮箱");
            int amount = r.integer("oweAmount");
            if (amount <= 0) {
                throw new StubServer.ApiError("400", "请填写欠款金额");
            }
            String transDate = r.required("transDate", "请选择欠款时间");
            String returnDate = r.required("scheduleReturnDate", "请选择还款时间");
            if (returnDate.compareTo(transDate) <= 0) {
                throw new StubServer.ApiError("2002", "还款时间需晚于欠款时间");
            }
            r.required("todo", "请填写欠款事由");
            r.required("disputeManageCode", "请选择争议处理方式");
            JsonObject iou = r.params.deepCopy();
            String id = UUID.randomUUID().toString();
            iou.addProperty("iouId", id);
            iou.addProperty("iouKind", KIND_QIANTIAO);
            iou.addProperty("amount", amount);
            iou.addProperty("iouStatus", IouEndpoints.STATUS_WAIT_CONFIRM);
            data.addIou(user, iou);
            return id;
        });
    }
}
