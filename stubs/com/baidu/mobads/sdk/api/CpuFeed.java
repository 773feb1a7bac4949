/* Stand-in for the Baidu mobads SDK content feed (com.baidu.mobads): written from this app's call sites. */
package com.baidu.mobads.sdk.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The local content feed: a JSON array of items read from cpu_feed.json beside this class,
 * or from the file the system property "baidu.cpu.feed" names.
 */
final class CpuFeed {
    static final String PATH_PROPERTY = "baidu.cpu.feed";

    private CpuFeed() {
    }

    /** All items of the channel, in file order. */
    static List<IBasicCPUData> channel(int channelId) throws IOException, JSONException {
        JSONArray items = new JSONArray(read());
        List<IBasicCPUData> result = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (item.optInt("channel") == channelId) {
                result.add(new Item(item));
            }
        }
        return result;
    }

    private static String read() throws IOException {
        String path = System.getProperty(PATH_PROPERTY);
        InputStream in = path != null ? new FileInputStream(path) : CpuFeed.class.getResourceAsStream("cpu_feed.json");
        if (in == null) {
            throw new IOException("cpu_feed.json not found beside " + CpuFeed.class.getName());
        }
        StringBuilder text = new StringBuilder();
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            char[] buffer = new char[4096];
            int count;
            while ((count = reader.read(buffer)) != -1) {
                text.append(buffer, 0, count);
            }
        }
        return text.toString();
    }

    /** A feed item backed by its JSON object; missing fields read as "" / 0 / false. */
    private static final class Item implements IBasicCPUData {
        private final JSONObject data;

        Item(JSONObject data) {
            this.data = data;
        }

        private List<String> images() {
            List<String> urls = new ArrayList<>();
            String image = getImage();
            if (!image.isEmpty()) {
                urls.add(image);
            }
            return urls;
        }

        @Override
        public String getType() {
            return data.optString("type");
        }

        @Override
        public String getTitle() {
            return data.optString("title");
        }

        @Override
        public String getAuthor() {
            return data.optString("author");
        }

        @Override
        public String getUpdateTime() {
            return data.optString("updateTime");
        }

        @Override
        public String getImage() {
            return data.optString("image");
        }

        @Override
        public List<String> getImageUrls() {
            return images();
        }

        @Override
        public List<String> getSmallImageUrls() {
            return images();
        }

        @Override
        public String getThumbUrl() {
            return getImage();
        }

        @Override
        public String getLabel() {
            return data.optString("label");
        }

        @Override
        public String getHotWord() {
            return data.optString("hotWord");
        }

        @Override
        public String getBrandName() {
            return data.optString("brandName");
        }

        @Override
        public int getCommentCounts() {
            return data.optInt("commentCounts");
        }

        @Override
        public int getPlayCounts() {
            return data.optInt("playCounts");
        }

        @Override
        public int getDuration() {
            return data.optInt("duration");
        }

        @Override
        public double getScore() {
            return data.optDouble("score", 0);
        }

        @Override
        public boolean isNeedDownloadApp() {
            return data.optBoolean("needDownloadApp");
        }

        @Override
        public String getAppPackageName() {
            return data.optString("appPackageName");
        }

        @Override
        public String getAppPublisher() {
            return data.optString("appPublisher");
        }

        @Override
        public String getAppVersion() {
            return data.optString("appVersion");
        }

        @Override
        public String getAppPrivacyUrl() {
            return data.optString("appPrivacyUrl");
        }

        @Override
        public String getAppPermissionUrl() {
            return data.optString("appPermissionUrl");
        }
    }
}
