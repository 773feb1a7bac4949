/* Stand-in for the Pangle content/drama SDK (com.bytedance.sdk.dp): no network; written from this app's call sites. */
package com.bytedance.sdk.dp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The drama catalogue: the file named by the system property {@value #PATH_PROPERTY}, or else the
 * dramas.json resource beside this class. Read afresh on each request, so every caller gets its own objects.
 */
final class DPCatalogue {

    static final String PATH_PROPERTY = "dp.catalogue";

    private DPCatalogue() {
    }

    static List<DPDrama> load() throws IOException, JSONException {
        String path = System.getProperty(PATH_PROPERTY);
        InputStream in = path != null && !path.isEmpty()
                ? new FileInputStream(path)
                : DPCatalogue.class.getResourceAsStream("dramas.json");
        if (in == null) {
            throw new FileNotFoundException("dramas.json");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        JSONArray items = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).getJSONArray("dramas");
        List<DPDrama> dramas = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            DPDrama drama = new DPDrama();
            drama.id = item.getLong("id");
            drama.title = item.getString("title");
            drama.coverImage = item.optString("cover_image");
            drama.status = item.optInt("status");
            drama.total = item.getInt("total");
            drama.type = item.optString("type");
            drama.desc = item.optString("desc");
            drama.scriptName = item.optString("script_name");
            drama.scriptAuthor = item.optString("script_author");
            drama.episodeSeconds = item.optInt("episode_seconds", 60);
            dramas.add(drama);
        }
        return dramas;
    }

    /** The drama with this id, or null when it is not in the catalogue or the catalogue can't be read. */
    static DPDrama find(long id) {
        try {
            for (DPDrama drama : load()) {
                if (drama.id == id) {
                    return drama;
                }
            }
        } catch (IOException | JSONException e) {
            return null;
        }
        return null;
    }
}
