/*
 * Picks an executor for a Firebase component container based on an integer index, and wraps the
 * result in an ExecutorHolder. The create method forwards every index to createExecutor, so the
 * index alone decides which qualifier is looked up. Indexes 0 to 3 and 4 to 7 map to the same
 * annotations in the same order: Lightweight, Background, Blocking, then UiThread. The companion
 * holds one prebuilt factory for each index.
 */
package com.raltevo.android.vhbuildertools.nb

import com.google.firebase.components.ComponentContainer
import com.raltevo.android.vhbuildertools.ln.ExecutorHolder
import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.raltevo.android.vhbuildertools.sb.ComponentFactory
import com.raltevo.android.vhbuildertools.sb.Qualified
import java.util.concurrent.Executor

public class ExecutorComponentFactory(@JvmField public val index: Int) : ComponentFactory {
    /**
     * Any index outside 0 to 6, such as 7 or a negative value, falls through to the else branch
     * and resolves the UiThread executor.
     */
    public fun createExecutor(container: ComponentContainer): ExecutorHolder = when (index) {
			// Qualified pairs an annotation with the Executor type, so the container returns the
			// executor registered under that annotation.
			0 -> ExecutorHolder(container.get(Qualified(Lightweight::class.java,
					Executor::class.java)) as java.util.concurrent.Executor)
			1 -> ExecutorHolder(container.get(Qualified(Background::class.java,
					Executor::class.java)) as java.util.concurrent.Executor)
			2 -> ExecutorHolder(container.get(Qualified(Blocking::class.java, Executor::class.java)) as java.util.concurrent.Executor)
			3 -> ExecutorHolder(container.get(Qualified(UiThread::class.java, Executor::class.java)) as java.util.concurrent.Executor)
			4 -> ExecutorHolder(container.get(Qualified(Lightweight::class.java,
					Executor::class.java)) as java.util.concurrent.Executor)
			5 -> ExecutorHolder(container.get(Qualified(Background::class.java,
					Executor::class.java)) as java.util.concurrent.Executor)
			6 -> ExecutorHolder(container.get(Qualified(Blocking::class.java,
					Executor::class.java)) as java.util.concurrent.Executor)
			else -> ExecutorHolder(container.get(Qualified(UiThread::class.java, Executor::class.java)) as java.util.concurrent.Executor)
		}

    /**
     * Every branch gives the same call, and the return type is Any to match the create method it
     * overrides.
     */
    public override fun create(container: ComponentContainer): Any = when (index) {
			0 -> createExecutor(container)
			1 -> createExecutor(container)
			2 -> createExecutor(container)
			3 -> createExecutor(container)
			4 -> createExecutor(container)
			5 -> createExecutor(container)
			6 -> createExecutor(container)
			else -> createExecutor(container)
		}

    /**
     * For example, uiExecutorAlt uses index 7, which matches no explicit branch and therefore
     * reaches the UiThread case through else.
     */
    public companion object {
        @JvmField
        public val lightweightExecutor: ExecutorComponentFactory = ExecutorComponentFactory(0)

        @JvmField
        public val backgroundExecutor: ExecutorComponentFactory = ExecutorComponentFactory(1)

        @JvmField
        public val blockingExecutor: ExecutorComponentFactory = ExecutorComponentFactory(2)

        @JvmField
        public val uiExecutor: ExecutorComponentFactory = ExecutorComponentFactory(3)

        @JvmField
        public val lightweightExecutorAlt: ExecutorComponentFactory = ExecutorComponentFactory(4)

        @JvmField
        public val backgroundExecutorAlt: ExecutorComponentFactory = ExecutorComponentFactory(5)

        @JvmField
        public val blockingExecutorAlt: ExecutorComponentFactory = ExecutorComponentFactory(6)

        @JvmField
        public val uiExecutorAlt: ExecutorComponentFactory = ExecutorComponentFactory(7)
    }
}
