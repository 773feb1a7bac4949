/* Stand-in for the Pangle content/drama SDK (com.bytedance.sdk.dp): no network; written from this app's call sites. */
package com.bytedance.sdk.dp;

/** One drama of the catalogue; index is the episode the caller is at (1-based). */
public class DPDrama {
    public long id;
    public String title;
    public String coverImage;
    public int status;
    public int total;
    public int index = 1;
    public String type;
    public String desc;
    public String scriptName;
    public String scriptAuthor;
    /** Length of one episode, from the catalogue; the detail widget completes an episode after it. */
    int episodeSeconds;

    @Override
    public String toString() {
        return "DPDrama{id=" + id + ", title=" + title + ", total=" + total + ", index=" + index + "}";
    }
}
