/*
 * Base for tasks whose work runs in a single execute call.
 */
package task;

public abstract class BaseTask<R> {

	/** 任务执行方法 */
	public abstract void execute();
}
