package work;

/** A step of a captured launcher, selected by {@link #kind}. */
public final class WorkStep implements Runnable {
    public final int kind;
    public final WorkLauncher launcher;

    public WorkStep(WorkLauncher launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public void run() {
        // Every kind runs the same work directly on the calling thread.
        launcher.work.run();
    }
}
