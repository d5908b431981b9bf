package executors;

import java.util.concurrent.Executor;

public final class ExecutorProvider {

    private ExecutorProvider() {
    }

    /** Runs each task on the calling thread. */
    public static Executor directExecutor() {
        return Runnable::run;
    }
}
