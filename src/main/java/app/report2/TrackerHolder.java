/*
 * Holds one shared session; the readers shown check it and its cache for null first.
 */
package app.report2;

import app.store.Session;

public final class TrackerHolder {
	/** 全局会话 */
	public static Session tracker = null;
}
