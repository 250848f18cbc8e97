// Stand-in for the video list server https://apis.example/ (YoutubeApi): GET youtube?packageName=...
// answers {packageName, tagKeys[], tags[], videos[]} for that package from the data folder's
// youtube.json (a list of such objects, one per package); thumbnail files are served from files/
// (relative "url" values are answered as absolute URLs on this server).
// Start: VideosServer PORT DATA_FOLDER.
package server;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

public class VideosServer extends StubServer {

    public VideosServer(int port, File dataDir) throws IOException {
        super(port, dataDir);
    }

    @Override
    protected void handle(HttpExchange exchange, String path, Map<String, String> query) throws Exception {
        if (!"GET".equals(exchange.getRequestMethod())) throw new NotFound(exchange.getRequestMethod() + " " + path);
        if (path.equals("/youtube")) {
            String packageName = query.get("packageName");
            if (packageName == null || packageName.isEmpty()) {
                sendText(exchange, 400, "packageName is required");
                return;
            }
            for (JsonElement app : readJson("youtube.json").getAsJsonArray()) {
                if (packageName.equals(app.getAsJsonObject().get("packageName").getAsString())) {
                    absolutize(app, Set.of("url"), baseOf(exchange));
                    sendJson(exchange, app);
                    return;
                }
            }
            throw new NotFound("package " + packageName);
        } else if (path.startsWith("/files/")) {
            sendFile(exchange, path.substring("/files/".length()));
        } else {
            throw new NotFound(path);
        }
    }

    public static void main(String[] args) throws IOException {
        VideosServer server = new VideosServer(portArg(args), dataArg(args));
        server.start();
        System.out.println("Video list server on " + server.url() + " from " + server.dataDir
                + "  (-Dbestmirror.youtubeApiUrl=" + server.url() + ")");
    }
}
