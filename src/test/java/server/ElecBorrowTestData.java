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
}
