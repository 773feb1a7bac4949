/*
 * Holds one drama entry as a fastjson-mapped record that carries either a gzdpDrama or a gzKsDrama
 * source, plus per-user viewing state such as unlocked, finished and last-viewed episodes. The
 * dramaId, dramaTitle, dramaCover and totalEpisodeCount accessors check gzdpDrama first and fall
 * back to gzKsDrama. When neither is set, they return an empty string, zero or -1. The nested
 * Episode list is addressed by one-based position and feeds the finished and locked counters. copy
 * copies each episode, then recomputes finishedNum and finishedMaxNum from the copied list.
 */
package com.syvetor.drama.datacenter;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsContentItem;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.DramaInfo;

public class DramaItem {
    /**
     * Kept out of fastjson output by serialize = false, as are sourceTag and cacheKey.
     */
    @JSONField(serialize = false)
    public Integer internalCount;
    @JSONField(name = "viewOrder")
    public int viewOrder;
    @JSONField(name = "gzdpDrama")
    public DramaInfo gzdpDrama;
    @JSONField(name = "heatNum")
    public long heatNum;
    @JSONField(name = "heatType")
    public int heatType;
    @JSONField(name = "lastViewNo")
    public int lastViewNo;
    @JSONField(name = "lastViewTime")
    public String lastViewTime;
    @JSONField(name = "unLockEpisodes")
    public List<String> unlockEpisodes;
    @JSONField(name = "finishEpisodes")
    public List<String> finishedEpisodes;
    @JSONField(name = "indexUnlock")
    public int indexUnlock;
    @JSONField(name = "gzType")
    public int gzType;
    @JSONField(name = "episode")
    public List<Episode> episodes;
    /**
     * copy does not carry this value or finishedMaxNum over; it recomputes both from the copied
     * episode list.
     */
    @JSONField(name = "isFinishedNum")
    public int finishedNum;
    @JSONField(name = "isFinishedMaxNum")
    public int finishedMaxNum;
    @JSONField(name = "gzKSDrama")
    public KsContentItem gzKsDrama;
    /**
     * Defaults to 1 when the JSON has no dramaSourceType field.
     */
    @JSONField(name = "dramaSourceType")
    public int dramaSourceType = 1;
    @JSONField(serialize = false)
    public String sourceTag;
    @JSONField(serialize = false)
    public String cacheKey;
    /**
     * Starts at -1 until set; copy carries it over unchanged.
     */
    @JSONField(name = "receiveFinishAwardNo")
    public int receiveFinishAwardNo =-1;
    /** Movie tickets an ad awards on this drama. */
    public int adAwardTicket;
    /** Position and failure text the player's view report last answered with. */
    public int episodeList;
    public String totalAppendCount;

    /**
     * Episodes order by episodeIndex, so compareTo throws NullPointerException if either index is
     * null.
     */
    public static class Episode implements Comparable<Episode> {
        @JSONField(name = "episode")
        public String episodeLabel;
        @JSONField(name = "isLock")
        public boolean locked;
        @JSONField(name = "isFinished")
        public boolean finished;
        @JSONField(name = "episodeIndex")
        public Integer episodeIndex;
        /** Length of the episode; the share of it watched counts as a finished view. */
        @JSONField(name = "duration")
        public long duration;

        /**
         * Only index, label and lock state are set, so finished stays false and duration 0. The
         * label is the index placed between two decoded strings.
         */
        public static Episode create(int index, boolean locked) {
            Episode episode = new Episode();
            episode.episodeIndex = index;
            episode.episodeLabel = StringDecoder.decode(new byte[]{},
            new byte[]{}) + index
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{});
            episode.locked = locked;
            return episode;
        }

        @Override
        public int compareTo(Episode e) {
            return episodeIndex.compareTo(e.episodeIndex);
        }

        @Override
        public String toString() {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + episodeIndex + StringDecoder.decode(new byte[]{}, new byte[]{}) + locked + "}";
        }

        /**
         * Copies index, label, lock and finished state but not duration, so the copy's duration is
         * 0. A null argument throws NullPointerException.
         */
        public static Episode copy(Episode episode) {
            Episode episode1 = new Episode();
            episode1.episodeIndex = episode.episodeIndex;
            episode1.episodeLabel = episode.episodeLabel;
            episode1.locked = episode.locked;
            episode1.finished = episode.finished;
            return episode1;
        }
    }

    /**
     * Example: hash -123456789 gives 123456789 % 10000 = 6789. Results lie in 0..9999 except for
     * Integer.MIN_VALUE, whose Math.abs stays negative and yields -3648.
     */
    public static long computeIdFromHash(int hash) {
        return Math.abs(hash) % 10000;
    }

    public static DramaItem copy(DramaItem item) {
        DramaItem it = new DramaItem();
        // When heatNum is zero it is derived from the copied title's hash, so info and its title
        // must then be non-null. A title hashing to 98765 gives 8765.
        DramaInfo info = DramaInfo.copy(item.gzdpDrama);
        it.gzdpDrama = info;
        if (item.heatNum == 0) {
            it.heatNum = computeIdFromHash(info.title.hashCode());
        } else {
            it.heatNum = item.heatNum;
        }
        it.heatType = item.heatType;
        it.lastViewNo = item.lastViewNo;
        it.lastViewTime = item.lastViewTime;
        // Both lists are shared references, so a change to one record's list shows in the other.
        // Episodes, by contrast, are copied one by one.
        it.unlockEpisodes = item.unlockEpisodes;
        it.finishedEpisodes = item.finishedEpisodes;
        it.indexUnlock = item.indexUnlock;
        it.gzType = item.gzType;
        it.receiveFinishAwardNo = item.receiveFinishAwardNo;

        // A null source list leaves the copy's episodes null, and both recomputed counters come
        // out as 0.
        if (item.episodes != null) {
            List<DramaItem.Episode> episodes = new ArrayList<>();
            for (DramaItem.Episode episode : item.episodes) {
                episodes.add(DramaItem.Episode.copy(episode));
            }
            it.episodes = episodes;
        }

        // These counts must run after the episodes are assigned, or they would read a null list
        // and return 0.
        it.finishedNum = it.countFinishedEpisodes();
        it.finishedMaxNum = it.maxFinishedEpisodeIndex();
        it.viewOrder = item.viewOrder;
        // gzKsDrama is shared, not copied. internalCount, sourceTag, cacheKey, adAwardTicket,
        // episodeList and totalAppendCount keep their defaults in the copy.
        it.gzKsDrama = item.gzKsDrama;
        it.dramaSourceType = item.dramaSourceType;

        return it;
    }

    public long getHeatNum() {
        return heatNum;
    }

    /**
     * As a public getter, fastjson can write this as a dramaId property; the same holds for
     * getEpisodeCount.
     */
    public String getDramaId() {
        return dramaId();
    }

    public int getEpisodeCount() {
        return totalEpisodeCount();
    }

    public int getReceiveFinishAwardNo() {
        return receiveFinishAwardNo;
    }

    public int countFinishedEpisodes() {
        int count = 0;
        if (episodes != null) {
            for (Episode episode : episodes) {
                if (episode.finished) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Starts at 0, so a list with no finished episode returns 0. Finished indexes 2 and 5 give 5.
     */
    public int maxFinishedEpisodeIndex() {
        int maxIndex = 0;
        if (episodes != null) {
            for (Episode episode : episodes) {
                // The short-circuit means episodeIndex is unboxed only for finished episodes.
                if (episode.finished && episode.episodeIndex > maxIndex) {
                    maxIndex = episode.episodeIndex;
                }
            }
        }
        return maxIndex;
    }

    public int countUnlockedEpisodes() {
        int count = 0;
        if (episodes != null) {
            for (Episode episode : episodes) {
                if (!episode.locked) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Same scan as maxFinishedEpisodeIndex, but over locked episodes; none locked gives 0.
     */
    public int maxLockedEpisodeIndex() {
        int maxIndex = 0;
        if (episodes != null) {
            for (Episode episode : episodes) {
                if (episode.locked && episode.episodeIndex > maxIndex) {
                    maxIndex = episode.episodeIndex;
                }
            }
        }
        return maxIndex;
    }

    /**
     * Lookup is by list position, not by the episodeIndex field. Index 1 reads element 0, while 0,
     * negatives or values above the size return null.
     */
    public Episode getEpisodeByIndex(int index) {
        if (episodes == null || index - 1 < 0 || episodes.size() <= index - 1) {
            return null;
        }
        return episodes.get(index - 1);
    }

    // Accessors below avoid the get prefix so fastjson does not serialize them as properties.
    public int totalEpisodeCount() {
        // With gzdpDrama set, the count is the episode list size. Only without it is gzKsDrama's
        // totalCount read, and there episodeInfo must be non-null, unlike in dramaTitle.
        if (gzdpDrama != null) {
            if (episodes == null) {
                return 0;
            }
            return episodes.size();
        } else if (gzKsDrama != null) {
            return gzKsDrama.episodeInfo.totalCount;
        }
        return 0;
    }

    public String dramaId() {
        if (gzdpDrama != null) {
            return String.valueOf(gzdpDrama.id);
        } else if (gzKsDrama != null) {
            return String.valueOf(gzKsDrama.episodeInfo.dramaId);
        }
        return "";
    }

    public String dramaTitle() {
        if (gzdpDrama != null && gzdpDrama.title != null) {
            return gzdpDrama.title;
        } else if (gzKsDrama != null && gzKsDrama.episodeInfo != null && gzKsDrama.episodeInfo.dramaTitle != null) {
            return gzKsDrama.episodeInfo.dramaTitle;
        }
        return "";
    }

    public String dramaCover() {
        if (gzdpDrama != null && gzdpDrama.coverImage != null) {
            return gzdpDrama.coverImage;
        } else if (gzKsDrama != null && gzKsDrama.episodeInfo != null && gzKsDrama.episodeInfo.coverUrl != null) {
            return gzKsDrama.episodeInfo.coverUrl;
        }
        return "";
    }

    /**
     * Returns -1 when neither source is set, whereas dramaId returns an empty string in that case.
     */
    public long dramaNumericId() {
        if (gzdpDrama != null) {
            return gzdpDrama.id;
        } else if (gzKsDrama != null) {
            return gzKsDrama.episodeInfo.dramaId;
        }
        return -1;
    }

    /**
     * Returns gzdpDrama.current or the gzKsDrama episode number, with gzdpDrama taking precedence.
     */
    public int currentEpisode() {
        if (gzdpDrama != null) {
            return gzdpDrama.current;
        } else if (gzKsDrama != null) {
            return gzKsDrama.episodeInfo.episodeNumber;
        }
        return 0;
    }

    /**
     * Unlike getEpisodeByIndex this has no bounds check. An index of 0 or above the size throws
     * IndexOutOfBoundsException, and a null list returns false.
     */
    public boolean isEpisodeLocked(int index) {
        if (episodes != null) {
            return episodes.get(index - 1).locked;
        }
        return false;
    }

    @Override
    public String toString() {
        // Lists the source drama, heat, last view, unlocked list, indexUnlock and episodes, each
        // printed through its own toString.
        return StringDecoder.decode(new byte[]{},
                new byte[]{}) + gzdpDrama + StringDecoder.decode(new byte[]{},
        new byte[]{}) + heatNum + StringDecoder.decode(new byte[]{},
                new byte[]{}) + lastViewNo + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastViewTime + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + unlockEpisodes + StringDecoder.decode(new byte[]{},
                new byte[]{}) + indexUnlock + StringDecoder.decode(new byte[]{},
                new byte[]{}) + episodes + '}';
    }
}
