/* Stand-in for the Kuaishou ad/content SDK (com.kwad.sdk): no network; written from this app's call sites. */
package com.kwad.sdk.api.tube;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The drama catalogue behind the tube pages: a JSON array read from ks_dramas.json next to this class,
 * or from the file named by the system property {@value #PROPERTY}.
 * Entry keys: id, title, cover, episodes, category, episodeSeconds.
 */
public final class TubeCatalogue {

    public static final String PROPERTY = "kwad.catalogue";
    private static final String RESOURCE = "ks_dramas.json";

    private static String loadedFrom;
    private static JSONArray dramas;

    private TubeCatalogue() {
    }

    /** All dramas in catalogue order, carrying the episode counts of the given page settings. */
    public static List<KSTubeChannelData> channels(KSTubeParam param) throws IOException, JSONException {
        JSONArray array = dramas();
        List<KSTubeChannelData> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject entry = array.getJSONObject(i);
            KSTubeChannelData data = new KSTubeChannelData();
            data.tubeId = entry.getLong("id");
            data.tubeName = entry.getString("title");
            data.coverUrl = entry.optString("cover", "");
            data.totalEpisodeCount = entry.getInt("episodes");
            data.episodeMillis = entry.optLong("episodeSeconds", 60) * 1000L;
            data.freeEpisodeCount = param.freeEpisodeCount;
            data.unlockEpisodeCount = param.unlockEpisodeCount;
            list.add(data);
        }
        return list;
    }

    /** Episode number (1-based) of a drama; episodes past the free count are locked. */
    public static KSTubeData episode(KSTubeChannelData channel, int number) {
        KSTubeData data = new KSTubeData();
        data.tubeId = channel.tubeId;
        data.tubeName = channel.tubeName;
        data.coverUrl = channel.coverUrl;
        data.totalEpisodeCount = channel.totalEpisodeCount;
        data.authorId = channel.authorId;
        data.authorName = channel.authorName;
        data.playCount = channel.playCount;
        data.finished = channel.finished;
        data.freeEpisodeCount = channel.freeEpisodeCount;
        data.unlockEpisodeCount = channel.unlockEpisodeCount;
        data.episodeMillis = channel.episodeMillis;
        data.episodeNumber = number;
        data.locked = number > channel.freeEpisodeCount;
        return data;
    }

    /** Play length of one episode of the drama, in milliseconds. */
    public static long episodeMillis(KSTubeChannelData channel) {
        return channel.episodeMillis;
    }

    private static synchronized JSONArray dramas() throws IOException, JSONException {
        String path = System.getProperty(PROPERTY);
        String source = path != null ? path : RESOURCE;
        if (!source.equals(loadedFrom)) {
            InputStream in = path != null ? new FileInputStream(path) : TubeCatalogue.class.getResourceAsStream(RESOURCE);
            if (in == null) {
                throw new IOException("catalogue resource " + RESOURCE + " not on the class path");
            }
            try {
                dramas = new JSONArray(read(in));
            } finally {
                in.close();
            }
            loadedFrom = source;
        }
        return dramas;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
