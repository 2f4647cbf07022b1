/*
 * Static helpers that reach into a StubServer's data, elecBorrow and pay parts. Tests use them to
 * read a user's borrow notes, drafts and interest reports, and to set signing counts or a VIP card
 * without going through HTTP. The class keeps no state; every call works on the server it is
 * handed.
 */
package server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the stand-in server holds of a user's borrow notes, for the electronic borrow tests. */
public class ElecBorrowTestData {

    public static List<JsonObject> ious(StubServer server, ServerData.User user) {
        return server.data.iousOf(user);
    }

    /**
     * Counts interest reports from all users together, not per user.
     */
    public static int interestReports(StubServer server) {
        return server.elecBorrow.interestReports.size();
    }

    public static List<JsonObject> drafts(StubServer server, ServerData.User user) {
        return server.data.draftsOf(user);
    }

    /** Sets the user's signing counts, as paid time-card orders leave them. */
    public static void setSignCounts(StubServer server, ServerData.User user, int count) {
        // Writes into the account the server's pay part keeps for the user, so later endpoint
        // calls see the new count.
        server.pay.account(user).canUseNum = count;
    }

    public static int signCounts(StubServer server, ServerData.User user) {
        return server.pay.account(user).canUseNum;
    }

    /** Gives the user a VIP card of 30 uses, as a paid VIP order does; answers the card. */
    public static Map<String, Object> giveVipCard(StubServer server, ServerData.User user) {
        // A card with usedCount 0 of allCount 30 and an endTime far in the future. The same map is
        // stored and returned, so a test's later edits to it show on the server.
        Map<String, Object> card = new HashMap<>();
        card.put("content", "季卡");
        card.put("usedCount", 0);
        card.put("allCount", 30);
        card.put("beginTime", "2020-01-01 00:00:00");
        card.put("endTime", "2999-01-01 00:00:00");
        server.pay.account(user).vipCard = card;
        return card;
    }
}
