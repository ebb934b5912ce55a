/*
 * Common fields for configuration objects; the constructor fills them from global state.
 */
package task;

import android.app.Application;

import app.config3.AppInfoUtil;
import app.report2.TrackerHolder;

import org.json.JSONObject;

public abstract class BaseConfig<R> {
	public int    version;
	/** 附加数据 */
	public JSONObject      extras;
	/** 上下文 */
	public Application     application;
	public String          label;

	public BaseConfig() {
		// application is set only when a session with a cache exists, otherwise it stays null;
		// label always starts empty.
		if (null != TrackerHolder.tracker
				&& null != TrackerHolder.tracker.cache) application = AppInfoUtil.application;
		label = "";
	}

}
