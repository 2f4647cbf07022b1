package server;

import com.google.gson.JsonObject;

import java.util.List;

/** What the stand-in server holds of a user's borrow notes, for the electronic borrow tests. */
public class ElecBorrowTestData {

    public static List<JsonObject> ious(StubServer server, ServerData.User user) {
        return server.data.iousOf(user);
    }

    public static int interestReports(StubServer server) {
        return server.elecBorrow.interestReports.size();
    }

    public static List<JsonObject> drafts(StubServer server, ServerData.User user) {
        return server.data.draftsOf(user);
    }

    /** A published borrow code of the lender: amount, days, interest. */
    public static String publishCode(StubServer server, ServerData.User lender, int amount, int days, int interest) {
        IouQrCodeEndpoints.Code c = new IouQrCodeEndpoints.Code();
        c.qrCodeId = "code-" + amount;
        c.owner = lender.userId;
        c.borrowMoney = String.valueOf(amount);
        c.borrowDays = days;
        c.totalInterest = interest;
        server.qrCodes.codes.put(c.qrCodeId, c);
        return c.qrCodeId;
    }
}
