/*
 * Wraps a handler and a container id so that a call to TagHandler.dispatch can run later on
 * another thread or executor.
 */
package int_.int_.do_.for_.void_;

// 在线程中调用 TagHandler.dispatch
public final class StaticCallRunnable implements Runnable {
	public final TagHandler tagHandler;       // 处理器
	public final String containerId;          // 容器id

	public StaticCallRunnable(TagHandler tagHandler, String containerId) {
		this.tagHandler = tagHandler;
		this.containerId = containerId;
	}

	@Override
	public final void run() {
		// The stored handler is passed explicitly because dispatch is static.
		TagHandler.dispatch(tagHandler, this.containerId);
	}
}
