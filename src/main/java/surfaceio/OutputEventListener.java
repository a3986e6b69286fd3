/*
 * Marks the given output closed and removes it from its processor's output map, so the processor's
 * later release skips it.
 */
package surfaceio;

import processing.OutputTarget;

/** Closes an output of a captured processor and drops it, selected by {@link #kind}. */
public final class OutputEventListener implements support.ValueConsumer {
    public final int kind;
    public final Object processor;
    public final OutputTarget output;

    public OutputEventListener(Object processor, OutputTarget output, int kind) {
        this.kind = kind;
        this.processor = processor;
        this.output = output;
    }

    @Override
    public void accept(Object event) {
        output.close();
        // Kind 1 casts to SurfaceProcessor and any other kind casts to DualSurfaceProcessor, so
        // the kind must match the processor passed in.
        switch (this.kind) {
            case 1:
                ((processing.SurfaceProcessor) processor).outputSurfaces.remove(output);
                return;
            default:
                ((dualprocessing.DualSurfaceProcessor) processor).outputSurfaces.remove(output);
        }
    }
}
