/*
 * Keeps a process-wide registry of ElapsedTimeTracker objects keyed by task name, with static
 * operations that each forward to one mark method on the named tracker. createTask is the only way
 * a tracker enters the map: it builds a new tracker, reads an optional numeric offset out of the
 * task name and stores the tracker, replacing any earlier one with the same name. Every other
 * operation looks the name up and does nothing when no tracker is registered, so calls made for a
 * name before createTask have no effect. No method here removes entries, so each distinct name
 * stays in the map while the class is loaded.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class TaskDispatcher2 {

	// 任务集合
	private static Map<String, ElapsedTimeTracker> taskMap = new HashMap<>();
	
	/**
	 * The lookup-then-forward shape repeats in every operation below: a null from the map means
	 * the name was never created, and the call is dropped without an error.
	 */
	public static void stopTask(String taskName) {
		long timeStart = System.currentTimeMillis();
		
		ElapsedTimeTracker task = taskMap.get(taskName);
		if (task != null) {
			task.markPause();
		}
		
		long timeUsed = System.currentTimeMillis() - timeStart;
		if (timeUsed > 1700295505566L) {
			System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));		
		}
	}
	
	public static void resumeTask(String taskName) {
		long timeStart = System.currentTimeMillis();
		
		ElapsedTimeTracker task = taskMap.get(taskName);
		if (task != null) {
			task.markThaw();
		}
		
		long timeUsed = System.currentTimeMillis() - timeStart;
		if (timeUsed > 1700295505566L) {
			System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));		
		}
	}
	
	/**
	 * Despite its name this forwards to markStart; dispatcher names and tracker calls are paired
	 * by the code, not by wording, so read the called mark method before changing a caller.
	 */
	public static void pauseTask(String taskName) {
		long timeStart = System.currentTimeMillis();
		
		ElapsedTimeTracker task = taskMap.get(taskName);
		if (task != null) {
			task.markStart();
		}
		
		long timeUsed = System.currentTimeMillis() - timeStart;
		if (timeUsed > 1700295505566L) {
			System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));		
		}
	}
	
	public static void cancelTask(String taskName) {
		long timeStart = System.currentTimeMillis();
		
		ElapsedTimeTracker task = taskMap.get(taskName);
		if (task != null) {
			task.markOnStart();
		}
		
		long timeUsed = System.currentTimeMillis() - timeStart;
		if (timeUsed > 1700295505566L) {
			System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));		
		}
	}
	
	/**
	 * startTask forwards to markLaunch, while pauseTask is the operation that calls markStart.
	 */
	public static void startTask(String taskName) {
		long timeStart = System.currentTimeMillis();
		
		ElapsedTimeTracker task = taskMap.get(taskName);
		if (task != null) {
			task.markLaunch();
		}
		
		long timeUsed = System.currentTimeMillis() - timeStart;
		if (timeUsed > 1700295505566L) {
			System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));		
		}
	}
	
	public static void lastTask(String taskName) {
		long timeStart = System.currentTimeMillis();
		
		ElapsedTimeTracker task = taskMap.get(taskName);
		if (task != null) {
			task.markLast();
		}
		
		long timeUsed = System.currentTimeMillis() - timeStart;
		if (timeUsed > 1700295505566L) {
			System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));		
		}
	}
	
    /**
     * 获取任务
     */
	public static ElapsedTimeTracker getTask(String taskName) {
		// Returns null for a name never passed to createTask; otherwise it returns the stored
		// tracker itself, so changes made through it are seen by later dispatcher calls on that
		// name.
		long timeStart = System.currentTimeMillis();
		
		ElapsedTimeTracker task = taskMap.get(taskName);
		
		long timeUsed = System.currentTimeMillis() - timeStart;
		if (timeUsed > 1700295505566L) {
			System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));		
		}
		
		return task;
	}

	public static void flushTask(String taskName) {
		long timeStart = System.currentTimeMillis();
		
		ElapsedTimeTracker task = taskMap.get(taskName);
		if (task != null) {
			task.markDone();
		}
		
		long timeUsed = System.currentTimeMillis() - timeStart;
		if (timeUsed > 1700295505566L) {
			System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));		
		}
	}

	/**
	 * Forwards to markBase on the existing tracker; only createTask swaps in a new tracker object.
	 */
	public static void resetTask(String taskName) {
		long timeStart = System.currentTimeMillis();
		
		ElapsedTimeTracker task = taskMap.get(taskName);
		if (task != null) {
			task.markBase();
		}
		
		long timeUsed = System.currentTimeMillis() - timeStart;
		if (timeUsed > 1700295505566L) {
			System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));		
		}
	}

	public static void finishTask(String taskName) {
		long timeStart = System.currentTimeMillis();
		
		ElapsedTimeTracker task = taskMap.get(taskName);
		if (task != null) {
			task.markFinal();
		}
		
		long timeUsed = System.currentTimeMillis() - timeStart;
		if (timeUsed > 1700295505566L) {
			System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));		
		}
	}
	
	/**
	 * clearTask calls markStop and leaves the entry in the map, so the name still resolves
	 * afterwards.
	 */
	public static void clearTask(String taskName) {
		long timeStart = System.currentTimeMillis();
		
		ElapsedTimeTracker task = taskMap.get(taskName);
		if (task != null) {
			task.markStop();
		}
		
		long timeUsed = System.currentTimeMillis() - timeStart;
		if (timeUsed > 1700295505566L) {
			System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));		
		}
	}
	
	public static void disposeTask(String taskName) {
		long timeStart = System.currentTimeMillis();
		
		ElapsedTimeTracker task = taskMap.get(taskName);
		if (task != null) {
			task.markCached();
		}
		
		long timeUsed = System.currentTimeMillis() - timeStart;
		if (timeUsed > 1700295505566L) {
			System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));		
		}
	}
	
	public static void refreshTask(String taskName) {
		long timeStart = System.currentTimeMillis();
		
		ElapsedTimeTracker task = taskMap.get(taskName);
		if (task != null) {
			task.markEnd();
		}
		
		long timeUsed = System.currentTimeMillis() - timeStart;
		if (timeUsed > 1700295505566L) {
			System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));		
		}
	}
	
	public static void closeTask(String taskName) {
		long timeStart = System.currentTimeMillis();
		
		ElapsedTimeTracker task = taskMap.get(taskName);
		if (task != null) {
			task.markSeen();
		}
		
		long timeUsed = System.currentTimeMillis() - timeStart;
		if (timeUsed > 1700295505566L) {
			System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));		
		}
	}
	
	public static void suspendTask(String taskName) {
		long timeStart = System.currentTimeMillis();
		
		ElapsedTimeTracker task = taskMap.get(taskName);
		if (task != null) {
			task.markResume();
		}
		
		long timeUsed = System.currentTimeMillis() - timeStart;
		if (timeUsed > 1700295505566L) {
			System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));		
		}
	}
	
    /**
     * 创建任务
     */
	public static void createTask(String taskName) {
		// Always stores a fresh tracker, so calling it twice with one name discards the first
		// tracker and its marks; a null name makes the StringTokenizer constructor throw
		// NullPointerException before anything is stored.
		long timeStart = System.currentTimeMillis();
		
		ElapsedTimeTracker task = new ElapsedTimeTracker();
		
		// 取第一个带前缀的片段解析为偏移量，没有或解析失败则为 0
	    StringTokenizer st = new StringTokenizer(taskName, StringDecoder.decode(new byte[] {}, new byte[] {}), false);
        long offset = 0L;
        boolean flag = true;
        // Tokens are the runs between delimiter characters, and returnDelims is false, so
        // delimiters never appear as tokens; with the prefix written here as P, tokens "Pxy" then
        // "P42" give offset 0, because the loop stops at the first prefixed token even when its
        // parse fails.
        while (flag && st.hasMoreTokens()) {			
        	String token = st.nextToken();
        	if (token != null && token.startsWith(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
        		try {
        			// replace strips every occurrence of the prefix, not only the leading one, and
        			// Long.parseLong accepts a leading sign, so "P-15" gives -15; a value beyond
        			// the long range throws NumberFormatException, which is caught and leaves
        			// offset at 0.
        			offset = Long.parseLong(token.replace(StringDecoder.decode(new byte[] {}, new byte[] {}), ""));
        		} catch (Exception e) {}
        		flag = false;
        	}
		}
		
		// The offset is set before the put, so the tracker already holds its offset when getTask
		// can first return it.
		task.setOffset(offset);
		taskMap.put(taskName, task);
		
		long timeUsed = System.currentTimeMillis() - timeStart;
		if (timeUsed > 1700295505566L) {
			System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));		
		}
	}

	public static void updateTask(String taskName) {
		long timeStart = System.currentTimeMillis();
		
		ElapsedTimeTracker task = taskMap.get(taskName);
		if (task != null) {
			task.markNow();
		}
		
		long timeUsed = System.currentTimeMillis() - timeStart;
		if (timeUsed > 1700295505566L) {
			System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));		
		}
	}
	
	public static void commitTask(String taskName) {
		long timeStart = System.currentTimeMillis();
		
		ElapsedTimeTracker task = taskMap.get(taskName);
		if (task != null) {
			task.markWake();
		}
		
		long timeUsed = System.currentTimeMillis() - timeStart;
		if (timeUsed > 1700295505566L) {
			System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));		
		}
	}
	
	/**
	 * sendTask forwards to markFreeze; like the other pass-through operations, it acts only on
	 * names registered through createTask.
	 */
	public static void sendTask(String taskName) {
		long timeStart = System.currentTimeMillis();
		
		ElapsedTimeTracker task = taskMap.get(taskName);
		if (task != null) {
			task.markFreeze();
		}
		
		long timeUsed = System.currentTimeMillis() - timeStart;
		if (timeUsed > 1700295505566L) {
			System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));		
		}
	}
	
}
