/*
 * Static helpers that seed and read a StubServer's users and qrCodes part for QR code tests. They
 * sign a user in and return the app's UserInfo; add square applies, history codes and blacklist
 * entries; and read back counts and an apply's status. The app's UserInfo is matched to the
 * server's User by token or by userId.
 */
package server;

import com.hm.iou.sharedata.model.UserInfo;

/** Test access to the stand-in server's users, share codes and square requests. */
public class QrCodeTestData {

    /** A new signed-in user, as the app keeps it. */
    public static UserInfo signIn(StubServer server, String mobile) {
        // Every user gets the same password. The server's nickName becomes the app's name.
        ServerData.User u = server.data.signIn(server.data.addUser(mobile, "pwd123"));
        UserInfo info = new UserInfo();
        info.setUserId(u.userId);
        info.setToken(u.token);
        info.setShowId(u.showId);
        info.setName(u.nickName);
        return info;
    }

    public static String addApply(StubServer server, UserInfo owner) {
        // The owner is looked up by token, so the owner must come from signIn on this same server.
        ServerData.User u = server.data.userOfToken(owner.getToken());
        // Uses fixed apply values and returns the id the server gave the new apply.
        return server.qrCodes.addApply(u, 2000, 30, 20, 1).applyId;
    }

    /** A stopped code of the user, kept in history. */
    public static void addHistoryCode(StubServer server, UserInfo owner) {
        IouQrCodeEndpoints.Code c = new IouQrCodeEndpoints.Code();
        // The id is fixed, so a second call for any owner replaces the earlier code under the same
        // key.
        c.qrCodeId = "QR-H1";
        c.owner = owner.getUserId();
        c.status = IouQrCodeEndpoints.COMPLETED;
        c.borrowMoney = "800";
        c.borrowDays = 10;
        c.history = true;
        server.qrCodes.codes.put(c.qrCodeId, c);
    }

    public static int codeCount(StubServer server) {
        return server.qrCodes.codes.size();
    }

    public static int interestReports(StubServer server) {
        return server.qrCodes.interestReports.size();
    }

    public static String applyStatus(StubServer server, String applyId) {
        for (IouQrCodeEndpoints.Apply a : server.qrCodes.applies) {
            // The answer has the form status:lenderUid, and the lender shows as null if none is
            // set. Null means no apply has this id.
            if (a.applyId.equals(applyId)) return a.status + ":" + a.lenderUid;
        }
        return null;
    }

    /** The user has blacklisted the other. */
    public static void blacklist(StubServer server, UserInfo user, UserInfo other) {
        // The user's set is made on first use; blacklisting the same user twice leaves one entry.
        server.qrCodes.blacklists.computeIfAbsent(user.getUserId(), k -> new java.util.HashSet<>()).add(other.getUserId());
    }

    public static void setLastSendTime(StubServer server, String applyId, String time) {
        for (IouQrCodeEndpoints.Apply a : server.qrCodes.applies) {
            // Updates every apply with the id and does nothing when none matches.
            if (a.applyId.equals(applyId)) a.lastSendTime = time;
        }
    }

    /** The number of contracts made on the code. */
    public static int contracts(StubServer server, String codeId) {
        // Throws NullPointerException when no code has this id.
        return server.qrCodes.codes.get(codeId).contracts.size();
    }
}
