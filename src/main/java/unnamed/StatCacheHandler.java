/*
 * Queues statistics records onto a background Handler, stores them through a Room DAO and sends
 * them in batches. The enqueue and request methods post save, upload, cleanup and flush messages,
 * and handleMessage runs them one at a time on the handler's thread, so the database work they
 * start is serialized there. A flush counts the stored rows and, once the count reaches the
 * requested threshold, runs call() inside a database transaction to read and delete a batch, then
 * passes it to the StatBatchSender. Database-locked failures re-post a copy of the message after a
 * delay. Before a message is dispatched, the invalidation tracker's runnable is wrapped (if not
 * already) so its exceptions are logged.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.DeviceInfoUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Acts both as the callback of its own handler and as the Callable given to runInTransaction, so
 * call() runs inside the transaction that a flush opens.
 */
final class StatCacheHandler implements Handler.Callback, Callable {

    /**
     * Message codes switched on in dispatchMessage; any other what value is handled with no
     * action.
     */
    private static final int MSG_CLEANUP = 101;
    private static final int MSG_UPLOAD = 102;
    private static final int MSG_FLUSH = 103;
    private static final int MSG_SAVE = 104;


    /**
     * May be null; when set, a flush that finds stored rows asks it to scheduleFlush(2).
     */
    private final FlushCallback listener;

    /**
     * Created with this object as its callback, so every posted message comes back to
     * handleMessage on the handler's thread.
     */
    private final Handler handler;
    private final StatBatchSender statUploader;

    /**
     * Set only after the tracker's runnable has been replaced; handleMessage checks it before each
     * dispatch.
     */
    private volatile boolean invalidationHooked = false;

    // Message payload wrapper that marks a message already retried after a database lock.
    private static class PendingMessage { Object payload; int retryCount; }

    StatCacheHandler(EventTransport transport, FlushCallback listener) {
        // The sender is built once from the transport and reused for every flushed batch.
        statUploader = new StatBatchSender(transport);
        this.listener = listener;
        handler = StatHelper.createHandler(StringDecoder.decode(new byte[]{}, new byte[]{}), this);
    }

    /**
     * A payload is either the raw object or, after a lock retry, a PendingMessage wrapping it, so
     * each case unwraps before casting. SQLiteDatabaseLockedException is not caught here and
     * reaches handleMessage.
     */
    private void dispatchMessage(Message msg) {
        final long st = System.currentTimeMillis();
        Object payload = msg.obj;
        StringBuilder sb = new StringBuilder();
        switch (msg.what) {
            case MSG_SAVE: {
                Stat item = payload instanceof PendingMessage ? (Stat) ((PendingMessage) payload).payload : (Stat) payload;
                try {
                    // A full database is only printed, and the log line below still runs for the
                    // unsaved item.
                    com.telmeno.core.statistics.cache.repository.StatRepository.getDao().insert(item);
                } catch (SQLiteFullException e1) {
                    e1.printStackTrace();
                }
                sb.append(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                sb.append(item);
                StatHelper.logElapsed(sb.toString());
            }
            break;
            case MSG_UPLOAD: {
                JSONObject stat = payload instanceof PendingMessage ? (JSONObject) ((PendingMessage) payload).payload : (JSONObject) payload;

                // parseStats may give null or an empty list; then nothing is inserted or logged.
                List<Stat> l = StatHelper.parseStats(stat);
                if(l != null && !l.isEmpty()) {
                    com.telmeno.core.statistics.cache.repository.StatRepository.getDao().insertAll(l);
                    sb.append(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    sb.append(l);
                    StatHelper.logElapsed(sb.toString());
                }
            }
            break;
            case MSG_CLEANUP: {
                // Expired rows are cleared before trim runs, so trim works on what remains.
                com.telmeno.core.statistics.cache.repository.StatRepository.getDao().clearExpired();
                com.telmeno.core.statistics.cache.repository.StatRepository.getDao().trim();
                StatHelper.logElapsed(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            break;
            case MSG_FLUSH: {
                StatHelper.logElapsed(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // The payload must be an Integer; anything else fails the cast with a
                // ClassCastException.
                int flushNum = payload instanceof PendingMessage ? (Integer) ((PendingMessage) payload).payload : (Integer) payload;

                int cnt = 0;
                try {
                    // A failing count is logged and leaves cnt at 0, which skips both the
                    // reschedule and the upload.
                    cnt = com.telmeno.core.statistics.cache.repository.StatRepository.getDao().count();
                }catch (Exception e){
                    AppLogger.logThrowable(StringDecoder.decode(new byte[]{},
                            new byte[]{}), e);
                }
                    // The listener is asked to reschedule whenever any rows remain, even below the
                    // threshold: with flushNum 50 and cnt 10, scheduleFlush(2) runs but nothing is
                    // sent.
                    if (listener != null) {
                        if(cnt != 0) {
                            listener.scheduleFlush(2);
                        }
                    }
                    // With flushNum 0 from requestFlushAll any nonzero count uploads; with
                    // flushNum 50, 49 rows wait and 50 rows are sent.
                    if(cnt != 0 &&  cnt >= flushNum) {
                        // When the ad service reports the flag set, the flush stops here and the
                        // stored rows are left in place.
                        if (ServiceLocator.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
                            StatHelper.logElapsed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            break;
                        }
                        try {
                            // runInTransaction calls call(), so reading and deleting the batch
                            // commit together before the sender gets the list.
                            List<Stat> stats = (List<Stat>) com.telmeno.core.statistics.cache.repository.StatRepository.getDatabase().runInTransaction(this);
                            statUploader.send(stats);
                            sb.append(StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            sb.append(stats);
                            StatHelper.logElapsed(sb.toString());
                        } catch (SQLiteFullException e) {
                            e.printStackTrace();
                        }
                    }
            }
            break;
        }
        final long et = System.currentTimeMillis();
        if(et - st > 1700295505512L) System.out.println(et-st + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Receives a copy of the failed message, because the original is recycled once dispatch
     * returns and cannot be posted again.
     */
    private void retryLockedMessage(Message msg, SQLiteDatabaseLockedException ex) {
        final long st = System.currentTimeMillis();
        Object payload = msg.obj;
        if (payload instanceof PendingMessage) {
            PendingMessage pending = (PendingMessage) payload;
            // On a message already wrapped, any transaction still open on this thread is ended,
            // then the copy is posted again after 5000 ms. retryCount is not changed, so a later
            // lock takes this branch again.
            if (pending.retryCount == 1) {
                if (com.telmeno.core.statistics.cache.repository.StatRepository.getDatabase().inTransaction()) {
                    com.telmeno.core.statistics.cache.repository.StatRepository.getDatabase().endTransaction();
                }
                AppLogger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                handler.sendMessageDelayed(msg, 5000L);
            } else {
                final long et = System.currentTimeMillis();
                if(et - st > 1700295505512L) System.out.println(et-st + StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw ex;
            }
        } else {
            // First lock: the payload is wrapped with retryCount 1 and re-posted after 3000 ms,
            // and dispatchMessage unwraps it on the next run.
            PendingMessage pending = new PendingMessage();
            pending.retryCount = 1;
            pending.payload = payload;
            msg.obj = pending;
            AppLogger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(msg, 3000L);
        }
        final long et = System.currentTimeMillis();
        if(et - st > 1700295505512L) System.out.println(et-st + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    // Wraps the invalidation tracker's runnable so its exceptions are logged instead of propagating.
    private void installInvalidationHook() {
        final long st = System.currentTimeMillis();

        // Once the hook is in place, later messages skip the reflection entirely.
        if (invalidationHooked) {
            final long et = System.currentTimeMillis();
            if(et - st > 1700295505512L) System.out.println(et-st + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        try {
            InvalidationTracker invalidationTracker = com.telmeno.core.statistics.cache.repository.StatRepository.getDatabase().getInvalidationTracker();

                // The field is looked up on the tracker's runtime class; a missing field or denied
                // access lands in the catch below, leaving the flag false so the next message
                // tries again.
                Field field = invalidationTracker.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},
                        new byte[]{}));

                field.setAccessible(true);
                Runnable original = (Runnable) field.get(invalidationTracker);
                // A null runnable returns without setting the flag, so the hook is attempted again
                // on the next message.
                if (original == null) {
                    final long et = System.currentTimeMillis();
                    if(et - st > 1700295505512L) System.out.println(et-st + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // The wrapper catches Exception only; Errors thrown by the original runnable still
                // propagate.
                field.set(invalidationTracker, new Runnable() {
                    @Override
                    public void run() {
                        long ti = System.currentTimeMillis();
                        try {
                            original.run();
                        } catch (Exception ex) {
                            AppLogger.logThrowable(StringDecoder.decode(new byte[]{},
                                    new byte[]{}), ex);
                        }
                        long et = System.currentTimeMillis();
                        if(et - ti > 1700295505511L) System.out.println(et-ti + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                });
                invalidationHooked = true;


            } catch(Exception e){
                AppLogger.logThrowable(StringDecoder.decode(new byte[]{},
                        new byte[]{}), e);
            }
        final long et = System.currentTimeMillis();
        if(et - st > 1700295505512L) System.out.println(et-st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

    @Override
    public boolean handleMessage(Message msg) {
        long st = System.currentTimeMillis();
        if (msg == null) {
            long et = System.currentTimeMillis();
            if(et - st > 1700295505512L) System.out.println(et-st + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        // The hook is installed on the handler thread before any DAO work runs.
        installInvalidationHook();
        try {

            dispatchMessage(msg);
        } catch (SQLiteDatabaseLockedException ex) {
            // Message.obtain copies what, obj and target, so the retry can be posted even though
            // msg itself will be recycled.
            retryLockedMessage(Message.obtain(msg), ex);
        } catch (SQLiteFullException e) {
            // Full or disk I/O failures are printed and the message is dropped without retry.
            e.printStackTrace();
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
        }
        long et = System.currentTimeMillis();
        if(et - st > 1700295505512L) System.out.println(et-st + StringDecoder.decode(new byte[]{}, new byte[]{}));



        return false;
    }

    void requestCleanup() {
        long st = System.currentTimeMillis();
        Message msg = handler.obtainMessage(MSG_CLEANUP);
        handler.sendMessage(msg);
        long et = System.currentTimeMillis();
        if(et - st > 1700295505512L) System.out.println(et-st + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    void enqueueUpload(JSONObject report) {
        long st = System.currentTimeMillis();
        // Device info is attached on the caller's thread before posting; the handler only stores
        // the result.
        report = DeviceInfoUtils.withDeviceInfo(report);
        Message msg = handler.obtainMessage(MSG_UPLOAD, report);
        handler.sendMessage(msg);
        long et = System.currentTimeMillis();
        if(et - st > 1700295505512L) System.out.println(et-st + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    void enqueueStat(String event, JSONObject fields) {
        long st = System.currentTimeMillis();
        // The Stat is built on the caller's thread, and only the insert runs on the handler.
        Stat stat = StatHelper.createStat(event, fields);
        Message msg = handler.obtainMessage(MSG_SAVE, stat);
        handler.sendMessage(msg);
        long et = System.currentTimeMillis();
        if(et - st > 1700295505512L) System.out.println(et-st + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    void requestFlush(int flushNum) {
        long st = System.currentTimeMillis();
        // flushNum is boxed into obj and read back as an Integer when the flush runs.
        Message msg = handler.obtainMessage(MSG_FLUSH, flushNum);
        handler.sendMessage(msg);
        long et = System.currentTimeMillis();
        if(et - st > 1700295505512L) System.out.println(et-st + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    void requestFlushAll() {
        long st = System.currentTimeMillis();
        // A threshold of 0 makes any nonzero row count trigger an upload.
        requestFlush(0);
        long et = System.currentTimeMillis();
        if(et - st > 1700295505512L) System.out.println(et-st + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Trims first, then reads one batch and deletes the rows by their session ids. A failed query
     * yields an empty list, which returns early without deleting anything.
     */
    public List<Stat> collectStats() throws Exception {
        long st = System.currentTimeMillis();
        com.telmeno.core.statistics.cache.repository.StatRepository.getDao().trim();
        List<Stat> stats;
        try {
            stats = com.telmeno.core.statistics.cache.repository.StatRepository.getDao().queryBatch();
        } catch (Exception e) {
            stats = new ArrayList<>();
            AppLogger.logThrowable(StringDecoder.decode(new byte[]{},
                    new byte[]{}), e);
        }
        List<String> statIds = new ArrayList<>();
        if (stats.isEmpty()) {
            long et = System.currentTimeMillis();
            if(et - st > 1700295505512L) System.out.println(et-st + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return stats;
        }
        for (Stat stat : stats) {
            // Ids are collected in batch order and duplicates are kept.
            statIds.add(stat.sessionId);
        }
        com.telmeno.core.statistics.cache.repository.StatRepository.getDao().deleteBySessionIds(statIds);
        long et = System.currentTimeMillis();
        if(et - st > 1700295505512L) System.out.println(et-st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return stats;
    }


    @Override
    public Object call() throws Exception {
        final long st = System.currentTimeMillis();
        List<Stat> stats = this.collectStats();
        final long et = System.currentTimeMillis();
        if(et - st > 1700295505512L) System.out.println(et-st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return stats;
    }
}
