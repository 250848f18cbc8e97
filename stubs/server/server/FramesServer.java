// Stand-in for the frames and stickers server: https://diary-api.example (the DI graph's FrameApi
// and StickerApi, DownloadStickersWorker) and https://api.example (DownloadFramesWorker's own
// client). Serves the frame list (GET frames), the sticker list (GET stickers) and their image and
// thumbnail files (GET files/...) from a data folder: frames.json, stickers.json and files/.
// Relative image_1_url / image_1_thumbnail values are answered as absolute URLs on this server.
// Start: FramesServer PORT DATA_FOLDER.
package server;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

public class FramesServer extends StubServer {

    private static final Set<String> FILE_KEYS = Set.of("image_1_url", "image_1_thumbnail");

    public FramesServer(int port, File dataDir) throws IOException {
        super(port, dataDir);
    }

    @Override
    protected void handle(HttpExchange exchange, String path, Map<String, String> query) throws Exception {
        if (!"GET".equals(exchange.getRequestMethod())) throw new NotFound(exchange.getRequestMethod() + " " + path);
        if (path.equals("/frames") || path.equals("/stickers")) {
            JsonElement list = readJson(path.substring(1) + ".json");
            absolutize(list, FILE_KEYS, baseOf(exchange));
            sendJson(exchange, list);
        } else if (path.startsWith("/files/")) {
            sendFile(exchange, path.substring("/files/".length()));
        } else {
            throw new NotFound(path);
        }
    }

    public static void main(String[] args) throws IOException {
        FramesServer server = new FramesServer(portArg(args), dataArg(args));
        server.start();
        System.out.println("Frames and stickers server on " + server.url() + " from " + server.dataDir
                + "  (-Dbestmirror.diaryApiUrl=" + server.url() + " -Dbestmirror.framesApiUrl=" + server.url() + ")");
    }
}
