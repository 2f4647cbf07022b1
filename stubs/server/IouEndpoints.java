package server;

/**
 * The stand-in server's IOU endpoints (com.hm.iou.jietiao.api.IouApi calls them).
 */
class IouEndpoints {

    static void register(final StubServer server) {
        final ServerData data = server.data;

        // The signed-in user's IOUs, as IouData records.
        server.add("/api/iou/list", request -> data.iousOf(request.user()));
    }
}
